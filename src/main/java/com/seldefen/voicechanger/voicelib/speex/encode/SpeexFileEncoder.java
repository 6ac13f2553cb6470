package com.seldefen.voicechanger.voicelib.speex.encode;

import android.media.AudioFormat;
import android.media.AudioTrack;

import org.xiph.speex.SpeexDecoder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StreamCorruptedException;

/**
 * Plays one Ogg Speex file (narrowband, 8000 Hz, mono): reads its pages, skips the header and
 * comment packets, decodes each packet and streams the PCM to an AudioTrack.
 */
public class SpeexFileEncoder {
    private static final int SAMPLE_RATE = 8000;
    private final DataInputStream input;
    private volatile boolean stopped;

    /**
     * Throws when the file cannot be opened.
     */
    public SpeexFileEncoder(File file) throws IOException {
        input = new DataInputStream(new FileInputStream(file));
    }

    /**
     * Ends playback early; play returns after the packet it is on.
     */
    public void stop() {
        stopped = true;
    }

    /**
     * Plays the file on the given stream type until it ends or stop is called, then releases the
     * track.
     */
    public void play(int streamType) throws IOException {
        SpeexDecoder decoder = new SpeexDecoder();
        decoder.init(0, SAMPLE_RATE, 1, false);
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        byte[] header = new byte[27];
        byte[] segment = new byte[255];
        byte[] pcm = new byte[2 * 640];
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        int packetCount = 0;
        try {
            track.play();
            while (!stopped) {
                try {
                    input.readFully(header);
                } catch (EOFException end) {
                    break;
                }
                if (header[0] != 'O' || header[1] != 'g' || header[2] != 'g' || header[3] != 'S') {
                    throw new StreamCorruptedException("not an Ogg page");
                }
                byte[] segments = new byte[header[26] & 0xff];
                input.readFully(segments);
                for (int i = 0; i < segments.length && !stopped; i++) {
                    int lacing = segments[i] & 0xff;
                    input.readFully(segment, 0, lacing);
                    packet.write(segment, 0, lacing);
                    // A lacing value under 255 ends the packet.
                    if (lacing < 255) {
                        // Packets 0 and 1 are the Speex header and the comment.
                        if (packetCount++ >= 2) {
                            decoder.processData(packet.toByteArray(), 0, packet.size());
                            int n = decoder.getProcessedData(pcm, 0);
                            track.write(pcm, 0, n);
                        }
                        packet.reset();
                    }
                }
            }
        } finally {
            track.stop();
            track.release();
            input.close();
        }
    }
}
