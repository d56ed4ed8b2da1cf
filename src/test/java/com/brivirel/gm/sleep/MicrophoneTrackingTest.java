/*
 * Drives the whole app through SleepSession with the microphone allowed, a shadow AMR encoder
 * registered and the app's clock moved by hand. It plays 7 s of loud sound and then 55 s of quiet,
 * waits for a sleep point and a Snore row, and checks the point's value and span, the snore's
 * times, its amplitude count and the recorded file. hear hands each chunk through the
 * SynchronousQueue that the shadow recorder reads, then moves the clock 20 ms. A put returns only
 * once the recorder has taken the chunk, so the sound fed in and the app's clock stay in step.
 */
package com.brivirel.gm.sleep;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.adapter.dao.SleepPointDao;
import com.brivirel.gm.data.adapter.dao.SleepPointDaoImpl;
import com.brivirel.gm.data.adapter.dao.SnoreDao;
import com.brivirel.gm.data.adapter.dao.SnoreDaoImpl;
import com.brivirel.gm.data.adapter.mapper.SleepPointMapper;
import com.brivirel.gm.data.adapter.mapper.SnoreMapper;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepPoint;
import com.brivirel.gm.data.domain.entity.Snore;
import com.brivirel.gm.LocalHosts;
import com.google.gson.Gson;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * With the microphone allowed, 7 s of snoring and then quiet give a sleep point for the
 * minute and a recording of the snoring (AMR file and Snore row with 300 amplitudes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.alarm.impl", "com.brivirel.gm.sleep.sandbox.microphone"})
public class MicrophoneTrackingTest {
    // This is a 16-bit sample level, so the point's expected value is 3000 / 32767 ≈ 0.0916.
    private static final int LOUD = 3000;
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    /**
     * Hands the microphone 20 ms of sound and moves the app's clock on by as much.
     */
    private static void hear(SleepSession session, int level, int seconds) throws InterruptedException {
        // 160 samples per 20 ms chunk, which is 8000 samples a second.
        short[] chunk = SleepSession.chunk(level);
        // 50 chunks a second: 7 s is 350 chunks and 55 s is 2750.
        for (int i = 0; i < seconds * 50; i++) {
            // This blocks until the recorder's read takes the chunk, so the clock advance that
            // follows matches sound that was actually read.
            session.microphone.put(chunk);
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
    }

    @Test
    public void snoringBecomesAPointAndARecording() throws Exception {
        // The platform encoder plays AMR-NB 12.2: one 32-byte frame per 20 ms.
        ShadowMediaCodec.addEncoder("audio/3gpp", new ShadowMediaCodec.CodecConfig(320, 32, (in, out) -> {
            // Every output frame has the same content; only its 32-byte size and its count matter
            // for the file checks.
            out.put((byte) 0x3C);
            for (int i = 1; i < 32; i++) out.put((byte) 1);
            // The encoder consumes the whole 320-byte input, which is one 160-sample chunk.
            in.position(in.limit());
        }));
        SleepSession session = new SleepSession();
        Sleep sleep = session.startFromAlarmsScreen();
        SleepPointDao points = new SleepPointDaoImpl(new SleepPointMapper());
        SnoreDao snores = new SnoreDaoImpl(new SnoreMapper(new Gson()));

        // Taken before the loud chunks, so it marks where the snore should begin.
        long snoreStart = session.clock.currentTimeMillis();
        hear(session, LOUD, 7);
        // In all 62 s pass, which carries the clock past the first minute so that its point can be
        // closed.
        hear(session, 0, 55);

        List<SleepPoint> saved = SleepSession.await(() -> {
            // Each query has a 2 s timeout, so a query that never emits fails the test instead of
            // hanging it.
            List<SleepPoint> list = points.query(sleep.getSleepId()).timeout(2, TimeUnit.SECONDS).blockingFirst();
            return list.isEmpty() ? null : list;
        });
        // 3000 / 32767 ≈ 0.0916, checked to within 0.001.
        assertEquals(LOUD / 32767.0, saved.get(0).getMaxData(), 1e-3);
        assertEquals(60_000L, saved.get(0).getEndTime() - saved.get(0).getStartTime());

        Snore snore = SleepSession.await(() -> {
            List<Snore> list = snores.queryBySleepId(sleep.getSleepId()).timeout(2, TimeUnit.SECONDS).blockingFirst();
            return list.isEmpty() ? null : list.get(0);
        });
        // A tolerance of 40 ms allows two chunks.
        assertEquals(snoreStart, snore.getStartTime(), 40);
        // It ends 3 s after the last loud moment.
        assertEquals(snoreStart + 10_000, snore.getEndTime(), 60);
        assertEquals(300, snore.getAmplitudes().size());
        byte[] file = Files.readAllBytes(new File(session.app.getFilesDir(), snore.getFileName()).toPath());
        // An AMR file starts with the six-byte header "#!AMR\n".
        assertArrayEquals("#!AMR\n".getBytes(), Arrays.copyOf(file, 6));
        // The bound is 6 + 32 × 400 = 12 806 bytes; 400 frames of 20 ms make 8 s, more than the 7
        // s of snoring.
        assertTrue(file.length > 6 + 32 * 400);
    }
}
