/*
 * A plain data holder for one audio segment: its name, the audio file path, a waveform image path
 * and three int times. Each setter stores its value as given, so nothing keeps the duration equal
 * to end minus start or checks that start comes before end.
 */
package com.fenrinia.xc_9038mobile.ui.view.clip;

/**
 * 用来保存：音频片段的 name,filepath,imagepath 及时间信息
 */
public class VoAudioInfo {
    private String name;           //名称
    private String filePath;       //音频文件路径
    private String waveImagePath;  //波形图片路径
    private int startTime;         //开始时间
    private int endTime;           //结束时间
    private int duretion;          //时长

    public int getDuretion() {
        return duretion;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public int getStartTime() {
        return startTime;
    }

    public String getWaveImagePath() {
        return waveImagePath;
    }

    public void setDuretion(int duretion) {
        this.duretion = duretion;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setWaveImagePath(String waveImagePath) {
        this.waveImagePath = waveImagePath;
    }

    /**
     * Lists every field for logging; a null string field prints as name='null'.
     */
    @Override
    public String toString() {
        return "VoAudioInfo{" +
                "name='" + name + '\'' +
                ", filePath='" + filePath + '\'' +
                ", waveImagePath='" + waveImagePath + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", duretion=" + duretion +
                '}';
    }
}
