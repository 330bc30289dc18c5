/*
 * Holds RTSP connection details; IsValid requires only a non-null, non-empty address and does not
 * check the IP, user or password.
 */
package com.fenrinia.xc9000ua.rtsp;

public class RtspInfo {
	public String rtspIP;
	public String rtspUser;
	public String rtspPass;
	public String rtspAddress;
	
	public RtspInfo(String rIP,String rUser,String rPass,String rAddress)
	{
		rtspIP = rIP;
		rtspUser = rUser;
		rtspPass = rPass;
		rtspAddress = rAddress;
	}
	
	public boolean IsValid()
	{
		boolean rc;
		if(rtspAddress==null || rtspAddress.equals(""))
		{
			rc =false;
		}
		else
		{
			rc = true;
		}
		
		return rc;
	}
}
