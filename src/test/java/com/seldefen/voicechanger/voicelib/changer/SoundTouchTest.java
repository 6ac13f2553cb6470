/*
 * Checks the SoundTouch effect at 8000 Hz mono by feeding one second of a steady tone in
 * 160-sample frames and draining the output after each frame. The joined output is then judged on
 * its length in seconds and its measured frequency. Rate should change both pitch and length,
 * semitones only pitch, and tempo only length.
 */
package com.seldefen.voicechanger.voicelib.changer;

import static org.junit.Assert.assertEquals;

import com.seldefen.voicechanger.Fixtures;

import org.junit.Test;

import java.util.Arrays;

/**
 * The effect's rules on one second of a steady tone fed as the recorder feeds it, in 160-sample
 * frames.
 */
public class SoundTouchTest {

    /**
     * After each putSamples, receiveSamples is called until it returns an empty array. Everything
     * produced so far is appended to out, and clear() at the end drops whatever is still buffered.
     */
    private static short[] process(double hz, float rate, float tempo, float semitones) {
        SoundTouch effect = new SoundTouch();
        effect.setSampleRate(8000);
        effect.setChannels(1);
        effect.setPitchSemiTones(semitones);
        effect.setRate(rate);
        effect.setTempo(tempo);
        short[] out = new short[0];
        for (int t = 0; t < 8000; t += 160) {
            short[] buf;
            for (effect.putSamples(Fixtures.tone(hz, t, 160), 160); (buf = effect.receiveSamples()).length != 0;) {
                out = Arrays.copyOf(out, out.length + buf.length);
                System.arraycopy(buf, 0, out, out.length - buf.length, buf.length);
            }
        }
        effect.clear();
        return out;
    }

    private static void assertTone(short[] out, double hz, double seconds) {
        // The length may be off by 8% of the expected seconds, and the frequency by 2% of the
        // expected hertz.
        assertEquals(seconds, out.length / 8000.0, 0.08 * seconds);
        assertEquals(hz, Fixtures.frequency(out, 400, out.length), 0.02 * hz);
    }

    @Test
    public void rateAndSemitonesMoveTheToneAndTempoSetsTheLength() {
        // 11.7 semitones gives 300 × 2^(11.7/12) ≈ 589.7 Hz in 1 s. For rate 0.72, tempo 0.12 and
        // 12 semitones, the tone is 250 × 0.72 × 2 = 360 Hz and lasts 1 / 0.0864 ≈ 11.57 s, within
        // ±0.93 s.
        assertTone(process(300, 1f, 1f, 11.7f), 300 * Math.pow(2, 11.7 / 12), 1);
        assertTone(process(250, 0.72f, 0.12f, 12f), 250 * 0.72 * 2, 1 / (0.72 * 0.12));
    }

    @Test
    public void halfTempoDoublesLengthAtSameFrequency() {
        // The expected length is 2 s, within ±0.16 s, with the frequency still 180 Hz within ±3.6
        // Hz.
        assertTone(process(180, 1f, 0.5f, 0f), 180, 2);
    }
}
