/*
 * Drives SnoreRecorderImpl directly, with the app context and a real TimeProviderImpl. Before each
 * test, an AMR encoder is registered through ShadowMediaCodec. Each test starts a record from
 * 160-sample buffers of constant level. It then either saves the record and inspects the bytes of
 * the written file, or removes the record and checks that the file is gone.
 */
package com.brivirel.gm.sleep;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProviderImpl;
import com.brivirel.gm.sleep.impl.sensor.microphone.SnoreRecorderImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The recorder keeps a clip up to 3 s past its last snore point; the platform's AMR encoder is
 * played here by a codec that turns each 20 ms frame into one 32-byte 12.2 kbit/s frame.
 */
@RunWith(RobolectricTestRunner.class)
public class SnoreRecorderTest {
    /**
     * Byte size of each frame the registered codec emits; the file length checks below are
     * multiples of it.
     */
    private static final int FRAME = 32;
    private final Context context = RuntimeEnvironment.getApplication();
    private final TimeProviderImpl timeProvider = new TimeProviderImpl(context);
    /**
     * 160 samples at the 8000 Hz rate passed to startNewSnoreRecord last 160 / 8000 = 0.02 s,
     * which is one frame.
     */
    private final short[] samples = new short[160];

    @Before
    public void registerEncoder() {
        // The input size 320 is 160 16-bit samples. For each input, the stub writes one fixed byte
        // and then 31 copies of remaining / 2 cast to byte. It consumes the input by moving its
        // position to the limit.
        ShadowMediaCodec.addEncoder("audio/3gpp", new ShadowMediaCodec.CodecConfig(320, FRAME, (in, out) -> {
            out.put((byte) 0x3C);
            byte level = (byte) (in.remaining() / 2);
            for (int i = 1; i < FRAME; i++) out.put(level);
            in.position(in.limit());
        }));
        Arrays.fill(samples, (short) 8000);
    }

    @Test
    public void savedClipEndsWithTheLastFrameNearASnorePoint() throws Exception {
        SnoreRecorderImpl recorder = new SnoreRecorderImpl(context, timeProvider);
        // The third argument becomes the file name prefix, as the "5_" check below shows (and "6_"
        // in the second test).
        recorder.startNewSnoreRecord(8000, 1, 5, samples, 160);
        recorder.rememberLastSnorePoint(timeProvider.currentTimeMillis());
        recorder.addToSnoreRecord(samples, 160);
        // Frames past the 3 s after the last snore point are cut when saving.
        recorder.rememberLastSnorePoint(timeProvider.currentTimeMillis() - 10_000);
        // After the move, the last snore point lies 10 s before now. Of the four buffers fed, only
        // two frames survive saving.
        recorder.addToSnoreRecord(samples, 160);
        recorder.addToSnoreRecord(samples, 160);
        File file = recorder.saveSnoreRecord();

        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals(5 + "_", file.getName().substring(0, 2));
        assertArrayEquals("#!AMR\n".getBytes(), Arrays.copyOf(bytes, 6));
        // 6 header bytes plus two 32-byte frames: 6 + 64 = 70.
        assertEquals(6 + 2 * FRAME, bytes.length);
        // Offset 6 + 32 is the first byte of the second frame, where the stub always writes 0x3C.
        // So frames are stored whole and back to back after the header.
        assertEquals(0x3C, bytes[6 + FRAME]);
        // The last byte equals the first fill byte of the first frame, so the clip ends on a
        // complete frame from the stub.
        assertEquals(bytes[6 + 1], bytes[bytes.length - 1]);
    }

    @Test
    public void removedClipLeavesNoFile() {
        SnoreRecorderImpl recorder = new SnoreRecorderImpl(context, timeProvider);
        recorder.startNewSnoreRecord(8000, 1, 6, samples, 160);
        // The file exists as soon as the record starts. The filter picks it by its "6_" prefix,
        // and [0] throws if no such file was created.
        File file = context.getFilesDir().listFiles((dir, name) -> name.startsWith("6_"))[0];
        recorder.removeSnoreRecord();
        assertFalse(file.exists());
        assertFalse(recorder.isRecording());
    }
}
