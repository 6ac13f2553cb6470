package com.seldefen.voicechanger;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seldefen.voicechanger.config.StorageConfig;
import com.seldefen.voicechanger.db.RecordDao;
import com.seldefen.voicechanger.voicelib.speex.ogg.EncodeQueue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Shared test setup: a fresh recordings folder and database per test, tones, and waiting for the
 * app's worker threads.
 */
public final class Fixtures {
    private Fixtures() {
    }

    /** Points the app at a new recordings folder and drops the database of an earlier test. */
    public static void freshStorage() throws Exception {
        StorageConfig.voiceDir = Files.createTempDirectory("VoiceChanger").toString();
        Field dao = RecordDao.class.getDeclaredField("instance");
        dao.setAccessible(true);
        dao.set(null, null);
    }

    /** n samples of a sine at hz (8000 Hz sampling), starting at sample t. */
    public static short[] tone(double hz, int t, int n) {
        short[] s = new short[n];
        for (int i = 0; i < n; i++) {
            s[i] = (short) (8000 * Math.sin(2 * Math.PI * hz * (t + i) / 8000));
        }
        return s;
    }

    /** Frequency from the upward zero crossings of 16-bit samples at 8000 Hz. */
    public static double frequency(short[] s, int from, int to) {
        int first = -1, last = -1, count = 0;
        for (int i = from + 1; i < to; i++) {
            if (s[i - 1] < 0 && s[i] >= 0) {
                if (first < 0) {
                    first = i;
                } else {
                    count++;
                }
                last = i;
            }
        }
        return count * 8000.0 / (last - first);
    }

    /** Writes a tone through the app's encoder as an Ogg Speex file of 160-sample frames. */
    public static File speexTone(String name, double hz, int frames) {
        File file = new File(StorageConfig.voiceDir, name);
        EncodeQueue queue = new EncodeQueue(file.getAbsolutePath());
        for (int f = 0; f < frames; f++) {
            queue.enqueue(tone(hz, f * 160, 160), 160);
        }
        queue.setRunning(false);
        queue.run();
        return file;
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}
