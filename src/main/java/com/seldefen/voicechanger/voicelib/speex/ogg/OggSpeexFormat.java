/*
 * Builds the byte layouts of an Ogg Speex stream: the 80-byte Speex header, the 27-byte Ogg page
 * header plus its segment table, and the comment packet. Each write method fills a caller's array
 * at an offset and returns the byte count; each create method allocates an exactly sized array and
 * calls it. Multi-byte integers are stored little-endian, and the page checksum field is left zero
 * for the caller to fill.
 */
package com.seldefen.voicechanger.voicelib.speex.ogg;

public abstract class OggSpeexFormat
{

    /**
     * Layout: an 8-byte identifier, a 20-byte version field, then thirteen 32-bit fields, so 8 +
     * 20 + 13 × 4 = 80 bytes. The frame size field is 160 << mode, for example 160 for mode 0 and
     * 640 for mode 2.
     */
    public static int writeSpeexHeader(byte buffer[], int offset, int sampleRate, int mode, int channels, boolean vbr, int nframes)
    {
        writeAscii(buffer, offset, "Speex   ");
        offset += 8;
        writeAscii(buffer, offset, "speex-1.2rc");
        // Zeroes the nine bytes after the 11-character version text so that the 20-byte field is
        // padded.
        System.arraycopy(new byte[9], 0, buffer, offset + 11, 9);
        offset += 20;
        writeInt32LE(buffer, offset, 1);
        offset += 4;
        writeInt32LE(buffer, offset, 80);
        offset += 4;
        writeInt32LE(buffer, offset, sampleRate);
        offset += 4;
        writeInt32LE(buffer, offset, mode);
        offset += 4;
        writeInt32LE(buffer, offset, 4);
        offset += 4;
        writeInt32LE(buffer, offset, channels);
        offset += 4;
        writeInt32LE(buffer, offset, -1);
        offset += 4;
        writeInt32LE(buffer, offset, 160 << mode);
        offset += 4;
        writeInt32LE(buffer, offset, !vbr ? 0 : 1);
        offset += 4;
        writeInt32LE(buffer, offset, nframes);
        offset += 4;
        writeInt32LE(buffer, offset, 0);
        offset += 4;
        writeInt32LE(buffer, offset, 0);
        offset += 4;
        writeInt32LE(buffer, offset, 0);
        return 80;
    }

    /**
     * Layout: capture pattern, version 0, header type flags, granule position, serial number, page
     * sequence number, a zero checksum at bytes 22 to 25, segment count, then nPackets lacing
     * values. nPackets must fit in one byte and segmentTable must hold at least that many entries;
     * for example, 3 packets give 30 bytes.
     */
    public static int writeOggPage(byte buffer[], int offset, int head, long granulePos, int bitStreamSN, int pageNumber, int nPackets, byte segmentTable[])
    {
        writeAscii(buffer, offset, "OggS");
        offset += 4;
        buffer[offset++] = 0;
        buffer[offset++] = (byte)head;
        writeInt64LE(buffer, offset, granulePos);
        offset += 8;
        writeInt32LE(buffer, offset, bitStreamSN);
        offset += 4;
        writeInt32LE(buffer, offset, pageNumber);
        offset += 4;
        writeInt32LE(buffer, offset, 0);
        offset += 4;
        buffer[offset++] = (byte)nPackets;
        System.arraycopy(segmentTable, 0, buffer, offset, nPackets);
        return 27 + nPackets;
    }

    /**
     * Writes the vendor string length and text, then a zero user-comment count, 8 + length bytes
     * in all; text is taken to be ASCII, so its char count equals its byte count.
     */
    public static int writeComment(byte buffer[], int offset, String text)
    {
        int len = text.length();
        writeInt32LE(buffer, offset, len);
        offset += 4;
        writeAscii(buffer, offset, text);
        offset += len;
        writeInt32LE(buffer, offset, 0);
        return 8 + len;
    }

    /**
     * Lowest byte first: 0x12345678 is stored as 78 56 34 12.
     */
    public static void writeInt32LE(byte b[], int offset, int value)
    {
        b[offset++] = (byte)(value & 0xff);
        b[offset++] = (byte)(value >>> 8 & 0xff);
        b[offset++] = (byte)(value >>> 16 & 0xff);
        b[offset++] = (byte)(value >>> 24 & 0xff);
    }

    public static void writeInt64LE(byte b[], int offset, long value)
    {
        b[offset++] = (byte)(value & 255L);
        b[offset++] = (byte)(value >>> 8 & 255L);
        b[offset++] = (byte)(value >>> 16 & 255L);
        b[offset++] = (byte)(value >>> 24 & 255L);
        b[offset++] = (byte)(value >>> 32 & 255L);
        b[offset++] = (byte)(value >>> 40 & 255L);
        b[offset++] = (byte)(value >>> 48 & 255L);
        b[offset++] = (byte)(value >>> 56 & 255L);
    }

    public static byte[] createSpeexHeader(int sampleRate, int mode, int channels, boolean vbr, int nframes)
    {
        byte b[] = new byte[80];
        writeSpeexHeader(b, 0, sampleRate, mode, channels, vbr, nframes);
        return b;
    }

    public static byte[] createOggPage(int head, long granulePos, int bitStreamSN, int pageNumber, int nPackets, byte segmentTable[])
    {
        byte b[] = new byte[27 + nPackets];
        writeOggPage(b, 0, head, granulePos, bitStreamSN, pageNumber, nPackets, segmentTable);
        return b;
    }

    public static byte[] createComment(String text)
    {
        byte b[] = new byte[8 + text.length()];
        writeComment(b, 0, text);
        return b;
    }

    public static void writeAscii(byte b[], int offset, String value)
    {
        // Encodes with the platform default charset.
        byte bytes[] = value.getBytes();
        System.arraycopy(bytes, 0, b, offset, bytes.length);
    }

    public OggSpeexFormat()
    {
    }
}
