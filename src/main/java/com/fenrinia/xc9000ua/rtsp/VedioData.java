/*
 * Copies the first len bytes of the given array; the static index counts constructions across all
 * instances, and ClearIndex resets it for every instance.
 */
package com.fenrinia.xc9000ua.rtsp;

public class VedioData {
	
	public static int index = 0;
	public byte[] data;
	public int len;
	public VedioData(byte[] data,int len) {
		this.len = len;
		this.data = new byte[len];
		System.arraycopy(data, 0, this.data, 0, len);
		index++;
	}
	public void ClearIndex()
	{
		index = 0;
	}
	public int ReadIndex()
	{
		return index;
	}
	public byte[] getData() {
		return data;
	}
	public int getLen() {
		return len;
	}
	public void setData(byte[] data) {
		// Stores the given array itself, without copying it, and leaves len unchanged.
		this.data = data;
	}
	public void setLen(int len) {
		this.len = len;
	}
}
