/*
 * Video encode defaults; H264Decoder configures its decoder with this width and height.
 */
package com.fenrinia.xc9000ua.rtsp;

public class Config {
	public static int VIDEO_ENC_WIDTH = 1280;
	public static int VIDEO_ENC_HEIGHT = 720;
	public static int VIDEO_ENC_RATE = 20;
	public static boolean bExtraVideo = true;
}
