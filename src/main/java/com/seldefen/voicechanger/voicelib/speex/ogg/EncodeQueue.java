/*
 * Buffers sample frames from the capture thread in a synchronized list and encodes them one at a
 * time, on its own thread, into a Speex file opened in the constructor. enqueue copies each frame;
 * run polls the list, sleeps 20 ms when it is empty, and exits only once running is false and the
 * list is drained. After closing the encoder it reports to the recorder's listener from the
 * recorder's failure and limit flags, so setRecorder must be called before run ends.
 */
package com.seldefen.voicechanger.voicelib.speex.ogg;

import com.seldefen.voicechanger.voicelib.speex.AudioRecorder;
import com.seldefen.voicechanger.voicelib.speex.RecordListener;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class EncodeQueue implements Runnable
{

	/**
	 * Holds Frame objects; frames are added and removed on different threads, hence the
	 * synchronized wrapper.
	 */
	private List pending;
	private volatile boolean running;
	private SpeexEncoder encoder;
	private final Object lock = new Object();
	private AudioRecorder recorder;
	private Frame current;
	
	/**
	 * Capacity of each Frame, which bounds the length that enqueue accepts.
	 */
	public static int BUFFER_SIZE = 1024;
	public EncodeQueue(String path) {
		this.encoder = new SpeexEncoder();
		this.pending = Collections.synchronizedList(new LinkedList());
		this.encoder.setSampleRate(8000);
		// Opens the file at once, so the output exists before any frame arrives.
		this.encoder.start(path);
	}
	
	public void stop() {
		this.encoder.stop();
		
	}

	public void setRecorder(AudioRecorder recorder)
	{
		this.recorder = recorder;
	}

	public void setRunning(boolean running) {
		synchronized(lock)
        {
           this.running = running;
            if(running)
                lock.notify();
        }
		
	}

	/**
	 * Copies the data, so the caller may reuse its array at once. length must not exceed
	 * BUFFER_SIZE.
	 */
	public void enqueue(short[] samples, int length) {
		Frame frame = new Frame(this );
		frame.length = length;
		System.arraycopy(samples, 0, frame.data, 0, length);
		pending.add(frame);
	}
	
	public boolean isRunning() {
        synchronized(lock)
        {
            return running;
        }
    }

	@Override
	public void run() {
	    do
      {
          // Exiting needs both conditions, so frames enqueued before setRunning(false) are still
          // encoded.
          if((!isRunning()) && pending.size() <= 0)
              break;
          if(pending.size() > 0)
          {
              current = (Frame)pending.remove(0);
              encoder.encode(current.data, current.length);
          } else
          {
              try
              {
                  Thread.sleep(20L);
              }
              catch(InterruptedException e1)
              {
                  e1.printStackTrace();
              }
          }
      } while(true);
      // Writes the final page and closes the file before the listener is told.
      stop();
      if(recorder != null)
      {
          RecordListener listener = recorder.getListener();
          // Failure, including a file that could not be written, takes precedence over the limit,
          // and the limit over a normal finish.
          if(listener != null)
              if(recorder.isFailed() || !new File(recorder.getPath()).isFile())
                  listener.onFailed();
              else
              if(recorder.isLimitReached())
                  listener.onLimitReached(recorder.getPath());
              else
                  listener.onFinished(recorder.getPath(), recorder.getElapsedMillis());
      }
		
	}
}
