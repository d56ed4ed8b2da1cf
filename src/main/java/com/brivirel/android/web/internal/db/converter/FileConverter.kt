/*
 * Converts File values to and from their path strings, keeping null as null both ways.
 */
package com.brivirel.android.web.internal.db.converter

import androidx.room.TypeConverter
import java.io.File

internal class FileConverter {

    @TypeConverter
    fun fromPath(value: String?): File? = value?.let { File(it) }

    @TypeConverter
    fun toPath(file: File?): String? = file?.path
}
