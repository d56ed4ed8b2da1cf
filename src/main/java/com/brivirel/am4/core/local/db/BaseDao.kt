/*
 * Gives every DAO the same write operations. Inserts replace any existing row that has the same
 * primary key, and deletes and updates find their rows by primary key, so rows with no match are
 * left unchanged.
 */
package com.brivirel.am4.core.local.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(objs: List<T>)

    @Delete
    fun delete(vararg obj: T)

    @Delete
    fun deleteAll(objs: List<T>)

    @Update
    fun update(vararg obj: T)

    @Update
    fun updateAll(objs: List<T>)
}
