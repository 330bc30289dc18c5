/*
 * Plays 16-bit mono PCM through a streaming AudioTrack on the voice-call stream. Start opens and
 * starts the track at a given rate, WriteData pushes bytes to it, and Stop releases it and resets
 * the rate; writes made after Stop are ignored.
 */
package com.fenrinia.xc9000ua.rtsp.MediaCodec;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Speaker playback of 16-bit mono PCM on the voice-call stream.
 */
public class WaveOutWrapper {
    public int WAVE_DATA_SIZE_PCM = 320;
    private AudioTrack audioTrack;
    private int sampleRate = 0;

    public void Start(int sampleRate) {
        this.sampleRate = sampleRate;
        int minSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is the larger of the device minimum and four 320-byte frames, and MODE_STREAM
        // lets WriteData feed audio piece by piece.
        audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, WAVE_DATA_SIZE_PCM * 4), AudioTrack.MODE_STREAM);
        audioTrack.play();
    }

    public boolean IsOpen() {
        return audioTrack != null;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void WriteData(byte[] data, int offset, int size) {
        if (audioTrack != null) {
            // In stream mode this blocks until the bytes fit in the track's buffer.
            audioTrack.write(data, offset, size);
        }
    }

    public void Stop() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
        sampleRate = 0;
    }
}
