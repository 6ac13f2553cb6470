/*
 * Computes the CRC-32 checksum that Ogg pages carry, using a table built once when the class
 * loads.
 */
package com.seldefen.voicechanger.voicelib.speex.ogg;

public class Crc
{

    // CRC-32 lookup table for polynomial 0x04c11db7 as used by Ogg pages
    private static int CRC_TABLE[] = new int[256];

    static 
    {
        for(int i = 0; i < CRC_TABLE.length; i++)
        {
            int r = i << 24;
            for(int j = 0; j < 8; j++)
            {
                if((r & 0x80000000) != 0)
                    r = r << 1 ^ 0x4c11db7;
                else
                    r <<= 1;
            }

            CRC_TABLE[i] = r;
        }

    }

    /**
     * Processes bytes most significant bit first, with no reflection or final inversion; start
     * from 0 and chain calls to cover a header and then a body.
     */
    public static int update(int crc, byte b[], int offset, int length)
    {
        for(int cp = offset; cp < offset + length; cp++)
            crc = crc << 8 ^ CRC_TABLE[(crc >>> 24 & 0xff ^ b[cp]) & 0xff];

        return crc;
    }

    public Crc()
    {
    }
}
