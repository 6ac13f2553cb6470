package com.seldefen.voicechanger.voicelib.speex.ogg;

import java.io.IOException;

public class SpeexEncoder
{

    private int mode;
    protected int sampleRate;
    protected int channels;
    protected int frameSize;
    protected boolean vbr;
    SpeexOggWriter writer;

    public SpeexEncoder()
    {
        mode = 0;
        sampleRate = 8000;
        channels = 1;
        frameSize = 1;
        vbr = false;
        writer = null;
    }

    /**
     * Always opens in mode 0 at 8000 Hz with vbr set; frameSize is used as frames per packet.
     */
    private void openFile(String path)
    {
        mode = 0;
        sampleRate = 8000;
        vbr = true;
        writer = new SpeexOggWriter(mode, sampleRate, channels, frameSize, vbr);
        try
        {
            writer.openPath(path);
            writer.writeHeaders("Encoded with:test by jdoe ");
        }
        catch(IOException e1)
        {
            e1.printStackTrace();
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

    public void setSampleRate(int sample_rate)
    {
        sampleRate = sample_rate;
    }

    public void start(String path)
    {
        openFile(path);
    }

    /**
     * Valid only between start and stop. Each call becomes one Ogg packet; a length of zero writes
     * nothing.
     */
    public void encode(byte[] buffer, int len)
    {
        try
        {
            writer.writePacket(buffer, 0, len);
        }
        catch(IOException e1)
        {
            e1.printStackTrace();
        }
    }
}
