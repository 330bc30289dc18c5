/*
 * Opens the microphone as a voice-communication AudioRecord at the given rate, then hands out
 * fixed-size PCM frames from Read until Stop releases it. Start must run before Read returns data,
 * and IsOpen and getSampleRate tell whether Start has run since the last Stop.
 */
package com.fenrinia.xc9000ua.rtsp.MediaCodec;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Microphone capture: 16-bit mono PCM frames of WAVE_DATA_SIZE_PCM bytes.
 */
public class WaveInWrapper {
    /**
     * Bytes per frame: at 16-bit mono, 320 bytes are 160 samples, which is 20 ms at 8000 Hz.
     */
    public int WAVE_DATA_SIZE_PCM = 320;
    private AudioRecord audioRecord;
    private int sampleRate = 0;

    @SuppressLint("MissingPermission")
    public void Start(int sampleRate) {
        this.sampleRate = sampleRate;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is the larger of the device minimum and four frames (1280 bytes), so the
        // recorder can hold several frames between reads.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, WAVE_DATA_SIZE_PCM * 4));
        audioRecord.startRecording();
    }

    public boolean IsOpen() {
        return audioRecord != null;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * One frame, or null when not open or nothing was read.
     */
    public byte[] Read() {
        if (audioRecord == null) {
            return null;
        }
        byte[] data = new byte[WAVE_DATA_SIZE_PCM];
        // This read blocks until the frame is filled or fails. A zero or negative error code
        // yields null, while a short positive read still returns the whole array with its tail
        // left as zeros.
        int read = audioRecord.read(data, 0, data.length);
        return read > 0 ? data : null;
    }

    public void Stop() {
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        sampleRate = 0;
    }
}
