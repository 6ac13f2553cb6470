package com.seldefen.voicechanger.voicelib.speex;

/**
 * Runs one playback pass. playing is true only while play runs. The listener gets onError when
 * there is no encoder or play throws, otherwise onSuccess.
 */
class EncodeThread extends Thread {
	private int streamType;
	final SpeexRecorder recorder;
	
	public EncodeThread(SpeexRecorder recorder, int streamType) {
	       super();
		this.recorder = recorder;
	        this.streamType = streamType;
	}
	@Override
	public void run(){
	boolean success = recorder.encoder != null;
	try{ if(recorder.encoder != null)
		{
		 recorder.playing = true;
	        recorder.encoder.play(streamType);
		}
	}catch(Exception e){
       
        success = false;
        e.printStackTrace();
        }
		finally
		{
        recorder.playing = false;
        // The listener is read only here, so it must be set before playback ends to be called.
        if(recorder.listener != null)
        if(success)
            recorder.listener.onSuccess(recorder.getFilePath());
        else
            recorder.listener.onError(recorder.getFilePath());
        }
    }

}
