/*
 * Contract for writing snore audio to a file: a caller starts a record with a first buffer,
 * appends further buffers, marks snore points, then either saves or removes the file.
 */
package com.brivirel.gm.sleep.impl.sensor.microphone

import java.io.File

interface SnoreRecorder {

    /**
     * Checks if recording is active at the moment
     */
    var isRecording: Boolean

    fun startNewSnoreRecord(sampleRate: Int,
                            channelsCount: Int,
                            timeInMillis: Long,
                            buffer: ShortArray,
                            offset: Int)

    @Throws(RuntimeException::class)
    fun addToSnoreRecord(buffer: ShortArray, offset: Int)

    fun rememberLastSnorePoint(timeInMillis: Long)

    fun saveSnoreRecord(): File

    fun removeSnoreRecord()

    companion object {
        // This is the number of milliseconds after the last snore point whose audio is still kept
        // when the record is saved.
        const val SILENCE_LENGTH_IN_END = 3000 // 3 seconds in end
        const val BITRATE = 256
    }
}
