/*
 * Describes one recorded snore within a sleep and locates its audio file in the app's private
 * files directory.
 */
package com.brivirel.gm.data.domain.entity

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.LinkedList

class Snore {
    var snoreId: Long = 0
    var sleepId: Long = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var fileName = ""
    var amplitudes: List<Int> = LinkedList()

    companion object {
        private const val FILE_EXTENSION = "amr"
        private fun fileDir(context: Context): File {
            return context.filesDir
        }

        // Builds the file name from the sleep id and timestamp, so sleep 42 at 1000 gives
        // 42_1000.amr.
        fun createFile(context: Context, sleepId: Long, timeStamp: Long): File {
            return File(fileDir(context), sleepId.toString() + "_" + timeStamp + "." + FILE_EXTENSION)
        }

        // Resolves the stored fileName against the same directory that createFile uses.
        fun getSnoreFileUri(context: Context, snore: Snore): Uri {
            return Uri.fromFile(File(fileDir(context), snore.fileName))
        }
    }

}
