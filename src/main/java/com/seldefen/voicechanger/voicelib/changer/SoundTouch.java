package com.seldefen.voicechanger.voicelib.changer;

import java.util.Arrays;

/**
 * Streaming voice effect for 16-bit PCM. Input is first time-stretched by waveform-similarity
 * overlap-add (Hann grains of ~30 ms, 50% overlap, each grain moved by up to about one voice
 * period, sampleRate / 60, to where its first half best matches the input that continues the
 * grain before it), then resampled by linear interpolation. With pitch
 * factor p = rate * 2^(semitones / 12) and speed s = rate * tempo, the stretch lengthens the
 * signal by p / s and the resampler raises the pitch by p (shortening it by 1 / p), so the
 * output is input length / s long at pitch * p. Up to about one grain and one search window
 * (sampleRate / 60) are held back.
 */
public class SoundTouch {
    private int sampleRate = 8000;
    private int channels = 1; // stored only; samples are processed as mono
    private float rate = 1f, tempo = 1f, semitones = 0f;

    private float[] window;         // Hann window, null until the first input
    private float[] ola;            // overlap-add accumulator, one grain long
    private float[] in = new float[0];
    private int inLen;
    private double inPos;           // nominal start of the next grain in 'in'
    private int natural = -1;       // start of the input that continues the last grain, -1 at first
    private float[] mid = new float[0]; // stretched samples awaiting resampling
    private int midLen;
    private double midPos;          // resampler read position in 'mid'
    private short[] out = new short[0]; // ready output
    private int outLen;

    public SoundTouch() {
    }

    /** Sample rate in Hz; sets the grain size. */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        window = null;
    }

    /** Channel count. */
    public void setChannels(int channels) {
        this.channels = channels;
    }

    /** Pitch change in semitones. */
    public void setPitchSemiTones(float semitones) {
        this.semitones = semitones;
    }

    /** Rate: changes speed and pitch together. */
    public void setRate(float rate) {
        this.rate = rate;
    }

    /** Tempo: changes speed only. */
    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    /** Puts n input samples. */
    public void putSamples(short[] samples, int n) {
        if (window == null) {
            init();
        }
        in = grow(in, inLen + n);
        for (int i = 0; i < n; i++) {
            in[inLen++] = samples[i];
        }
        double p = rate * Math.pow(2, semitones / 12.0);
        stretch(p / ((double) rate * tempo));
        resample(p);
    }

    /** Returns the samples ready now, each once; an empty array when there are none. */
    public short[] receiveSamples() {
        short[] r = Arrays.copyOf(out, outLen);
        outLen = 0;
        return r;
    }

    /** Releases all buffers. */
    public void clear() {
        window = null;
        ola = null;
        in = mid = new float[0];
        out = new short[0];
        inLen = midLen = outLen = 0;
        inPos = midPos = 0;
        natural = -1;
    }

    private void init() {
        clear();
        int n = Math.max(64, Math.round(sampleRate * 0.03f)) & ~1;
        window = new float[n];
        for (int i = 0; i < n; i++) { // periodic Hann: halves overlapped at n/2 sum to 1
            window[i] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / n));
        }
        ola = new float[n];
    }

    /**
     * Overlap-adds grains taken about every hop/f input samples at a fixed output hop, each moved
     * within +-sampleRate/60 of its nominal start to the best match with the natural continuation.
     */
    private void stretch(double f) {
        int n = window.length, hop = n / 2, w = Math.max(1, sampleRate / 60);
        while ((int) inPos + w + n <= inLen && natural + hop <= inLen) {
            int s = (int) inPos;
            if (natural >= 0) {
                double best = -Double.MAX_VALUE;
                for (int c = Math.max(0, s - w), e = s + w; c <= e; c++) {
                    double xy = 0, yy = 1e-9;
                    for (int i = 0; i < hop; i++) {
                        xy += in[natural + i] * in[c + i];
                        yy += in[c + i] * in[c + i];
                    }
                    double score = xy / Math.sqrt(yy);
                    if (score > best) {
                        best = score;
                        s = c;
                    }
                }
            }
            for (int i = 0; i < n; i++) {
                ola[i] += window[i] * in[s + i];
            }
            // the first half is now complete: move it on and shift the rest down
            mid = grow(mid, midLen + hop);
            System.arraycopy(ola, 0, mid, midLen, hop);
            midLen += hop;
            System.arraycopy(ola, hop, ola, 0, n - hop);
            Arrays.fill(ola, n - hop, n, 0f);
            natural = s + hop;
            inPos += hop / f;
        }
        // keep the next search window and the natural continuation
        int drop = Math.max(0, Math.min(Math.min((int) inPos - w, natural), inLen));
        System.arraycopy(in, drop, in, 0, inLen - drop);
        inLen -= drop;
        inPos -= drop;
        natural -= natural < 0 ? 0 : drop;
    }

    /** Linear-interpolating resampler reading 'mid' with step p. */
    private void resample(double p) {
        while ((int) midPos + 1 < midLen) {
            int i = (int) midPos;
            double v = mid[i] + (mid[i + 1] - mid[i]) * (midPos - i);
            if (outLen == out.length) {
                out = Arrays.copyOf(out, Math.max(256, out.length * 2));
            }
            out[outLen++] = (short) Math.max(-32768, Math.min(32767, Math.round(v)));
            midPos += p;
        }
        int drop = (int) Math.min(midPos, midLen);
        System.arraycopy(mid, drop, mid, 0, midLen - drop);
        midLen -= drop;
        midPos -= drop;
    }

    private static float[] grow(float[] a, int need) {
        return need <= a.length ? a : Arrays.copyOf(a, Math.max(need, a.length * 2));
    }
}
