/*
 * Records mono 16-bit PCM from the microphone at 22050 Hz on its own thread and saves it as a WAV
 * file at Constant.RECODE_PATH. The constructor creates the AudioRecord. start() runs run(), which
 * recreates the file, starts capture and reads fixed-size chunks into memory until stopRecording
 * is called. stopRecording clears the flag, then under recordLock stops, releases and nulls the
 * recorder, which ends the loop. run() then writes the 44-byte header from getWavHeader followed
 * by all captured bytes. Each object records only once, because the recorder is never recreated
 * after release.
 */
package com.fenrinia.xc9000ua.media.AudioRecod;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.fenrinia.xc9000ua.common.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RecorderThread extends Thread {

	private static final String TAG = "RecorderThread";
	/**
	 * Volatile so the read loop sees a stop requested from another thread.
	 */
	private volatile boolean isRecording;
	/**
	 * Guards audioRecord so the recorder is never stopped and released while a read is in
	 * progress.
	 */
	private final Object recordLock = new Object();
	private File file;
	private AudioRecord audioRecord;
	private int bufferSizeInBytes;

	private int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
	private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;  
    private int sampleRate = 22050;   
    int volumeSize = 0;

	public RecorderThread() {
		
		// audioRecord is still null here, so this only clears the recording flag.
		stopRecording();   
		// getMinBufferSize returns a negative error code when the rate, channel and encoding
		// combination is unsupported.
		bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRate, channelConfiguration, audioEncoding);
		Log.i(TAG, "bufferSizeInBytes="+bufferSizeInBytes);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfiguration, audioEncoding, bufferSizeInBytes);
	}
	
	@Override
	public void run() {
		String path = Constant.RECODE_PATH;
		try {
			file = new File(path);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			
			// Any earlier recording at this path is removed so the new file starts empty.
			if (!file.exists()) {
				file.createNewFile();
			} else {
				file.delete();
				file.createNewFile();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		OutputStream fos = null;
		ByteArrayOutputStream baos=null;
		try {
			baos = new ByteArrayOutputStream();  
			// If the recorder was already released or failed to start, isRecording stays false and
			// the empty file is deleted.
			startRecording();
			if (!isRecording) {
				Log.e(TAG, "recorder did not start, no WAV written");
				file.delete();
				return;
			}
			byte[] audiodata = new byte[bufferSizeInBytes];
			Log.e("ssss====", isRecording+"ss");
			while(isRecording) {
				int read;
				// Holding the lock during the read makes stopRecording wait for that read to
				// return before it releases the recorder.
				synchronized (recordLock) {
					// stopRecording nulls the field after releasing it, which ends the loop even
					// if the flag check had already passed.
					if (audioRecord == null) {
						break;
					}
					read = audioRecord.read(audiodata, 0, bufferSizeInBytes);
				}
				// read returns zero or a negative error code when nothing was captured; only
				// positive counts are kept.
				if (read > 0) {
					baos.write(audiodata, 0, read);
					baos.flush();
				}
				Log.i(TAG, "audio byte len="+audiodata.length);
			}
			
			// The whole recording stays in memory until stop: 22050 samples per second at 2 bytes
			// each is 44100 bytes per second, about 2.6 MB per minute.
			byte[] data = baos.toByteArray(); 
			fos = new FileOutputStream(file);
			// The header needs the data length, which is why every sample is buffered before
			// anything is written.
			fos.write(getWavHeader(data.length));
			fos.write(data);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (fos != null) {
			    try {
			    	fos.close();
			    } catch (IOException e) {
			    	e.printStackTrace();
			    }
			}
			if (baos!=null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 开始录音
	 */
	public void startRecording() {
		try {
			if(audioRecord != null){
				// If this throws, the exception is only printed and isRecording stays false, which
				// run() treats as a failed start.
				audioRecord.startRecording();
				isRecording = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 使录音停止
	 */
	public void stopRecording() {
		// The flag is cleared before taking the lock so the loop stops at its next check; the lock
		// then waits out any read in progress.
		isRecording = false;
		synchronized (recordLock) {
			try {
				if(audioRecord != null){
					audioRecord.stop();
					audioRecord.release();
					audioRecord = null;
					isRecording = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 获取AudioRecord参数
	 * 
	 * @return audioRecord
	 */
	public AudioRecord getAudioRecord() {
		return audioRecord;
	}
	
	public int getVolumeSize() {
		return volumeSize;
	}
	
	/**
	 * Builds the 44-byte PCM WAV header for sourceSize data bytes; every multi-byte field is
	 * little-endian, and only the low 32 bits of the size are written.
	 */
	public byte[] getWavHeader(long sourceSize){
    	// WAV RIFF Format
        /*
           0   bChunkID[4]  // "RIFF" # 52 49 46 46
           4   long         // FileSize - bchunkID - sizeof( long ) 
           8   bFormat[4]   // "WAVE" # 57 41 56 45
          12   bSubchunk1ID[4]  // usually "fmt "
          16   long         // Subchunk1Size 16 for PCM.  This is the size of the rest of the Subchunk which follows this number.          
          20   short int    // AudioFormat 1 for PCM
          22   short int    // NumChannels Mono = 1
          24   long         // SampleRate 
          28   long         // ByteRate = SampleRate * NumChannels * bitsPerSample/8
          32   short int    // BlockAlign = NumChannels * BitsPerSample/8
          34   short int    // BitsPerSample
          36   bSubchunk2ID[4]  // usually "data"
          40   long         // BufferSize	
        */
    	int addSize = 36; 		//sub-header size
    	// RIFF size is the file length minus 8: 36 header bytes plus data, e.g. 44100 data bytes
    	// give 44136, written as 0x68 0xAC 0x00 0x00.
    	int totalLen = addSize + (int) sourceSize;
        int sampleRate  = this.sampleRate;
        
        // These must match channelConfiguration and audioEncoding, which fix mono 16-bit capture.
        int channelNum  		= 1;  			//Mono
        int bitsPerSample		= 16;			//16位
        // For 22050 Hz mono 16-bit: byteRate = 22050*1*16/8 = 44100 and blockAlign = 2.
        int byteRate 			= (sampleRate * channelNum * bitsPerSample) / 8;  
        int blockAlign 			= (channelNum * bitsPerSample) / 8;
        
        long dataChunkSize = sourceSize;
        
        byte [] header = new byte[44];
        
		header[0]='R';	// RIFF
		header[1]='I';
		header[2]='F';
		header[3]='F';
		
        header[4] = (byte) (totalLen & 0xFF); 
        header[5] = (byte) ((totalLen >> 8) & 0xFF);
        header[6] = (byte) ((totalLen >> 16) & 0xFF);
        header[7] = (byte) ((totalLen >> 24) & 0xFF);
              
		header[8]='W';	// WAVE
		header[9]='A';
		header[10]='V';
		header[11]='E';
		header[12]='f';	// 'fmt ' chunk
		header[13]='m';
		header[14]='t';
		header[15]=' ';
		header[16]=16; 	// 4 bytes: size of 'fmt ' chunk
		header[17]=0;
		header[18]=0;
		header[19]=0;
		header[20]=1; 	// format = 1
		header[21]=0;
		header[22]=(byte) channelNum;
		header[23]=0;
           
        header[24] = (byte) (sampleRate & 0xFF);  
        header[25] = (byte) ((sampleRate >> 8) & 0xFF);  
        header[26] = (byte) ((sampleRate >> 16) & 0xFF);  
        header[27] = (byte) ((sampleRate >> 24) & 0xFF);
    
        header[28] = (byte) (byteRate & 0xFF);  
        header[29] = (byte) ((byteRate >> 8) & 0xFF);  
        header[30] = (byte) ((byteRate >> 16) & 0xFF);  
        header[31] = (byte) ((byteRate >> 24) & 0xFF);  
          
        header[32] = (byte) (blockAlign & 0xFF);  
        header[33] = (byte) ((blockAlign >> 8) & 0xFF);  
        
        header[34] = (byte) bitsPerSample; 
        header[35] = 0;  	
         
        header[36] = 'd';	// 'data' chunk
		header[37] = 'a';
		header[38] = 't';
		header[39] = 'a';
           
        header[40] = (byte) (dataChunkSize & 0xFF);  
        header[41] = (byte) ((dataChunkSize >> 8) & 0xFF);  
        header[42] = (byte) ((dataChunkSize >> 16) & 0xFF);  
        header[43] = (byte) ((dataChunkSize >> 24) & 0xFF);
           
        return header;
    }
	
	/**
	 * False before start(), once a stop is requested, and after run() returns.
	 */
	public boolean isRecording() {
		return isAlive() && isRecording;
	}

	/**
	 * The capture loop does not compute this value; it holds whatever is set here.
	 */
	public void setVolumeSize(int volumeSize) {
		this.volumeSize = volumeSize;
	}
}
