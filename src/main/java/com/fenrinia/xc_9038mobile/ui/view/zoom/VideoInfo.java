/*
 * Mutable holder pairing a file name with a start time and an end time, exposed through plain
 * getters and setters that apply no checks between the two times.
 */
package com.fenrinia.xc_9038mobile.ui.view.zoom;

public class VideoInfo {
	private String FileName;
	private long StartTime;
	private long EndTime;
	public long getEndTime() {
		return EndTime;
	}
	public String getFileName() {
		return FileName;
	}
	public long getStartTime() {
		return StartTime;
	}
	public void setEndTime(long endTime) {
		EndTime = endTime;
	}
	public void setFileName(String fileName) {
		FileName = fileName;
	}
	public void setStartTime(long startTime) {
		StartTime = startTime;
	}
}
