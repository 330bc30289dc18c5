/*
 * Separates the network side from the decoder. putData copies each H.264 frame into a bounded
 * queue. A worker thread started by init feeds the frames to MediaCodec, renders each ready output
 * buffer to the surface and records the output size. The running flag ties these together: init
 * sets it only after the codec starts, putData drops everything while it is false, and StopThread
 * clears it, empties the queue and releases the codec.
 */
package com.fenrinia.xc9000ua.rtsp.MediaCodec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * H.264 decoder for the remote video: frames queued by putData are decoded on a worker thread
 * onto the given surface. isConnecting turns true with the first decoded frame, whose size
 * lands in videoWidth / videoHeight.
 */
public class SponVDecode {
    public volatile boolean isConnecting = false;
    public volatile int videoWidth = 0;
    public volatile int videoHeight = 0;
    /**
     * Holds at most 60 frames; when it is full, the newest frame is dropped, not an older one.
     */
    private final ArrayBlockingQueue<byte[]> frames = new ArrayBlockingQueue<>(60);
    private MediaCodec decoder;
    private volatile boolean running = false;

    public void init(Surface surface, int width, int height) {
        try {
            decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            decoder.configure(format, surface, null, 0);
            decoder.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (decoder != null) {
                decoder.release();
            }
            // On failure, decoder is null and running stays false, so later putData calls are
            // ignored.
            decoder = null;
            return;
        }
        running = true;
        new Thread(this::decodeLoop, "SponVDecode").start();
    }

    /**
     * Drops the frame when the queue is full.
     */
    public void putData(byte[] data, int size) {
        if (!running) {
            return;
        }
        // The frame is copied because the caller may reuse its buffer after the call returns.
        byte[] frame = new byte[size];
        System.arraycopy(data, 0, frame, 0, size);
        frames.offer(frame);
    }

    private void decodeLoop() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (running) {
            try {
                // The 100 ms timeout lets the loop notice running turning false even when no
                // frames arrive.
                byte[] frame = frames.poll(100, TimeUnit.MILLISECONDS);
                if (frame == null) {
                    continue;
                }
                int inIndex = decoder.dequeueInputBuffer(10000);
                // If no input buffer frees up within 10 ms, the frame is dropped.
                if (inIndex >= 0) {
                    ByteBuffer buffer = decoder.getInputBuffer(inIndex);
                    buffer.clear();
                    buffer.put(frame);
                    // The presentation time is the current clock in microseconds, not a time taken
                    // from the stream.
                    decoder.queueInputBuffer(inIndex, 0, frame.length, System.nanoTime() / 1000, 0);
                }
                int outIndex = decoder.dequeueOutputBuffer(info, 10000);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = decoder.getOutputFormat();
                    videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                    videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                    isConnecting = true;
                } else if (outIndex >= 0) {
                    // Passing true renders the buffer onto the surface given to init.
                    decoder.releaseOutputBuffer(outIndex, true);
                    isConnecting = true;
                }
            } catch (InterruptedException e) {
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void StopThread() {
        // The worker sees running as false after its current pass and exits; the codec itself is
        // stopped and released from this calling thread.
        running = false;
        isConnecting = false;
        frames.clear();
        if (decoder != null) {
            try {
                decoder.stop();
                decoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            decoder = null;
        }
    }
}
