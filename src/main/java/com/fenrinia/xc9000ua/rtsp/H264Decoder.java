/*
 * Rebuilds H.264 NAL units from RTP packets and decodes them onto a Surface with MediaCodec. Call
 * SetDecoderSurface, then Start, then AnalyseData for each received packet, then Stop.
 * FillH264Data reads the RTP header at fixed offsets. It writes each unit in Annex-B form, with a
 * 00 00 00 01 start code, into a 512 KB buffer. When a unit is complete, it queues it through
 * InputData and drains one output frame with DecoderData. Start and Stop take the VideoDecoder
 * mutex from MutexManager. After more than 60 consecutive input timeouts, the decoder restarts
 * itself.
 */
package com.fenrinia.xc9000ua.rtsp;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class H264Decoder{
	private MediaCodec mDecodeMediaCodec;			//视频解码
	private Surface mDecoderSurface;
	/**
	 * Timeout in microseconds for both dequeue calls, i.e. 10 ms.
	 */
	private int BUFFER_TIMES = 10000;
	private int BUFFER_IN_TIMES = -1;
	private ByteBuffer[] mDecodeInputBuffers;
	private ByteBuffer[] mDecodeOutputBuffers;

	/**
	 * Counts consecutive input-buffer timeouts; the decoder restarts once it exceeds 60.
	 */
	private int inputErrorCount = 0;
	/**
	 * Taken from the decoder's output format; stays 0 until the first format change is reported.
	 */
	public int videoWidth = 0;
	public int videoHeight = 0;
	/**
	 * isDecoding gates AnalyseData and InputData; startDecode is true while a unit is being
	 * assembled with no sequence gap.
	 */
	private boolean isDecoding = false, startDecode=false;
	private boolean ignorePFrame = false;
	private MediaFormat format;
	/**
	 * -1 means no packet has arrived since construction or Stop, so the next packet skips the gap
	 * check.
	 */
	private int prev_packet_seq = -1;
	private int prev_packet_ssrc = -1;
	private List<Byte> groupByteList = new ArrayList<Byte>();
	
	/**
	 * Holds one NAL unit being assembled; a unit that would exceed this buffer is dropped.
	 */
	private byte[] groupByteList2;
	private int groupByteIndex;
	
	private String TAG = this.getClass().getSimpleName();
	
	public H264Decoder(){
		inputErrorCount = 0;
		ignorePFrame = false;
		
		groupByteList2 = new byte[1024*512];
		groupByteIndex = 0;
	}
	
	
	public void SetDecoderSurface(Surface s)
	{
		mDecoderSurface = s;
	}
	
	private void DecoderData(){
		try {
		MediaCodec.BufferInfo mRecInfo = new MediaCodec.BufferInfo();
		// Waits up to BUFFER_TIMES for one decoded frame; since this runs once per queued unit, at
		// most one frame is drained per input.
		int index = mDecodeMediaCodec.dequeueOutputBuffer(mRecInfo, BUFFER_TIMES);

		
		if (index >= 0){
			// Passing true renders the frame to the configured Surface as the buffer is returned.
			mDecodeMediaCodec.releaseOutputBuffer(index, true);
		}
		
		// The output size can differ from the Config size the decoder was configured with.
		if(index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED){
			MediaFormat newFormat = mDecodeMediaCodec.getOutputFormat();
			this.format = newFormat;
			this.videoWidth = newFormat.getInteger(MediaFormat.KEY_WIDTH);
			this.videoHeight = newFormat.getInteger(MediaFormat.KEY_HEIGHT);
		}
		
		if (index < 0)
		{
			if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) 
			{
				// Subsequent data will conform to new format.
                MediaFormat outputFormat = mDecodeMediaCodec.getOutputFormat();
                Log.d(TAG,"INFO_OUTPUT_FORMAT_CHANGED: " + outputFormat.toString());          
            } 
			else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) 
			{
            	// the buffers have changed, use the new buffers
            	mDecodeOutputBuffers = mDecodeMediaCodec.getOutputBuffers();
                Log.d(TAG,"INFO_OUTPUT_BUFFERS_CHANGED: " + mDecodeOutputBuffers.length);
            } 
			else 
			{

            	// Any other negative index, such as INFO_TRY_AGAIN_LATER when no frame was ready
            	// in time, is only logged.
            	Log.d(TAG,"H264 Decoder try agin: " + index);
            }
		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Bytes 0..11 are the fixed RTP header, byte 12 is the NAL header or FU indicator and, for
	 * FU-A, byte 13 is the FU header.
	 */
	private void FillH264Data(byte []buffer,int bufferLen)
	{
		// 14 bytes is the smallest packet that holds both the RTP header and an FU header.
		if(null==buffer || bufferLen<14)
		{
			Log.d(TAG,"FillH264Data too short: "+bufferLen);
			return;
		}
		// Timestamp (bytes 4..7) and sequence number (bytes 2..3) are big-endian, so they are
		// passed to ByteToInt with the lowest byte first; e.g. 0x01 0x02 at bytes 2..3 give 258.
		int timeStamp  = ConstVar.ByteToInt(buffer[7],buffer[6],buffer[5],buffer[4]);
		int seq = ConstVar.ByteToInt(buffer[3],buffer[2],(byte)(0),(byte)(0));
		
		// Type 28 is FU-A; the RTP marker is the top bit of byte 1.
		byte dataType =  (byte)( buffer[12]&0x1f);
		byte marker = (byte)(((buffer[1]>>7) &0x01 ));
		// A single-NAL packet is a complete unit, so it is submitted on its own whatever its
		// marker says.
		if(dataType!=28)
			marker = 1;
		
		
		if(prev_packet_seq!=-1)
		{
			// A gap in sequence numbers discards the partial unit. The wrap from 65535 to 0 is
			// not a gap.
			if(seq!=((prev_packet_seq+1)&0xffff))
			{
				// After a gap, only a new FU-A start or a single-NAL packet can begin the next
				// unit.
				startDecode = false;
				groupByteIndex = 0;
			}
		}
		prev_packet_seq =seq;
		// FU-A continuation fragments are dropped until the next start fragment.
		if(dataType==28 && ((buffer[13]>>7)&0x01)==0 && startDecode==false)
			return;
		
		int appendLen;
		if(dataType==28)
		{
			// E.g. a 1400-byte packet adds 1391 bytes as an FU-A start, 1386 as a continuation, or
			// 1392 as a single NAL.
			appendLen = (((buffer[13]>>7)&0x01)==1) ? (4 + bufferLen - 13) : (bufferLen - 14);
		}
		else
		{
			appendLen = 4 + bufferLen - 12;
		}
		// The check runs before anything is written, so the buffer never overflows; the whole
		// partial unit is discarded.
		if(groupByteIndex + appendLen > groupByteList2.length)
		{
			Log.d(TAG,"FillH264Data frame too large, dropped: "+(groupByteIndex + appendLen));
			startDecode = false;
			groupByteIndex = 0;
			return;
		}
		
		int ssrc = ConstVar.ByteToInt(buffer[11],buffer[10],buffer[9],buffer[8]);
		startDecode = true;
		ignorePFrame = false;
		prev_packet_ssrc =ssrc;
		// 28: FU-A 分片
		if(dataType==28)
		{
			byte kkk = (byte)( (buffer[13]>>7)&0x01);
			if( kkk ==1)
			{
				// 分片起始: 写入起始码并还原NAL头
				groupByteList2[groupByteIndex++] =0;
				groupByteList2[groupByteIndex++] =0;
				groupByteList2[groupByteIndex++] =0;
				groupByteList2[groupByteIndex++] =1;
				// The rebuilt NAL header takes the top three bits from the FU indicator and the
				// type from the FU header, e.g. 0x7C and 0x85 give 0x65.
				byte dataByte =(byte)( buffer[12]&0xe0 | (buffer[13] &0x1f));
				// This overwrites the FU header in the caller's array so the copy from byte 13
				// carries the rebuilt header.
				buffer[13]=dataByte;
				System.arraycopy(buffer,13,groupByteList2,groupByteIndex,bufferLen-13);
				groupByteIndex+=(bufferLen-13);
			}
			else
			{
				System.arraycopy(buffer,14,groupByteList2,groupByteIndex,bufferLen-14);
				groupByteIndex+=(bufferLen-14);
			}
		}
		else
		{
			groupByteList2[groupByteIndex++] =0;
			groupByteList2[groupByteIndex++] =0;
			groupByteList2[groupByteIndex++] =0;
			groupByteList2[groupByteIndex++] =1;
			System.arraycopy(buffer,12,groupByteList2,groupByteIndex,bufferLen-12);
			groupByteIndex+=(bufferLen-12);
		}
		
		
		if(marker ==1)
		{
			// Copies exactly the assembled bytes and resets the index so the next packet starts a
			// new unit.
			int size = groupByteIndex;
			
			byte[] packetData =new byte[size];
			Log.d(TAG,"dataType ok Data len:"+size);
			
			System.arraycopy(groupByteList2,0,packetData,0,groupByteIndex);
			groupByteIndex = 0;
			
			if(ignorePFrame==false)
			{
				// The RTP timestamp is passed unchanged as the presentation time; a frame is
				// drained only when the unit was queued.
				if(InputData(packetData,0,packetData.length,timeStamp, 0)==true)
				{
					DecoderData();
				}
			}
		}
	}

	private void FillH264Data2(byte []buffer,int bufferLen) {
		if (bufferLen < 14) {
			Log.d(TAG, "FillH264Data too short: " + bufferLen);
			return;
		}
		int time_stamp = ConstVar.ByteToInt(buffer[7], buffer[6], buffer[5], buffer[4]);

		byte dataType = (byte) (buffer[12] & 0x1f);
		byte marker = (byte) (((buffer[1] >> 7) & 0x01));
		if (dataType != 28)
			marker = 1;

		byte startCode0 = (byte) (0);
		byte startCode1 = (byte) (0);
		byte startCode2 = (byte) (0);
		byte startCode3 = (byte) (1);
		
		
		boolean IsKeyFrame = false;
		if ((byte) (buffer[13] & 0x1f) == 5 && dataType == 28) // IDR slice inside FU-A
		{
			IsKeyFrame = true;
		}
		
		if (IsKeyFrame==true || dataType==7 || dataType==8) // sps pps key frame
		{
			ignorePFrame = false;
		}
		

		if (dataType == 28) {
			byte kkk = (byte) ((buffer[13] >> 7) & 0x01);
			if (kkk == 1) {
				groupByteList.add(startCode0);
				groupByteList.add(startCode1);
				groupByteList.add(startCode2);
				groupByteList.add(startCode3);	
				byte dataByte = (byte) (buffer[12] & 0xe0 | (buffer[13] & 0x1f));
				groupByteList.add(dataByte);
			} 
			for (int i = 0; i < bufferLen - 14; i++) {
				groupByteList.add(buffer[i + 14]);
			}
			groupByteList.add(startCode0);
			groupByteList.add(startCode1);
			groupByteList.add(startCode2);
			groupByteList.add(startCode3);
			
			for (int i = 0; i < bufferLen - 12; i++) {
				groupByteList.add(buffer[i + 12]);
			}

			if (marker == 1) {
				int size = groupByteList.size();

				byte[] packetData = new byte[size];

				for (int i = 0; i < size; i++) {
					packetData[i] = groupByteList.get(i).byteValue();
				}
				groupByteList.clear();

				if (ignorePFrame == false ) {
					if(InputData(packetData,0,packetData.length,time_stamp, 0)==true)
					{
						DecoderData();
					}
				}
			}
		}
	}
	
	/**
	 * Returns false when decoding is off, when no input buffer frees up within BUFFER_TIMES, or
	 * when an exception occurs.
	 */
	private boolean InputData(byte[] buffer, int offset, int length, int timestamps, int flags)
	{
		if(isDecoding==false)
			return false;
		try {
			int index = mDecodeMediaCodec.dequeueInputBuffer(BUFFER_TIMES);
			if(index<0)
			{
				Log.d(TAG, "no input available yet: "+inputErrorCount);
				inputErrorCount+=1;
				// On the 61st consecutive timeout the codec is rebuilt by Stop and Start, which
				// also reset the counter and the reassembly state.
				if(inputErrorCount>60)
				{
					Log.d(TAG, "input available too much, reset decoder!!!");
					MutexManager.GetInstance().MutexLock(MutexManager.MutexType.VideoDecoder,false);
					Stop();
					MutexManager.GetInstance().MutexLock(MutexManager.MutexType.VideoDecoder,true);
					Start();
				}
				return false;
			}
			
			ByteBuffer inputBuffer = mDecodeInputBuffers[index];
			// clear() sets the position to 0 so the unit is written from the start of the codec
			// buffer.
			inputBuffer.clear();
			inputBuffer.put(buffer, offset, length);
			mDecodeMediaCodec.queueInputBuffer(index, offset, length, timestamps, flags);
			// A successful queue resets the consecutive-timeout count.
			inputErrorCount = 0;
	        	return true;
		} 
		catch (Exception e) 
		{
			MutexManager.GetInstance().MutexLock(MutexManager.MutexType.VideoDecoder,false);
           e.printStackTrace();
       }
		return false;
	}

	/**
	 * 处理收到的一个RTP数据包。
	 */
	public void AnalyseData(byte []recv1,int recvPacketLen)
	{
		// Packets that arrive before Start or after Stop are dropped.
		if (isDecoding==false)
		{
			Log.d(TAG, "AnalyseData isDecoding="+isDecoding);
			return;
		}
		try 
		{
			// A malformed packet that raises an exception, such as an out-of-range index, is
			// logged and skipped.
			FillH264Data(recv1,recvPacketLen);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void Start()
	{
		
		MutexManager.GetInstance().MutexLock(MutexManager.MutexType.VideoDecoder,true);  	
		try {

			// Does nothing if decoding is already running or no Surface has been set.
			if(isDecoding==false &&  mDecoderSurface!=null )
			{
				MediaFormat mDecodeFormat = MediaFormat.createVideoFormat(
						MediaFormat.MIMETYPE_VIDEO_AVC, Config.VIDEO_ENC_WIDTH, Config.VIDEO_ENC_HEIGHT);
			
				mDecodeMediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
				mDecodeMediaCodec.configure(mDecodeFormat, mDecoderSurface, null, 0);
				mDecodeMediaCodec.start();
				// InputData indexes this array with the index returned by dequeueInputBuffer.
				mDecodeInputBuffers = mDecodeMediaCodec.getInputBuffers();
				mDecodeOutputBuffers = mDecodeMediaCodec.getOutputBuffers();
				
				Log.d(TAG, "mDecodeInputBuffers count:"+mDecodeInputBuffers.length);
				Log.d(TAG, "mDecodeOutputBuffers count:"+mDecodeOutputBuffers.length);
				
				inputErrorCount = 0;
				// Set last, so AnalyseData passes packets on only once the codec has started.
				isDecoding = true;
			}
		} 
		catch (Exception e) 
		{
			Log.d(TAG, "Start Err:"+e.getMessage());
            e.printStackTrace();
			// A codec created before the failure is released so the next Start begins from
			// scratch.
			if(isDecoding==false && mDecodeMediaCodec!=null)
			{
				mDecodeMediaCodec.release();
				mDecodeMediaCodec = null;
			}
        }
		MutexManager.GetInstance().MutexLock(MutexManager.MutexType.VideoDecoder,false);
		
        return;
	}
	
	public void Stop()
	{
		MutexManager.GetInstance().MutexLock(MutexManager.MutexType.VideoDecoder,false);
		try{
			if( (mDecodeMediaCodec!=null) )
			{
				try {
					mDecodeMediaCodec.stop();
				} finally {
					// release runs even if stop throws, and the field is nulled afterwards either
					// way.
					mDecodeMediaCodec.release();
				}
			}
		} 
		catch (Exception e) 
		{
			Log.d(TAG, "Stop Err r...."+e.getMessage());
			e.printStackTrace();
        }
		// After this, the next unit can only begin with a start fragment or a single NAL, and
		// prev_packet_seq of -1 skips the gap check for the first packet.
		isDecoding = false;
		mDecodeMediaCodec = null;
		inputErrorCount = 0;
		ignorePFrame = false;
		startDecode = false;
		prev_packet_seq = -1;
		
		Log.d(TAG, "Stop Video Decoder....");
		
	}
	
	public boolean IsRunning()
	{
		return isDecoding;
	}
	
	
}
