/*
 * Stands in for the AMR-NB encoder io.kvh.media.amr (a JNI library that no registry serves). Own code,
 * written from its one caller, the snore recorder: each 20 ms frame of 8 kHz mono PCM goes to the
 * platform's AMR-NB encoder (MediaCodec "audio/3gpp"), and the frame it gives back, with its one-byte
 * frame header, is returned as an .amr file stores it.
 */
package io.kvh.media.amr;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AmrEncoder {

    /**
     * The AMR-NB modes from the lowest bit rate to the highest, then the comfort-noise mode.
     */
    public enum Mode {
        MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX
    }

    private static final int[] BIT_RATES = {4750, 5150, 5900, 6700, 7400, 7950, 10200, 12200};
    private static final int SAMPLE_RATE = 8000;
    private static final long TIMEOUT_US = 20_000;

    private static MediaCodec codec;
    private static int codecMode = -1;
    private static long presentationTimeUs;

    /**
     * Starts a new stream. The platform encoder decides on comfort noise itself, so dtx is not used.
     */
    public static void init(int dtx) {
        exit();
        presentationTimeUs = 0;
    }

    /**
     * Encodes one frame of samples into out and returns the number of bytes written, 0 when the
     * encoder has no frame ready.
     */
    public static int encode(int mode, short[] in, byte[] out) {
        try {
            if (codec == null || codecMode != mode) {
                start(mode);
            }
            int inputIndex = codec.dequeueInputBuffer(TIMEOUT_US);
            if (inputIndex >= 0) {
                ByteBuffer input = codec.getInputBuffer(inputIndex);
                input.clear();
                input.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(in);
                codec.queueInputBuffer(inputIndex, 0, in.length * 2, presentationTimeUs, 0);
                presentationTimeUs += in.length * 1_000_000L / SAMPLE_RATE;
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outputIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            while (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
                    || outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            }
            if (outputIndex < 0) {
                return 0;
            }
            ByteBuffer output = codec.getOutputBuffer(outputIndex);
            int length = Math.min(info.size, out.length);
            output.position(info.offset);
            output.get(out, 0, length);
            codec.releaseOutputBuffer(outputIndex, false);
            return length;
        } catch (IOException | IllegalStateException e) {
            exit();
            return 0;
        }
    }

    public static void exit() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException ignored) {
                // already stopped by an error
            }
            codec.release();
            codec = null;
        }
        codecMode = -1;
    }

    private static void start(int mode) throws IOException {
        exit();
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATES[Math.min(mode, BIT_RATES.length - 1)]);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AMR_NB);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        codecMode = mode;
    }
}
