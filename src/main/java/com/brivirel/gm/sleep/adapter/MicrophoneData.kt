/*
 * Carries one microphone reading: RMS and percentage amplitude, the raw sample buffer and a sample
 * count, with equality and hashing comparing the buffer by its contents.
 */
package com.brivirel.gm.sleep.adapter

data class MicrophoneData(
    val rmsAmplitude: Int,
    val percentAmplitude: Double,
    val rawData: ShortArray,
    val sampleCount: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MicrophoneData

        if (rmsAmplitude != other.rmsAmplitude) return false
        if (percentAmplitude != other.percentAmplitude) return false
        // Arrays are compared element by element here, since the generated data-class equals would
        // compare only the array references.
        if (!rawData.contentEquals(other.rawData)) return false
        return sampleCount == other.sampleCount
    }

    override fun hashCode(): Int {
        var result = rmsAmplitude
        result = 31 * result + percentAmplitude.hashCode()
        result = 31 * result + rawData.contentHashCode()
        result = 31 * result + sampleCount
        return result
    }
}
