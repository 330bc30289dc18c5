/*
 * Carries one local audio file's name, path, size and duration as a Serializable value. The
 * duration is kept twice: as a number and as display text.
 */
package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;

/**
 * A local audio file: name, path, size and length (ms, and as text).
 */
public class Song implements Serializable {
    private String song;
    private String path;
    private long size;
    /**
     * duration and s_duration are set separately and nothing here keeps them in agreement, so
     * whoever fills one also sets the other.
     */
    private long duration;
    private String s_duration;

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getS_duration() {
        return s_duration;
    }

    public void setS_duration(String s_duration) {
        this.s_duration = s_duration;
    }

}
