package com.seldefen.voicechanger.voicelib.speex.ogg;

/**
 * Fixed 1024-sample buffer; length marks how many samples are valid.
 */
class Frame
{

    short data[];
    int length;
    final EncodeQueue queue;

    Frame(EncodeQueue queue)
    {
        this.queue = queue;
        data = new short[EncodeQueue.BUFFER_SIZE];
    }
}
