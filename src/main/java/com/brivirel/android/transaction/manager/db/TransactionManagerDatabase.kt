/*
 * Keeps the transaction manager's purchases and the server's next check time in a two-table Room
 * database. The abstract class hands out one lazily built DAO per table, while
 * TransactionManagerDatabase_Impl supplies what Room needs to open the file: the schema, the open
 * helper, the invalidation tracker and table clearing. On open, RoomOpenHelper creates the tables
 * for a new file, runs the migrations it is given in order to bring an older file up to VERSION,
 * and checks the stored identity hash. The table-name constants feed both the SQL and the tracker,
 * so the two stay in step.
 */
package com.brivirel.android.transaction.manager.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The purchases the transaction manager keeps between runs, and the server's next check time.
 * Version 4; the migrations below bring older files up to it.
 */
abstract class TransactionManagerDatabase : RoomDatabase() {

    /**
     * Each DAO is built once, on first request, and the same instance goes to every caller of its
     * getter.
     */
    private val purchaseData by lazy { PurchaseDataDao(this) }
    private val nextTimeToCheck by lazy { NextTimeToCheckDao(this) }

    fun getPurchaseDataDao(): PurchaseDataDao = purchaseData

    fun getNextTimeToCheckDao(): NextTimeToCheckDao = nextTimeToCheck

    companion object {
        /**
         * This must equal the end version of the last migration (3 to 4), so raising it needs a
         * new Migration that ends at the new number.
         */
        const val VERSION = 4
        const val PURCHASE_DATA = "purchase_data"
        const val NEXT_TIME_TO_CHECK = "next_time_to_check"
    }
}

/**
 * Room builds this class by name (the database class's name with "_Impl").
 */
class TransactionManagerDatabase_Impl : TransactionManagerDatabase() {

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The same hash is passed for both identity and legacy hash, so a file whose
        // room_master_table holds any other hash is refused when opened.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // These columns must equal the result of the migrations: a version 1 file taken
                // through 2, 3 and 4 ends with the same columns, and billing_type defaults to
                // 'google' in both paths.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `$PURCHASE_DATA` (`product_id` TEXT NOT NULL, `type` TEXT NOT NULL, " +
                        "`purchase_token` TEXT NOT NULL, `order_id` TEXT, `bundle_id` TEXT NOT NULL, " +
                        "`developer_payload` TEXT, `exist_on_google` INTEGER NOT NULL, " +
                        "`validation_status` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `sdk_version` TEXT, " +
                        "`billing_type` TEXT NOT NULL DEFAULT 'google', `purposes` TEXT, `subscription_id` TEXT, " +
                        "PRIMARY KEY(`product_id`))"
                )
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `$NEXT_TIME_TO_CHECK` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`next_time_to_check` INTEGER NOT NULL)"
                )
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room reads this hash back on every later open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `$PURCHASE_DATA`")
                db.execSQL("DROP TABLE IF EXISTS `$NEXT_TIME_TO_CHECK`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(), HashMap(), PURCHASE_DATA, NEXT_TIME_TO_CHECK)

    /**
     * Only the rows go, so the tables, the schema and the stored version all stay valid.
     */
    override fun clearAllTables() {
        openHelper.writableDatabase.apply {
            execSQL("DELETE FROM `$PURCHASE_DATA`")
            execSQL("DELETE FROM `$NEXT_TIME_TO_CHECK`")
        }
    }

    private companion object {
        const val IDENTITY_HASH = "transaction_manager_database_4"
    }
}

/**
 * Version 1 kept the purchase rows without the columns added below.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `purchase_data` ADD COLUMN `sdk_version` TEXT")
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The default lets NOT NULL apply to rows that already exist: each older row gets
        // 'google'.
        db.execSQL("ALTER TABLE `purchase_data` ADD COLUMN `billing_type` TEXT NOT NULL DEFAULT 'google'")
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Both columns are nullable, so existing rows keep null in both.
        db.execSQL("ALTER TABLE `purchase_data` ADD COLUMN `purposes` TEXT")
        db.execSQL("ALTER TABLE `purchase_data` ADD COLUMN `subscription_id` TEXT")
    }
}
