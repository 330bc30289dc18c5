/*
 * Runs two-way PCM audio for calls. A capture thread reads microphone frames from WaveInWrapper
 * and sends them through XC9000UA.audiowrite, either directly, scaled by a gain, or after feeding
 * them to the XC9000UA echo canceller together with a played-back frame. Incoming PCM arrives
 * through audio_waveOut into a bounded queue. That queue is drained by the capture thread while
 * the echo canceller is open, and by a separate playback thread while it is closed. echoOpened and
 * m_iechocancellerframelen are shared between threads under echoLock, and
 * Constant.current_sip_status decides whether echo cancellation applies. sample_goose_mic starts
 * capture, and closeSampleAudio stops capture and playback and closes the debug files.
 */
package com.fenrinia.xc9000ua.rtsp.MediaCodec;

import android.util.Log;

import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.common.Config;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.service.UAService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class AudioSample implements OnAudioEchoInterface {
    private static final String TAG = "AudioSample";

    /**
     * Loop condition of the capture thread; clearing it makes the thread stop after its current
     * frame.
     */
    private volatile boolean isSampleGooseMic = false;
    private static boolean isSampleWaveFile = false;
    static ReentrantLock sampleLock = new ReentrantLock();
    private WaveInWrapper waveIn;

    private static int waveOutSampleRate = 8000;
    private static int lastWaveOutSampleRate = 8000;

    private static int mic_sampleRate = 8000;
    /**
     * Attenuation setting; 0 means microphone data is sent unscaled.
     */
    int volumeSize = 0;
    /**
     * When true, the capture thread sends microphone data; when false, it sends the 320-byte field
     * buffer instead.
     */
    private volatile boolean isColseMic = true;
    private static AudioSample instance = null;


    private WaveOutWrapper waveOut;
    /**
     * Playback frames waiting to be played, filled by audio_waveOut and drained by either the
     * capture thread or the playback thread.
     */
    private LinkedBlockingQueue<byte[]> audioList = new LinkedBlockingQueue<byte[]>();//接收缓存

    /**
     * Field buffer sent in place of microphone data; no method here writes into it.
     */
    private byte[] bytes = new byte[320];

    private WaveFile waveFilePlayer = new WaveFile();
    private static boolean echoOpened = false;
    /**
     * Byte length of one echo-canceller frame, which is twice the value returned by
     * audioechocancelleropen; it stays at 320 until the canceller is opened.
     */
    private int m_iechocancellerframelen = 320;
    private int m_talk_bufsize = 3200;//默认200ms的缓存, pcm8K 一秒 16000 byte
    /**
     * Static, so it is shared by every instance; set only while a capture thread is inside its run
     * method.
     */
    private static boolean sampleThreadRunning = false;
    ReentrantLock echoLock = new ReentrantLock();
    private static List<byte[]> audio_sino_List = Collections.synchronizedList(new LinkedList<byte[]>());

    private static String path2 = "/mnt/sdcard/spon/test_speak.pcm";
    private static String pathmic = "/mnt/sdcard/spon/test_mic_read.pcm";
    private static String pathsend = "/mnt/sdcard/spon/test_mic.pcm";
    private static String pathsend2 = "/mnt/sdcard/spon/test_send.pcm";
    private BufferedOutputStream outputStreamread;
    private BufferedOutputStream outputStreammicread;
    private BufferedOutputStream outputStreamsend;
    private BufferedOutputStream outputStreamsend2;

    /**
     * Opens the canceller lazily from the capture thread. Returns false only when it has just
     * opened it, so the caller knows the frame length changed and must restart wave-in and drop
     * queued audio. Returns true when nothing changed: the status is neither 4 nor 6, AEC is off,
     * or the canceller is already open. echoLock is released on both paths inside the locked
     * block.
     */
    private boolean checkEchoInit() {
        if (Constant.current_sip_status != 4 &&
                Constant.current_sip_status != 6) {
            return true;
        }

        if (!Config.bEnableAec) {
            return true;
        }

        echoLock.lock();
        if (!echoOpened) {
            Log.d(TAG, "checkEchoInit: reInit echo");
            if (Constant.current_sip_status == 4) {
                XC9000UA.getmInstance().audioechocancellersetopt(AdvanceConfig.ECHO_TIME
                        , AdvanceConfig.ECHO_PERPACK
                        , AdvanceConfig.ECHO_BUFTIME);
            } else if (Constant.current_sip_status == 6) {
                XC9000UA.getmInstance().audioechocancellersetopt(AdvanceConfig.ECHO_TIME_CONF
                        , AdvanceConfig.ECHO_PERPACK_CONF
                        , AdvanceConfig.ECHO_BUFTIME_CONF);
            }

            if (Config.bEchowritefile) {
                // Example: if open returns 160, frames become 320 bytes, and that size is also
                // given to setaudiobufsize.
                m_iechocancellerframelen = 2 * XC9000UA.getmInstance().audioechocancelleropen(8000, true);
            } else {
                m_iechocancellerframelen = 2 * XC9000UA.getmInstance().audioechocancelleropen(8000, false);
            }
            XC9000UA.getmInstance().setaudiobufsize(m_iechocancellerframelen);
            echoOpened = true;
            echoLock.unlock();
            return false;
        }

        echoLock.unlock();
        return true;
    }

    /**
     * echoOpened is checked again under the lock, so two concurrent callers close the canceller
     * only once. The one-second sleep happens while echoLock is still held, so the capture
     * thread's echo step and checkEchoInit wait for it.
     */
    private void closeEcho() {
        if (echoOpened) {
            echoLock.lock();
            if (echoOpened) {
                XC9000UA.getmInstance().setaudiobufsize(320);

                echoOpened = false;

                if (Config.bEnableAec) {
                    XC9000UA.getmInstance().audioechocancellerclose();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            echoLock.unlock();
        }
    }

    /**
     * Reads a little-endian signed 16-bit sample; for example, bytes 0x34, 0x12 give 0x1234.
     */
    private short getShort(byte[] buf, int offset) {
        short iret = (short) ((buf[offset] & 0xff) | ((buf[offset+1] & 0xff) << 8));
        return iret;
    }
    /*
    * 调整音量
    * param pBuffer:待调整缓冲区指针
    * param iSize:缓冲区有效数据长度
    * param pOutBuf:输出缓冲区
    * param iBits:采样位数
    * param fGain:增益
    */
    public int amplifyPCMData(byte[] pBuffer, int iSize,byte[] pOutBuf, int iBits, float fGain) {
        // Only 16-bit data is processed; for any other width pOutBuf is left untouched, and the
        // method returns 0 either way.
        if( 16 == iBits )	{
            for (int i=0; i<iSize; i=i+2)	{
                // The float product is narrowed to short. For example, sample 4096 with gain 0.5
                // becomes 2048, written back as bytes 0x00, 0x08.
                short sValue = (short)(getShort(pBuffer, i) * fGain);
                pOutBuf[i]= (byte)(sValue & 0xff);
                pOutBuf[i+1]= (byte)((sValue>>8) & 0xff);
            }
        }

        return 0;
    }

    //开启音量放大器
    public void setVolumeSize(int volume_size){
        // The stored value is doubled. The capture thread uses it as decibels of attenuation:
        // setVolumeSize(3) stores 6, which gives a gain of 10^(-6/20), about 0.50.
        volumeSize = volume_size * 2;
    }

    public boolean isColseMic() {
        return isColseMic;
    }

    //设置是否关闭麦克
    public void setColseMic(boolean colseMic) {
        isColseMic = colseMic;
    }

    public int getVolumeSize() {
        return volumeSize;
    }

    public static AudioSample getInstance() {
        if (instance == null) {
            instance = new AudioSample();
        }
        return instance;
    }


    public static int getMic_sampleRate() {
        return mic_sampleRate;
    }

    public static void setMic_sampleRate(int sampleRate) {
        Log.d(TAG, "setMic_sampleRate: " + sampleRate);
        mic_sampleRate = sampleRate;
    }

    public interface OnBctStartListener{
        void onBctStart();
    }

    private OnBctStartListener bctStartListener;

    public void setOnBctStartListener(OnBctStartListener bctStartListener) {
        this.bctStartListener = bctStartListener;
    }


    /**
     * Status 4 to 6 forces 8000 Hz, and 7 to 11 asks XC9000UA for the current rate. Any other
     * status returns the rate last chosen, which is static and so shared.
     */
    public int getWaveSampleRate(){
        switch (Constant.current_sip_status) {
            case 4:
            case 5:
            case 6:
                lastWaveOutSampleRate = 8000;
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                lastWaveOutSampleRate =
                        XC9000UA.getmInstance().getaudiosamplerate(0);
                break;
            default:
                break;
        }
        return lastWaveOutSampleRate;
    }

    //初始化音频管道
    public void audio_waveOut_write(byte[] bytes) {
        // Opens waveOut at the current rate, or restarts it when the rate changed, then writes the
        // frame. Data is dropped when waveOut is null.
        int bufsize = bytes.length;
        int sampleRate = getWaveSampleRate();


        if (waveOut != null) {
            if (!waveOut.IsOpen()) {
                if (Config.bEnableAec) {
                    // With AEC on, the output frame size must match the canceller frame so played
                    // frames line up with captured ones.
                    waveOut.WAVE_DATA_SIZE_PCM = m_iechocancellerframelen;
                }

                waveOut.Start(sampleRate);
            } else {

                if (sampleRate != waveOut.getSampleRate()) {
                    // closeWaveOut also empties audioList, so a rate change discards queued
                    // playback.
                    closeWaveOut();
                    if (Config.bEnableAec) {
                        waveOut.WAVE_DATA_SIZE_PCM = m_iechocancellerframelen;
                    }

                    waveOut.Start(sampleRate);
                }
            }
            waveOut.WriteData(bytes, 0, bytes.length);
        }
    }

    /**
     * Unlike checkEchoInit, always closes first and then reopens, so the frame length is
     * recomputed on every capture start. It leaves the canceller closed when the status is neither
     * 4 nor 6 or AEC is off.
     */
    private void initEcho() {

        closeEcho();


        if (Constant.current_sip_status != 4 &&
                Constant.current_sip_status != 6) {
            return;
        }

        if (!Config.bEnableAec) {
            return;
        }

        echoLock.lock();

        if (Constant.current_sip_status == 4) {
            XC9000UA.getmInstance().audioechocancellersetopt(AdvanceConfig.ECHO_TIME
                    , AdvanceConfig.ECHO_PERPACK
                    , AdvanceConfig.ECHO_BUFTIME);
        } else if (Constant.current_sip_status == 6) {
            XC9000UA.getmInstance().audioechocancellersetopt(AdvanceConfig.ECHO_TIME_CONF
                    , AdvanceConfig.ECHO_PERPACK_CONF
                    , AdvanceConfig.ECHO_BUFTIME_CONF);
        }
        if (Config.bEchowritefile) {
            m_iechocancellerframelen = 2 * XC9000UA.getmInstance().audioechocancelleropen(8000, true);
        } else {
            m_iechocancellerframelen = 2 * XC9000UA.getmInstance().audioechocancelleropen(8000, false);
        }

        Log.d(TAG, "AudioSamplem_iechocancellerframelen="+m_iechocancellerframelen);
        XC9000UA.getmInstance().setaudiobufsize(m_iechocancellerframelen);
        Log.d(TAG, "AudioSamplem_iechocancellerframelen22222222222="+m_iechocancellerframelen);

        echoOpened = true;


        echoLock.unlock();
    }

    //初始化状态
    public void startRcvBbc() {
       // Prepares playback with 320-byte frames, restarting waveOut only when it is closed or its
       // rate differs.
       int sampleRate =  getWaveSampleRate();


        Log.d(TAG, "AudioSamplesampleRate="+sampleRate);


        if (waveOut == null) {
            waveOut = new WaveOutWrapper();
        }
        if (!waveOut.IsOpen()) {
            waveOut.WAVE_DATA_SIZE_PCM = 320;

            waveOut.Start(getWaveSampleRate());
        } else {
            if (sampleRate != waveOut.getSampleRate()) {
                closeWaveOut();
                waveOut.WAVE_DATA_SIZE_PCM = 320;
                waveOut.Start(sampleRate);


            }
        }
    }

    public boolean isSampleThreadRunning() {
        return sampleThreadRunning;
    }

    public void setSampleThreadRunning(boolean running) {
        sampleThreadRunning = running;
    }

    /**
     * Polls every 10 ms until the capture thread clears sampleThreadRunning; this returns only
     * after that thread has left its loop.
     */
    private void waitForSampleGooseMicClosed() {
        while (isSampleThreadRunning()) {
            try {
                Log.d(TAG, "sample_goose_mic: in close.....");
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the loop flag before waiting, otherwise the wait would never end. Unregistering the
     * echo callback stops canceller output from being sent after capture ends.
     */
    private void closeSampleGooseMic() {
        isSampleGooseMic = false;
        if (isSampleThreadRunning()) {
            isSampleGooseMic = false;

            closeEcho();

            UAService.setOnAudioEchoInterface(null);

            Log.d(TAG, "closeSampleGooseMic:");
            waitForSampleGooseMicClosed();
        }
    }
    /**
     * The four createfile methods share one pattern: create the parent directories, replace any
     * existing file with an empty one, and open a buffered stream. Failures are only printed, and
     * the write sites check each stream for null.
     */
    private void createfilemicread() {

        File file =new File(pathmic);

        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            outputStreammicread = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void createfileread() {

        File file =new File(path2);

        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            outputStreamread = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void createfilesend() {

        File file =new File(pathsend);

        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            outputStreamsend = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void createfilesend2() {

        File file =new File(pathsend2);

        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            outputStreamsend2 = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike closeSampleAudio, this leaves the field pointing at the closed stream; the createfile
     * methods that follow it replace the field.
     */
    private void closeDebugStream(BufferedOutputStream stream) {
        if (stream != null) {
            try {
                stream.flush();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //获取麦克的音频数据
    public void sample_goose_mic(final int sampleRate) {
        // A running capture session is fully stopped first, because a second thread would return
        // at once while the flag is set.
        closeSampleGooseMic();

        boolean enableAGC = Config.bEnableWebRtcAGC;
        Log.d(TAG, "sample_goose_mic: " + sampleRate + "Config.bEnableAec="+Config.bEnableAec);

        if (Config.bEchowritefile) {
            closeDebugStream(outputStreamread);
            closeDebugStream(outputStreammicread);
            closeDebugStream(outputStreamsend);
            closeDebugStream(outputStreamsend2);
            createfileread();
            createfilemicread();
            createfilesend();
            createfilesend2();
        }
        UAService.setOnAudioEchoInterface(this);

        setMic_sampleRate(sampleRate);
        if (!isSampleGooseMic) {
            isSampleGooseMic = true;

            // The buffer size is reset to 320 before initEcho, which sets it to the canceller
            // frame length if it opens the canceller.
            XC9000UA.getmInstance().setaudiobufsize(320);

            waveIn = new WaveInWrapper();
            closeWaveOut();
            waveOut = new WaveOutWrapper();

            // initEcho must run before reInitWaveInByAec so wave-in starts with the canceller's
            // frame size.
            initEcho();

            reInitWaveInByAec(waveIn, sampleRate);
            audioList.clear();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Guards against overlapping runs; the loser returns without touching the
                    // flag.
                    if (isSampleThreadRunning()) {

                        Log.d(TAG, "run: isSampleThreadRunning, return ");

                        return;
                    }

                    setSampleThreadRunning(true);



                    while (isSampleGooseMic) {

                        // setMic_sampleRate can change the rate while running; wave-in is then
                        // restarted at the new rate before the next read.
                        if (waveIn.getSampleRate() != AudioSample.getMic_sampleRate()) {
                            if (waveIn.IsOpen())
                            {
                                waveIn.Stop();
                            }
                            waveIn.Start(AudioSample.getMic_sampleRate());
                        }

                        byte[] micOutData = waveIn.Read();

                        // A null read skips the frame and reads again.
                        if(micOutData == null)
                        {
                            continue;
                        }

                        float volume = 1;

                        if (Config.bEchowritefile) {
                            try {
                                if (outputStreammicread != null) {
                                    outputStreammicread.write(micOutData, 0, micOutData.length);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        if (Config.bEnableAec) {
                            if (isColseMic) {
                                byte[] audio;

                                // A false result means the canceller was just opened with a new
                                // frame length, so wave-in is restarted and stale playback is
                                // dropped.
                                if (!checkEchoInit()) {
                                    reInitWaveInByAec(waveIn, sampleRate);
                                    audioList.clear();
                                }

                                // Without an open canceller, raw microphone data is sent unless
                                // the status is 0.
                                if (!echoOpened) {
                                    if (Constant.current_sip_status != 0) {
                                        XC9000UA.getmInstance().audiowrite(micOutData, micOutData.length);
                                    }
                                    continue;
                                }

                                audio = null;

                                try {
                                    if (audioList.size() > 0) {

                                        // A zero timeout makes this a non-blocking poll, so
                                        // capture never waits for playback data.
                                        audio = audioList.poll(0, TimeUnit.MILLISECONDS);
                                    }

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (audio != null) {
                                    if (waveOut != null) {
                                        audio_waveOut_write(audio);
                                    }
                                    echoLock.lock();


                                    //核心实现音频回声数据处理
                                    if (echoOpened) {

                                        // Frames whose length differs from the canceller frame are
                                        // neither cancelled nor sent from this branch. In this
                                        // branch the microphone frame is not passed to audiowrite;
                                        // onAudioEchoCancel calls audiowrite with the data it
                                        // receives.
                                        if (micOutData.length == m_iechocancellerframelen) {
                                            if (Config.bEnableAudioPrint) {
                                                if (micOutData.length > 12) {
                                                    Log.d("sssss", "audioechocancellerwrite: len: " + micOutData.length + " ");
                                                }
                                            }
                                            XC9000UA.getmInstance().audioechocancellerwrite(
                                                    micOutData, micOutData.length);
                                            XC9000UA.getmInstance().audioechocancellerread(
                                                    audio, m_iechocancellerframelen);
                                        }
                                    }
                                    echoLock.unlock();

                                } else {
                                    // With no playback frame to pair with, the microphone frame is
                                    // sent without cancellation.
                                    if (Constant.current_sip_status != 0) {

                                        XC9000UA.getmInstance().audiowrite(micOutData, micOutData.length);
                                    }

                                }
                            } else {
                                byte[] audio = null;
                                try {
                                    if (audioList.size() > 0) {
                                        // The size check comes first, so take normally returns at
                                        // once; this thread is the only consumer while the echo
                                        // canceller is open.
                                        audio = audioList.take();
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (audio != null) {
                                    if (waveOut != null) {
                                        audio_waveOut_write(audio);
                                    }
                                }

                                XC9000UA.getmInstance().audiowrite(bytes, bytes.length);
                            }
                        }
                        else
                        {
                            if (isColseMic) {

                                if (volumeSize != 0) {
                                    // Gain in decibels: volumeSize 6 gives 10^(-0.3), about 0.50,
                                    // so positive settings attenuate.
                                    volume = (float)Math.pow(10.0, -volumeSize / 20.0);
                                    byte pcmData[] = new byte[micOutData.length];
                                    amplifyPCMData(micOutData, micOutData.length, pcmData, 16, volume);
                                    XC9000UA.getmInstance().audiowrite(pcmData, pcmData.length);
                                }
                                else {
                                    XC9000UA.getmInstance().audiowrite(micOutData, micOutData.length);
                                }
                            }
                            else
                            {
                                XC9000UA.getmInstance().audiowrite(bytes, bytes.length);
                            }
                        }


                    }

                    // waveIn is nulled only when it was open.
                    if (waveIn.IsOpen())
                    {
                        waveIn.Stop();
                        waveIn = null;
                    }

                    setSampleThreadRunning(false);
                }
            }).start();
        }
    }

    /**
     * 现在xc9000 消除回声，处理回声和播放音频
     * */
    @Override
    public void onAudioEchoCancel(int echoId, int len, byte[] data) {

       // Sends the canceller output for encoding and, in debug mode, also records it to the send2
       // file.
       if (Config.bEnableAec) {
           //编码和播放回声数据
           XC9000UA.getmInstance().audiowrite(data, len);

           if (Config.bEchowritefile) {
               try {
                   if (outputStreamsend2 != null) {
                       outputStreamsend2.write(data, 0, len);
                   }
               } catch (Throwable e) {
                   e.printStackTrace();
               }
           }

       }

    }

    @Override
    public void onAudioEchoCancelFile(int echoId, int writelen, byte[] writedata,
                                      int readlen, byte[] readdata) {
        // Stores the canceller's input and output buffers in two separate debug files.
        try {
            if(Config.bEchowritefile) {
                if (outputStreamread != null) {
                    outputStreamread.write(writedata, 0, writelen);
                }
                if (outputStreamsend != null) {
                    outputStreamsend.write(readdata, 0, readlen);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAudioEchoSupress(int echoId, byte[] tdbuf
            , int tdbufsize, byte[] fdbuf, int fdbufsize) {
    }

    /**
     * Queued playback is discarded only when waveOut was open.
     */
    public void closeWaveOut() {
        if (waveOut != null && waveOut.IsOpen()) {
            if (audioList != null) {
                audioList.clear();
            }
            waveOut.Stop();
        }
    }

    Thread audioThread;

    /**
     * Producer for audioList. With the canceller open, the queue holds at most 5 frames: a full
     * queue is emptied and keeps only the new frame. Otherwise the limit is 10.
     */
    public void audio_waveOut(byte[] pcm, int size) {
        try {

            if (echoOpened) {
                if (audioList.size() >= 5) {
                    Log.d(TAG, "audio_waveOut: m_talk_bufsize over, clear()..... size: " + audioList.size() +
                            ", addTo audioBackList:");
                    audioList.clear();
                    audioList.put(pcm);
                } else {
                    audioList.put(pcm);
                }
            } else {
                if (audioList.size() >= 10) {
                    Log.d(TAG, "audio_waveOut: audioList over, audioList.clear()");
                    audioList.clear();
                }
                audioList.put(pcm);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if( Config.bEnableAec )
        {
            // With AEC on and status 4 or 6, playback is driven by the capture thread, so no
            // playback thread is started from here.
            if ( Constant.current_sip_status == 4 ||
                    Constant.current_sip_status == 6 ) {
                return;
            } else {
                if (echoOpened) {
                    closeEcho();
                }
            }
        }

        // The playback thread is created only once and is never stopped or replaced.
        if (audioThread == null) {
            getAudioData();
        }
    }

    public void getAudioData() {
        audioThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Plays queued frames only while the canceller is closed and otherwise idles in 1
                // ms sleeps. This way a frame is played by only one thread, either this one or the
                // capture thread.
                while (true) {
                    if (!echoOpened) {
                        boolean audioAvailable = false;

                        try {
                            if (audioList.size() > 0) {
                                if(Config.bEnableAudioPrint) {
                                    Log.d("AudioSample", "run: audio_waveOut_write");
                                }
                                audioAvailable = true;
                                audio_waveOut_write(audioList.take());
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (!audioAvailable) {
                            try {
                                Thread.sleep(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        audioThread.start();
    }

    public void closeSampleAudio() {
        // Capture is stopped before playback, and the gain is reset so the next session starts
        // unscaled.
        closeSampleGooseMic();
        closeWaveOut();
        volumeSize = 0;



        // The streams are set to null after closing, so later callbacks skip writing.
        if (Config.bEchowritefile) {
            if (outputStreamsend != null) {

                try {
                    outputStreamsend.flush();
                    outputStreamsend.close();
                    outputStreamsend = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStreamread != null) {

                try {
                    outputStreamread.flush();
                    outputStreamread.close();
                    outputStreamread = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStreammicread != null) {

                try {
                    outputStreammicread.flush();
                    outputStreammicread.close();
                    outputStreammicread = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStreamsend2 != null) {

                try {
                    outputStreamsend2.flush();
                    outputStreamsend2.close();
                    outputStreamsend2 = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setWaveOutSampleRate(int sampleRate){
        waveOutSampleRate = sampleRate;
    }

    public void reInitWaveInByAec(WaveInWrapper waveInWrapper, int sampleRate) {
        if (waveInWrapper != null) {

            if (Config.bEnableAec) {
                // With AEC on, input frames must equal the canceller frame so they pass the length
                // check in the capture loop.
                waveInWrapper.WAVE_DATA_SIZE_PCM = m_iechocancellerframelen;
            }
            waveInWrapper.Start(sampleRate);
            if (echoOpened) {
                // Example: 8000 Hz gives 8000*2/1000*200 = 3200 bytes, the default. The integer
                // division truncates, so 11025 Hz gives 22*200 = 4400.
                m_talk_bufsize = sampleRate * 2 / 1000 * 200;
            }
        }
    }

}
