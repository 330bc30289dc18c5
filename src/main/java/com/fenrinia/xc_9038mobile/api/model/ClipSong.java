/*
 * Describes one audio clip: a song label, a length, three file paths (clip, origin and picture), a
 * clip type and a volume. The class is Serializable, so a whole instance can be written out and
 * read back with its field values. The constructor sets volume to 100, while every other field
 * keeps the Java default until its setter runs. Setters store what they are given without range
 * checks.
 */
package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;

public class ClipSong implements Serializable {
    private String song;
    /**
     * Duration of the audio, kept as an int that defaults to 0 until setDuration is called.
     */
    private int duration; //음원길이
    private String filepath;
    private String originfilepath;
    private String picturepath;
    private int clipType;

    private int volume;

    /**
     * A clip created but never given a volume reports 100 rather than 0, because volume is set
     * here and no other field is.
     */
    public ClipSong() {
        volume = 100;
    }


    public int getClipType() {
        return clipType;
    }

    public int getDuration() {
        return duration;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getOriginfilepath() {
        return originfilepath;
    }

    public String getPicturepath() {
        return picturepath;
    }

    public String getSong() {
        return song;
    }

    public int getVolume() {
        return volume;
    }

    public void setClipType(int clipType) {
        this.clipType = clipType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setOriginfilepath(String originfilepath) {
        this.originfilepath = originfilepath;
    }

    public void setPicturepath(String picturepath) {
        this.picturepath = picturepath;
    }

    public void setSong(String song) {
        this.song = song;
    }

    /**
     * Any int is accepted, with no clamping to the 100 set by the constructor or to any other
     * range.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        // originfilepath is left out of this text, so two clips that differ only in their origin
        // path print the same string.
        return "ClipSong{" +
                "song='" + song + '\'' +
                ", duration=" + duration +
                ", filepath='" + filepath + '\'' +
                ", picturepath='" + picturepath + '\'' +
                ", clipType=" + clipType +
                ", volume=" + volume +
                '}';
    }

}
