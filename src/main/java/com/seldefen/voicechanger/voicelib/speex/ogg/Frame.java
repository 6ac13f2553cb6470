package com.seldefen.voicechanger.voicelib.speex.ogg;

/**
 * Fixed 1024-byte buffer; length marks how many bytes are valid.
 */
class Frame
{

    byte data[];
    int length;
    final EncodeQueue queue;

    Frame(EncodeQueue encodequeue)
    {
        queue = encodequeue;
        data = new byte[EncodeQueue.BUFFER_SIZE];
    }
}
