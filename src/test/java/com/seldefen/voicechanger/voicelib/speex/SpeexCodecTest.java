/*
 * Writes a 500 Hz tone to an Ogg Speex file, plays that file through SpeexFileEncoder, and records
 * every byte the player writes to Robolectric's shadow AudioTrack. It then checks the byte count
 * and the decoded tone's frequency.
 */
package com.seldefen.voicechanger.voicelib.speex;

import static org.junit.Assert.assertEquals;

import android.media.AudioManager;

import com.seldefen.voicechanger.Fixtures;
import com.seldefen.voicechanger.voicelib.speex.encode.SpeexFileEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A tone through the app's Ogg Speex writer and back through its player.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeexCodecTest {

    @Test
    public void encodeThenDecodeKeepsToneFrequency() throws Exception {
        Fixtures.freshStorage();
        File file = Fixtures.speexTone("tone.spx", 500, 50);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        // The listener is registered statically, so the finally block removes it even if play
        // throws. Otherwise it would keep recording in later tests.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> pcm.write(data, 0, data.length);
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            new SpeexFileEncoder(file).play(AudioManager.STREAM_MUSIC);
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
        // 50 × 320 = 16000 bytes, that is, 8000 16-bit samples.
        assertEquals(50 * 320, pcm.size());
        short[] samples = new short[pcm.size() / 2];
        // The bytes are read as little-endian 16-bit PCM before the frequency is measured, which
        // must be within ±10 Hz of 500.
        ByteBuffer.wrap(pcm.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        assertEquals(500, Fixtures.frequency(samples, 800, samples.length), 10);
    }

}
