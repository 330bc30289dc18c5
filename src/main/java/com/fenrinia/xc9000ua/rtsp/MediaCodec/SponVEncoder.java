package com.fenrinia.xc9000ua.rtsp.MediaCodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.fenrinia.xc9000.XC9000UA;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * H.264 encoder for the local camera: YUV frames queued by putYUVData are encoded on a worker
 * thread and handed to the SIP engine with videowrite.
 */
public class SponVEncoder {
    private final ArrayBlockingQueue<byte[]> yuvQueue = new ArrayBlockingQueue<>(10);
    private final MediaCodec encoder;
    private XC9000UA xcUa;
    private volatile boolean running = false;
    private final boolean nv21;

    private SponVEncoder(MediaCodec encoder, boolean nv21) {
        this.encoder = encoder;
        this.nv21 = nv21;
    }

    /**
     * A started encoder, or null when the device has no H.264 encoder for these settings.
     * encoderMode 1 takes the camera's NV21 frames (V before U); each chroma pair is swapped to the
     * U-first order of the semi-planar colour format before encoding.
     */
    public static SponVEncoder getInstance(int width, int height, int frameRate, int bitRate, int encoderMode) {
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, encoderMode == 1
                    ? MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                    : MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return new SponVEncoder(codec, encoderMode == 1);
        } catch (Exception e) {
            e.printStackTrace();
            if (codec != null) {
                codec.release();
            }
            return null;
        }
    }

    public void setXC9000UA(XC9000UA xcUa) {
        this.xcUa = xcUa;
    }

    /**
     * Drops the frame when the queue is full.
     */
    public void putYUVData(byte[] data, int length) {
        if (running) {
            yuvQueue.offer(data);
        }
    }

    public void StartEncoderThread() {
        running = true;
        new Thread(this::encodeLoop, "SponVEncoder").start();
    }

    private void encodeLoop() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (running) {
            try {
                byte[] yuv = yuvQueue.poll(100, TimeUnit.MILLISECONDS);
                if (yuv == null) {
                    continue;
                }
                // NV21 chroma starts after the Y plane, two thirds in; swap each V,U pair to U,V.
                for (int i = yuv.length * 2 / 3; nv21 && i + 1 < yuv.length; i += 2) {
                    byte v = yuv[i];
                    yuv[i] = yuv[i + 1];
                    yuv[i + 1] = v;
                }
                int inIndex = encoder.dequeueInputBuffer(10000);
                if (inIndex >= 0) {
                    ByteBuffer buffer = encoder.getInputBuffer(inIndex);
                    buffer.clear();
                    buffer.put(yuv, 0, Math.min(yuv.length, buffer.remaining()));
                    encoder.queueInputBuffer(inIndex, 0, Math.min(yuv.length, buffer.capacity()), System.nanoTime() / 1000, 0);
                }
                int outIndex = encoder.dequeueOutputBuffer(info, 10000);
                while (outIndex >= 0) {
                    ByteBuffer out = encoder.getOutputBuffer(outIndex);
                    byte[] frame = new byte[info.size];
                    out.position(info.offset);
                    out.get(frame, 0, info.size);
                    if (xcUa != null) {
                        xcUa.videowrite(frame, frame.length);
                    }
                    encoder.releaseOutputBuffer(outIndex, false);
                    outIndex = encoder.dequeueOutputBuffer(info, 0);
                }
            } catch (InterruptedException e) {
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void StopThread() {
        running = false;
        yuvQueue.clear();
        try {
            encoder.stop();
            encoder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
