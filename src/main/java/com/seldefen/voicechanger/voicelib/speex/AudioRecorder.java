/*
 * Captures 16-bit mono microphone audio at 8000 Hz on the thread that calls run, optionally passes
 * it through a SoundTouch pitch, rate and tempo stage, and hands 160-sample frames to an
 * EncodeQueue that writes the Speex file at path on a second thread. run starts that encoder
 * thread first, then blocks until setRunning(true) is called; setRunning(false) ends the capture
 * loop. The elapsed time and the limit and failure flags are written here and read by the queue
 * only after run stops it, when the queue reports the outcome to the listener.
 */
package com.seldefen.voicechanger.voicelib.speex;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.seldefen.voicechanger.voicelib.changer.AudioParams;
import com.seldefen.voicechanger.voicelib.changer.SoundTouch;
import com.seldefen.voicechanger.voicelib.speex.ogg.EncodeQueue;

import java.nio.Buffer;
import java.nio.ShortBuffer;

public class AudioRecorder implements Runnable
{

    private RecordListener listener;
    /**
     * Guards running so that setRunning can wake run while run waits before capture starts.
     */
    private final Object lock = new Object();
    private volatile boolean running;
    /**
     * Samples per microphone read and per encoded frame; 160 samples at 8000 Hz is 20 ms.
     */
    public static int FRAME_SIZE = 160;
    /**
     * Natural log of the mean squared sample value of the last frame read.
     */
    private float logLevel;
    private int elapsedMillis;
    /**
     * Zero or negative means no limit.
     */
    private int maxDurationMillis;
    private AudioParams effectSettings;
    private boolean limitReached;
    private boolean failed;
    private String path = null;
    
    public AudioRecorder(String path)
    {
        this.path = path;
    }


    public int getElapsedMillis()
    {
        return elapsedMillis;
    }

    public void setMaxDurationMillis(int maxDurationMillis)
    {
        this.maxDurationMillis = maxDurationMillis;
    }

    public void setEffectSettings(AudioParams settings)
    {
        effectSettings = settings;
    }

    public void setListener(RecordListener listener)
    {
        this.listener = listener;
    }

    /**
     * Setting true wakes run if it is waiting at the start; setting false makes the capture loop
     * stop at its next pass.
     */
    public void setRunning(boolean running)
    {
        synchronized(lock)
        {
            this.running = running;
            if(running)
                lock.notify();
        }
    }

    public String getPath()
    {
        return path;
    }

    public RecordListener getListener()
    {
        return listener;
    }

    public boolean isLimitReached()
    {
        return limitReached;
    }

    public boolean isFailed()
    {
        return failed;
    }

    @Override
	public void run()
    {
        failed = false;
        // The queue opens the output file in its constructor, before any audio is read.
        EncodeQueue worker = new EncodeQueue(path);
        worker.setRecorder(this);
        Thread workerThread = new Thread(worker);
        worker.setRunning(true);
        workerThread.start();
        // The clock starts before the wait, so elapsedMillis includes any time spent waiting for
        // setRunning(true).
        long recordingStart = System.currentTimeMillis();
        limitReached = false;
        synchronized(lock)
        {
            // The loop re-checks the flag after each wake-up, so only setRunning(true) releases
            // the wait.
            while(!running)
            {
                try
                {
                    lock.wait();
                }
                catch(InterruptedException e)
                {
                    throw new IllegalStateException("Wait() interrupted!", e);
                }
            }
        }

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        short samples[] = new short[FRAME_SIZE];
        ShortBuffer frame = ShortBuffer.allocate(FRAME_SIZE);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        SoundTouch soundTouch = null;
        try
        {
            // Without effect settings, frames go to the encoder unchanged.
            if(effectSettings != null)
            {
                soundTouch = new SoundTouch();
                soundTouch.setSampleRate(recorder.getSampleRate());
                soundTouch.setChannels(recorder.getChannelCount());
                soundTouch.setPitchSemiTones(effectSettings.getPitch());
                soundTouch.setRate(effectSettings.getRate());
                soundTouch.setTempo(effectSettings.getTempo());
            }
            recorder.startRecording();
            if(listener != null)
                listener.onStarted(path);
            do
            {
                if(!running)
                    break;
                int nRead = recorder.read(samples, 0, FRAME_SIZE);
                if(nRead == AudioRecord.ERROR_INVALID_OPERATION)
                    throw new IllegalStateException("read() returned AudioRecord.ERROR_INVALID_OPERATION");
                if(nRead == AudioRecord.ERROR_BAD_VALUE)
                    throw new IllegalStateException("read() returned AudioRecord.ERROR_BAD_VALUE");
                float square = 0.0F;
                for(short sample : samples)
                {
                    square += sample * sample;
                }

                // For example, a 160-sample frame where every sample is 100 gives square
                // 1,600,000; divided by 160 that is 10,000, and its log is about 9.21.
                logLevel = (float)Math.log(square / nRead);
                elapsedMillis = (int)(System.currentTimeMillis() - recordingStart);
                if(soundTouch != null)
                {
                    short processed[];
                    // drain processed samples into full frames for the encoder
                    for(soundTouch.putSamples(samples, nRead); (processed = soundTouch.receiveSamples()).length != 0;)
                    {
                        // A processed batch can have any length, so it is cut into pieces that
                        // fill frame; each full frame is enqueued and cleared, and a remainder
                        // waits in frame for the next batch. For example, with 100 samples already
                        // buffered and 250 received, 60 complete one frame, 160 fill the next and
                        // 30 are left.
                        int i = 0;
                        do
                        {
                            if(i >= processed.length)
                                break;
                            int count = Math.min(frame.remaining(), processed.length - i);
                            frame.put(processed, i, count);
                            i += count;
                            if(frame.remaining() == 0)
                            {
                                // enqueue copies the samples, so clearing and refilling the same
                                // buffer right after is allowed.
                                worker.enqueue(frame.array(), frame.limit());
                                ((Buffer) frame).clear();
                            }
                        } while(true);
                    }

                } else
                {
                    worker.enqueue(samples, nRead);
                }
                // The limit is checked after the frame is enqueued, so the last frame can end past
                // the limit.
                if(maxDurationMillis > 0 && elapsedMillis > maxDurationMillis)
                {
                    limitReached = true;
                    break;
                }
            } while(true);
            // Flushes samples left in frame after the loop; on the direct path frame stays empty,
            // position is zero and the encoder writes nothing for it.
            worker.enqueue(frame.array(), frame.position());
            recorder.stop();
        }
        
        catch(Exception e)
        {
            e.printStackTrace();
            // Any exception, including the two read errors above, marks the recording failed, and
            // the queue then reports onFailed.
            failed = true;
        }
        finally
        {
            if(soundTouch != null)
                soundTouch.clear();
            // Stopping the worker lets it drain the remaining frames, close the file and notify
            // the listener.
            worker.setRunning(false);
            if(recorder != null)
                recorder.release();
        }
    }
    
}
