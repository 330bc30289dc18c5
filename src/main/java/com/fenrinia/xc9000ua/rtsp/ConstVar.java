/*
 * Shared audio and packet constants plus small byte helpers.
 */
package com.fenrinia.xc9000ua.rtsp;

public class ConstVar {
 	public static final int BCT_SAMPLE_RATE = 22050;
 	public static final int TALK_SAMPLE_RATE = 8000;
 	
	public static final int MAX_VIDEO_PACKAGE_SIZE = 1500;					// 视频UDP数据包的最大值
	public static final int MAX_PACKAGE_SIZE = 1500;
	 
	public static final int DGRAMHEADER_HEADER_SIZE = 8;

	/**
	 * Little-endian: b1 is the lowest byte, and masking stops sign extension, e.g. (0x01, 0x02, 0,
	 * 0) gives 513.
	 */
	public static int ByteToInt(byte b1, byte b2, byte b3, byte b4) {
		int i = 0;
		i = ((b1 & 0xff) << 0)+i;
		i = ((b2 & 0xff) << 8)+i;
		i = ((b3 & 0xff) << 16)+i;
		i = ((b4 & 0xff) << 24)+i;
		return i;
	}
	
	public static final int WAVE_DATA_SIZE_PCM = 440;	//PCM有效数据吐字16进制大小
	public static final int WAVE_DATA_SIZE_ADPCM = 116;	//ADPCM有效数据吐字16进制大小
	
	public static String ByteToString(byte b) {
		int i = 0;
		// Subtracting 48 turns an ASCII digit into its value, e.g. '7' gives "7".
		i = ((b & 0xff) << 0) -48;		//减48 是为了字符转换 

		return i + "";
	}
	
	/**
	 * Lists signed byte values from start up to end, which is excluded, each followed by a space.
	 */
	public static String PrintBuffer(byte[] buffer, int start, int end){
		String log = "";
		for (int i = start; i < end; ++i) {
			byte b = buffer[i];
			log += Byte.toString(b)+" ";
		}
		return log;
	}
}
