/*
 * Model of one audio file in a song list: path, title, singer and size, with the duration kept
 * twice, as an int and as a display String.
 */
package com.fenrinia.xc9000ua.api.model;

/**
 * Data model.
 */
public class Song {
    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Set separately from duration; nothing here keeps the two in step.
     */
    private String s_duration;

    public String getS_duration() {
        return s_duration;
    }

    public void setS_duration(String s_duration) {
        this.s_duration = s_duration;
    }

    private String singer;

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    /**
     * size is a boxed Long, so it is null until set, unlike the int duration, which starts at 0.
     */
    private Long size;

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    private String song;

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }
}
