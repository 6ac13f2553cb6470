package com.seldefen.voicechanger.voicelib.speex;

/**
 * Runs one encode pass. encoding is true only while encode runs. The listener gets onError when
 * there is no encoder or encode throws, otherwise onSuccess.
 */
class EncodeThread extends Thread {
	private int quality;
	final SpeexRecorder recorder;
	
	public EncodeThread(SpeexRecorder speexRecorder, int quality) {
	       super();
		recorder = speexRecorder;
	        this.quality = quality;
	}
	@Override
	public void run(){
	boolean sucess = recorder.encoder != null;
	try{ if(recorder.encoder != null)
		{
		 recorder.encoding = true;
	        recorder.encoder.encode(quality);
		}
	}catch(Exception e){
       
        sucess = false;
        e.printStackTrace();
        }
		finally
		{
        recorder.encoding = false;
        // The listener is read only here, so it must be set before encoding ends to be called.
        if(recorder.listener != null)
        if(sucess)
            recorder.listener.onSuccess(recorder.getFilePath());
        else
            recorder.listener.onError(recorder.getFilePath());
        }
    }

}
