/*
 * Declares a microphone source that streams MicrophoneData through a Flowable and reports its
 * sample rate and channel count. Its companion holds a static probe that opens a throwaway
 * AudioRecord to test whether the mic can record.
 */
package com.brivirel.gm.sleep.impl.sensor.microphone

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

import com.brivirel.gm.sleep.adapter.MicrophoneData

import io.reactivex.Flowable

interface Microphone {
    fun getSampleRate(): Int

    fun getChannelsCount(): Int

    fun listen(): Flowable<MicrophoneData>

    companion object {
        fun isMicrophoneAvailable(): Boolean {
            val sampleRate = 44100
            val channelConfig = AudioFormat.CHANNEL_IN_MONO
            val audioFormat = AudioFormat.ENCODING_DEFAULT
            val source = MediaRecorder.AudioSource.MIC
            val bufferSize = 44100

            val testRecorder = AudioRecord(source, sampleRate, channelConfig, audioFormat, bufferSize)

            var available = false
            try {
                // The state is captured before startRecording so that it can be compared against
                // RECORDSTATE_STOPPED once recording has been attempted.
                val state = testRecorder.recordingState

                testRecorder.startRecording()

                // Available only if the recorder was idle and actually started recording
                if (testRecorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                    testRecorder.stop()
                } else {
                    available = state == AudioRecord.RECORDSTATE_STOPPED
                }

                testRecorder.stop()
            } catch (e: IllegalStateException) {
                available = false
            } finally {
                // This runs on every path through the try, so the probe's recorder is released
                // whether it started recording or threw.
                testRecorder.release()
            }
            return available
        }
    }
}
