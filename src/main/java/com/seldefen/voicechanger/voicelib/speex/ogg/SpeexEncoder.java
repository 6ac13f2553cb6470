package com.seldefen.voicechanger.voicelib.speex.ogg;

import java.io.IOException;

public class SpeexEncoder
{

    // Speex quality 0..10; 8 gives 38-byte narrowband frames (15 kbit/s).
    private static final int QUALITY = 8;
    private int mode;
    protected int sampleRate;
    protected int channels;
    protected int framesPerPacket;
    protected boolean vbr;
    SpeexOggWriter writer;
    private org.xiph.speex.SpeexEncoder codec;
    private byte packet[];

    public SpeexEncoder()
    {
        mode = 0;
        sampleRate = 8000;
        channels = 1;
        framesPerPacket = 1;
        vbr = false;
        writer = null;
    }

    /**
     * Always opens in mode 0 at 8000 Hz with vbr set.
     */
    private void openFile(String path)
    {
        mode = 0;
        sampleRate = 8000;
        vbr = true;
        writer = new SpeexOggWriter(mode, sampleRate, channels, framesPerPacket, vbr);
        codec = new org.xiph.speex.SpeexEncoder();
        codec.init(mode, QUALITY, sampleRate, channels);
        packet = new byte[255];
        try
        {
            writer.openPath(path);
            writer.writeHeaders("Encoded with:test by jdoe ");
        }
        catch(IOException e1)
        {
            e1.printStackTrace();
            // Without a file there is nothing to write to or finish.
            writer = null;
        }
    }

    /**
     * Repeated calls do nothing, since writer is cleared after the final page is written.
     */
    public void stop()
    {
        if(writer != null)
        {
            try
            {
                writer.finish();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            writer = null;
        }
    }

    public void setSampleRate(int sampleRate)
    {
        this.sampleRate = sampleRate;
    }

    public void start(String path)
    {
        openFile(path);
    }

    /**
     * Valid only between start and stop. Each call encodes one Speex frame into one Ogg packet;
     * the buffer must hold a whole frame. A length of zero, or a file that could not be opened,
     * writes nothing.
     */
    public void encode(short[] buffer, int len)
    {
        if(len <= 0 || writer == null)
            return;
        try
        {
            codec.processData(buffer, 0, codec.getFrameSize() * channels);
            writer.writePacket(packet, 0, codec.getProcessedData(packet, 0));
        }
        catch(IOException e1)
        {
            e1.printStackTrace();
        }
    }
}
