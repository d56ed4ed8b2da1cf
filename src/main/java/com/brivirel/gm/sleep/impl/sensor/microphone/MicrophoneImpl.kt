/*
 * Captures mono 16-bit PCM at 8000 Hz and turns each read into a MicrophoneData carrying the RMS
 * amplitude of that chunk. Each listen call rebuilds the AudioRecord and a new Flowable through
 * the createFlowable getter. Recording starts on subscription, and cancelling the subscription
 * stops and releases the recorder. getChannelsCount reads the lateinit audioRecord, so listen must
 * have run first.
 */
package com.brivirel.gm.sleep.impl.sensor.microphone

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

import com.brivirel.gm.sleep.adapter.MicrophoneData

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import kotlin.math.min
import kotlin.math.sqrt

class MicrophoneImpl : Microphone {
    private lateinit var audioRecord: AudioRecord
    private lateinit var flowable: Flowable<MicrophoneData>

    private val createFlowable: Unit
        get() {
            val channelCount = 1 //mono
            val sampleRate = 8000
            val audioFormatPCM16 = AudioFormat.ENCODING_PCM_16BIT
            val microphoneInput = MediaRecorder.AudioSource.MIC
            val monoMicChannelIn = AudioFormat.CHANNEL_IN_MONO
            // The buffer is four times the platform minimum in bytes, because channelCount is 1
            // and the result is then doubled twice.
            val audioBuffer = AudioRecord.getMinBufferSize(
                sampleRate,
                monoMicChannelIn,
                audioFormatPCM16
            ) * channelCount * 2 * 2
            audioRecord = AudioRecord(
                microphoneInput,
                sampleRate,
                monoMicChannelIn,
                audioFormatPCM16,
                audioBuffer
            )
            flowable = Flowable.create<MicrophoneData>({ emitter ->
                audioRecord.startRecording()
                emitter.setCancellable { releaseAudioRecord(this@MicrophoneImpl) }
                // At 8000 Hz, 160 samples make a 20 ms chunk per emission.
                val amplitudeCalculatingQuantity = 160
                val chunksData = ShortArray(amplitudeCalculatingQuantity)
                // The loop runs on the subscribing thread until downstream cancels. With BUFFER
                // backpressure, chunks pile up without limit while the consumer lags.
                while (!emitter.isCancelled) {
                    // If the recorder is initialized but stopped, recording is restarted and the
                    // read is retried on the next pass.
                    if (audioRecord.state == AudioRecord.STATE_INITIALIZED &&
                        audioRecord.recordingState == AudioRecord.RECORDSTATE_STOPPED
                    ) {
                        audioRecord.startRecording()
                        continue
                    }
                    // read returns the number of shorts filled, or a negative error code that the
                    // next check skips.
                    val bytesRead =
                        audioRecord.read(chunksData, 0, amplitudeCalculatingQuantity).toDouble()
                    if (bytesRead <= 0) continue
                    val dataHandled = DoubleArray(bytesRead.toInt())
                    for (i in 0 until bytesRead.toInt()) {
                        dataHandled[i] = chunksData[i] * chunksData[i].toDouble()
                    }
                    // This is the root mean square of the samples read. For samples 3 and -4, (9 +
                    // 16) / 2 = 12.5, whose root of 3.54 truncates to 3.
                    val amplitude = sqrt(dataHandled.sum() / bytesRead).toInt()
                    val maxAmplitude = min(amplitude, Short.MAX_VALUE.toInt())
                    // The level is scaled into the range 0..1 by Short.MAX_VALUE. chunksData is
                    // the same array in every emission and is refilled by the next read.
                    val data = MicrophoneData(
                        maxAmplitude,
                        maxAmplitude / Short.MAX_VALUE.toDouble(),
                        chunksData,
                        bytesRead.toInt()
                    )
                    emitter.onNext(data)
                }
                emitter.onComplete()
            }, BackpressureStrategy.BUFFER)
        }

    private fun releaseAudioRecord(microphoneImpl: MicrophoneImpl) {
        microphoneImpl.audioRecord.stop()
        microphoneImpl.audioRecord.release()
    }

    override fun getChannelsCount(): Int {
        return audioRecord.channelCount
    }

    override fun getSampleRate(): Int {
        return 8000
    }

    override fun listen(): Flowable<MicrophoneData> {
        createFlowable
        return flowable
    }
}
