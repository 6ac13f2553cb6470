/*
 * Writes a Speex stream into Ogg pages on an output file. The caller opens a file, writes the two
 * header pages, then passes packets, which collect in pageBuffer with one lacing value each. A
 * page is emitted once more than 250 packets are pending, and finish emits a last page with the
 * end flag. Each packet raises the granule position by samples per frame times frames per packet,
 * and each page's CRC covers its header and body.
 */
package com.seldefen.voicechanger.voicelib.speex.ogg;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class SpeexOggWriter extends OggSpeexFormat
{

    private int mode;
    private int sampleRate;
    private int framesPerPacket;
    private boolean vbr;
    private int channels;
    /**
     * Identifies the logical stream on every page this writer emits.
     */
    private int serialNumber;
    private OutputStream output;
    private byte pageBuffer[];
    private int bufferedBytes;
    private byte segmentTable[];
    private int segmentCount;
    private int pageNumber;
    private int packetsInPage;
    private long granulePosition;

    private void configure(int mode, int sampleRate, int channels, int framesPerPacket, boolean vbr)
    {
        this.mode = mode;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.framesPerPacket = framesPerPacket;
        this.vbr = vbr;
    }

    public SpeexOggWriter()
    {
        if(serialNumber == 0)
            serialNumber = (new Random()).nextInt();
        // Body bytes of the page being built; at most 251 packets of under 255 bytes each, about
        // 64,000 bytes, fit.
        pageBuffer = new byte[65565];
        bufferedBytes = 0;
        segmentTable = new byte[255];
        segmentCount = 0;
        pageNumber = 0;
        packetsInPage = 0;
        granulePosition = 0L;
    }

    public SpeexOggWriter(int mode, int sampleRate, int channels, int framesPerPacket, boolean vbr)
    {
        this();
        configure(mode, sampleRate, channels, framesPerPacket, vbr);
    }

    private void flushPage(boolean end)
        throws IOException
    {
        // Header type 4 marks the last page. The checksum is computed over the header, with its
        // CRC field still zero, and then over the body, and is written into bytes 22 to 25 before
        // output.
        byte b[] = createOggPage(end ? 4 : 0, granulePosition, serialNumber, pageNumber++, packetsInPage, segmentTable);
        int crc = Crc.update(0, b, 0, b.length);
        crc = Crc.update(crc, pageBuffer, 0, bufferedBytes);
        writeInt32LE(b, 22, crc);
        output.write(b);
        output.write(pageBuffer, 0, bufferedBytes);
        bufferedBytes = 0;
        segmentCount = 0;
        packetsInPage = 0;
    }

    public void finish()
        throws IOException
    {
        flushPage(true);
        output.close();
    }

    public void open(File file)
        throws FileNotFoundException
    {
        // Any existing file is deleted first, so output starts empty.
        file.delete();
        output = new FileOutputStream(file);
    }

    public void openPath(String path)
        throws FileNotFoundException
    {
        open(new File(path));
    }

    public void writePacket(byte packet[], int offset, int size)
        throws IOException
    {
        // An empty packet adds no segment and no granule.
        if(size <= 0)
            return;
        // Flushing before the 252nd packet keeps a page at 251 packets at most, within the
        // one-byte segment count and the 255-entry table; each packet gets a single lacing value,
        // so size must stay under 255.
        if(packetsInPage > 250)
            flushPage(false);
        System.arraycopy(packet, offset, pageBuffer, bufferedBytes, size);
        bufferedBytes += size;
        segmentTable[segmentCount++] = (byte)size;
        packetsInPage++;
        int samplesPerFrame;
        if(mode == 2)
            samplesPerFrame = 640;
        else
        if(mode == 1)
            samplesPerFrame = 320;
        else
            samplesPerFrame = 160;
        // For example, mode 0 with one frame per packet adds 160 per packet, so after 50 packets
        // the position is 8000, one second at 8000 Hz.
        granulePosition += samplesPerFrame * framesPerPacket;
    }

    public void writeHeaders(String vendorString)
        throws IOException
    {
        // The first page carries only the 80-byte Speex header, with type flag 2 for beginning of
        // stream and granule 0.
        byte b[] = createOggPage(2, 0L, serialNumber, pageNumber++, 1, new byte[] {
            80
        });
        byte b2[] = createSpeexHeader(sampleRate, mode, channels, vbr, framesPerPacket);
        int crc = Crc.update(0, b, 0, b.length);
        crc = Crc.update(crc, b2, 0, b2.length);
        writeInt32LE(b, 22, crc);
        output.write(b);
        output.write(b2);
        // The second page carries only the comment packet; its single lacing value is 8 plus the
        // vendor length, so vendorString must be at most 246 characters.
        b = createOggPage(0, 0L, serialNumber, pageNumber++, 1, new byte[] {
            (byte)(8 + vendorString.length())
        });
        b2 = createComment(vendorString);
        crc = Crc.update(0, b, 0, b.length);
        crc = Crc.update(crc, b2, 0, b2.length);
        writeInt32LE(b, 22, crc);
        output.write(b);
        output.write(b2);
    }
}
