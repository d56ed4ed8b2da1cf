/*
 * Encodes PCM buffers with AmrEncoder in mode MR122 and writes them after an AMR header into a
 * file from Snore.createFile. startNewSnoreRecord opens the file, writes the header, initializes
 * the encoder and encodes the first buffer, and addToSnoreRecord appends further frames. Snore
 * points move a byte offset that saveSnoreRecord truncates to, so audio after the silence window
 * is dropped. removeSnoreRecord deletes the file instead.
 */
package com.brivirel.gm.sleep.impl.sensor.microphone

import android.content.Context

import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.gm.util.log.L

import io.kvh.media.amr.AmrEncoder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

class SnoreRecorderImpl(
    private val context: Context,
    private val timeProvider: TimeProvider
) : SnoreRecorder {
    private lateinit var file: File
    private lateinit var randomAccessFile: RandomAccessFile
    private lateinit var fileOutputStream: FileOutputStream
    override var isRecording: Boolean = false
    /**
     * Counts the encoded bytes written since start, excluding the header. lastSnoreOffset is the
     * prefix of these bytes that saving keeps.
     */
    private var bytesWritten: Long = 0
    private var lastSnoreOffset: Long = 0
    private var lastSnorePointTime: Long = 0

    /**
     * Flush and close failures are only logged. With truncate, the file is cut after the frame at
     * lastSnoreOffset, and an offset of 0 leaves it untouched.
     */
    private fun finishRecording(truncate: Boolean) {
        try {
            fileOutputStream.flush()
        } catch (e: IOException) {
            L.e(e, "SnoreRecorder fileOutputStream.flush failure")
        }

        // Cut before the stream closes: on a desktop JVM closing the stream also closes the shared
        // descriptor. The offsets count encoded bytes only, so the header comes on top.
        if (truncate) {
            if (lastSnoreOffset > 0) {
                randomAccessFile.setLength(HEADER_BYTES.size + lastSnoreOffset)
            }
        }

        try {
            fileOutputStream.close()
        } catch (e: IOException) {
            L.e(e, "SnoreRecorder fileOutputStream.close failure")
        }

        try {
            randomAccessFile.close()
        } catch (e: IOException) {
            L.e(e, "SnoreRecorder randomAccessFile.close failure")
        }

        AmrEncoder.exit()
    }

    override fun addToSnoreRecord(buffer: ShortArray, offset: Int) {
        if (!isRecording) {
            throw RuntimeException("SnoreRecorder: you should call startNewSnoreRecord method before addToSnoreRecord")
        }

        // Output buffer for one encoded frame; only the first wroteToEncodedBuffer bytes of it
        // reach the file.
        val bytesInAmr = ByteArray(160)

        val wroteToEncodedBuffer = AmrEncoder.encode(AmrEncoder.Mode.MR122.ordinal, buffer, bytesInAmr)

        val usefullBytes = ByteArray(wroteToEncodedBuffer)

        System.arraycopy(bytesInAmr, 0, usefullBytes, 0, wroteToEncodedBuffer)

        if (wroteToEncodedBuffer != 0) {

            try {
                // On a write failure the frame is dropped and bytesWritten is not advanced, so the
                // offsets stay in step with the file.
                fileOutputStream.write(usefullBytes, 0, wroteToEncodedBuffer)
            } catch (e: IOException) {
                L.e(e, "SnoreRecorder fileOutputStream.write failure")
                return
            }

            bytesWritten += wroteToEncodedBuffer.toLong()

            // Within 3000 ms of the last snore point, the keep offset follows each written frame.
            // With a point at 10000, a frame at 12500 is kept and a frame at 13500 is not.
            if (timeProvider.currentTimeMillis() - lastSnorePointTime < SnoreRecorder.SILENCE_LENGTH_IN_END) {
                lastSnoreOffset = bytesWritten
            }
        }
    }

    /**
     * Marks everything written so far as kept and opens a new silence window starting at
     * timeInMillis.
     */
    override fun rememberLastSnorePoint(timeInMillis: Long) {
        this.lastSnoreOffset = bytesWritten
        this.lastSnorePointTime = timeInMillis
    }

    override fun removeSnoreRecord() {
        finishRecording(false)
        // The record is closed first without truncation and only then deleted.
        file.delete()
        isRecording = false
    }

    override fun saveSnoreRecord(): File {
        finishRecording(true)
        isRecording = false
        return file
    }

    override fun startNewSnoreRecord(
        sampleRate: Int,
        channelsCount: Int,
        timeInMillis: Long,
        buffer: ShortArray,
        offset: Int
    ) {
        bytesWritten = 0
        lastSnoreOffset = bytesWritten
        isRecording = true
        file = Snore.createFile(context, timeInMillis, timeProvider.currentTimeMillis())
        // In rws mode, content and metadata are written synchronously. The FileOutputStream below
        // shares this descriptor, so both objects use one file position.
        randomAccessFile = RandomAccessFile(file, "rws")

        fileOutputStream = FileOutputStream(randomAccessFile.fd)

        fileOutputStream.write(HEADER_BYTES, 0, HEADER_BYTES.size)

        // Encoder state is set up once per record and torn down by AmrEncoder.exit in
        // finishRecording.
        AmrEncoder.init(0)

        addToSnoreRecord(buffer, offset)
    }

    companion object {
        // AMR file header "#!AMR\n"
        private val HEADER_BYTES = byteArrayOf(0x23, 0x21, 0x41, 0x4D, 0x52, 0xA)
    }
}
