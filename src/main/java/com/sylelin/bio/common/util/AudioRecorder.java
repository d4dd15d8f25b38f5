/*
 * Records microphone audio into an AMR-NB file on external storage and reports the outcome to the
 * listener given at construction. startRecord creates the folder and a random file name, then
 * starts the MediaRecorder. It then launches a thread that polls the elapsed time and calls
 * stopRecord once it passes MAX_TIME_LEN. stopRecord and cancelRecord are synchronized and act
 * only while isRecording is set, so whichever of the user or the limit thread gets there first
 * releases the recorder, and the other call does nothing. A stop sorts the length into too short,
 * too long or normal; a cancel deletes the file.
 */
package com.sylelin.bio.common.util;

import android.media.MediaRecorder;
import android.os.Environment;

import com.sylelin.bio.CommAppConstants;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
	
	//录音文件名
	private String voiceFileName = null;
	
	//是否在录音标志（录音线程与超时线程都读写它）
	private volatile boolean isRecording = false;
	
	//开始录音时间
	private long startTime;
	//结束录音时间
	private long stopTime;
	
	//最短录音时间
	public static final int MIN_TIME_LEN = 1*1000;
	//最长录音时间
	public static final int MAX_TIME_LEN = 60*1000;
	
	//录音机
	private MediaRecorder recorder;
	
	private Thread timeLimitThread;
	/**
	 * Reset before each limit thread starts, so a timeout left over from an earlier recording
	 * cannot trigger a stop.
	 */
	private boolean isTimeOut = false;
	private Runnable timeLimitRunnable = new Runnable() {		
		@Override
		public void run() {		
			// Loops without sleeping until recording ends or the limit passes; a user stop clears
			// isRecording and ends the loop with no timeout.
			while(isRecording){
				long time = System.currentTimeMillis() - startTime;
				if(time > MAX_TIME_LEN){
					isTimeOut = true;
					break;
				}
			}			
			if(isTimeOut){
				System.out.println("录音时间最大"+MAX_TIME_LEN+",自动关闭录音");
				// The elapsed time is already over MAX_TIME_LEN, so stopRecord reports
				// onRecordTooLong, and it does so on this thread rather than the caller's.
				stopRecord();
			}
		}
	};
	
	/**
	 * 录音监听器
	 */
	public interface AudioRecorderListener{
		
		/**
		 * 开始录音回调
		 */
		void onRecordStart();
		
		/**
		 * 停止录音回调
		 */
		void onRecordStop(String voiceName,long length);
		
		/**
		 * 取消录音回调
		 */
		void onRecordCancel();
		
		/**
		 * 录音时间过短
		 */
		void onRecordTooShot();
		
		/**
		 * 录音时间过长
		 */
		void onRecordTooLong(String voiceName,long length);
	}
	
	private AudioRecorderListener audioRecorderListener;
	
	public AudioRecorder(AudioRecorderListener audioRecorderListener){
		this.audioRecorderListener = audioRecorderListener;

	}
	
	/**
	 * 开始录音
	 * @throws  IOException
	 */
	public void startRecord() throws IOException{
		String state = Environment.getExternalStorageState();
		if(!state.equals(Environment.MEDIA_MOUNTED)){
			throw new IOException("SD Card is not mounted,It is  " + state + ".");
		}
		// 获取amr录音文件存储路径
		String saveVoiceFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + CommAppConstants.WY_VOICE_PATH_DIR;		
		// 创建目录
		File dir = new File(saveVoiceFileDir);
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				throw new IOException("Path to file could not be created");
			}
		}
		
		// 生成amr文件名
		voiceFileName = VoiceFileUtils.getVoiceFileName();
		// 生成amr文件saveVoiceFile
		String saveVoiceFilePath = saveVoiceFileDir + voiceFileName + ".amr";		
		
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); 
		recorder.setOutputFile(saveVoiceFilePath);
		try {
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			// 麦克风被占用或无权限时释放刚创建的录音机
			recorder.release();
			throw e;
		}
		audioRecorderListener.onRecordStart();
		// isRecording and startTime are both set before the limit thread starts, so its first
		// check sees a running recording with a valid start time.
		isRecording = true;
		System.out.println("开始录制");

		startTime = System.currentTimeMillis();
		
		//录制时间超过最长录音时间时自动停止
		timeLimitThread = new Thread(timeLimitRunnable);
		isTimeOut = false;
		timeLimitThread.start();
	}
	
	/**
	 * 停止录音
	 */
	public synchronized void stopRecord(){		
		if(isRecording){
			// stop throws when no audio arrived yet; the recorder is released all the same
			try {
				recorder.stop();
			} finally {
				recorder.release();
				isRecording = false;
			}
			stopTime = System.currentTimeMillis();
			long sumTime = stopTime - startTime;
			// Example: 800 ms gives too short, 60000 ms or more gives too long, and 5000 ms gives
			// a normal stop; exactly 1000 ms also counts as too short.
			if(sumTime <= AudioRecorder.MIN_TIME_LEN){
				audioRecorderListener.onRecordTooShot();
			}else if(sumTime >= AudioRecorder.MAX_TIME_LEN){
				audioRecorderListener.onRecordTooLong(voiceFileName,sumTime);
			}else{
				audioRecorderListener.onRecordStop(voiceFileName,sumTime);
			}
		}
		System.out.println("停止录制");
	}
	
	/**
	 * 取消录音
	 */
	public synchronized void cancelRecord(){
		if(isRecording){
			try {
				recorder.stop();
			} finally {
				recorder.release();
				isRecording = false;
			}
			
			audioRecorderListener.onRecordCancel();
			
			//删除录音文件
			String recordFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() 
					+ CommAppConstants.WY_VOICE_PATH_DIR 
					+ voiceFileName 
					+ ".amr";
			File file = new File(recordFilePath); 
			if (file != null && file.exists()) { 
				file.delete(); 
				System.out.println("删除录音文件");
			} 
		}
		System.out.println("取消录制");
	}

	/**
	 * 是否正在录音
	 * @return boolean
	 */
	public boolean isRecording() {
		return isRecording;
	}
}
