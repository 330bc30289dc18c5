/*
 * Callback that receives a byte buffer together with its valid length.
 */
package com.fenrinia.xc9000ua.rtsp.MediaCodec;

public interface EncoderCallBack {
    public void Putdata(byte[] data, int len);
}
