/*
 * Provides one process-wide set of named mutexes, one MutexWrapper for each MutexType. GetInstance
 * creates the single instance lazily, and the constructor creates every wrapper at that point.
 * MutexLock picks the wrapper for the given type and locks it when isLock is true, otherwise
 * unlocks it. The decoder and other components share exclusive access to each resource through
 * these calls.
 */
package com.fenrinia.xc9000ua.rtsp;

import android.util.Log;

public class MutexManager {
	private MutexWrapper cameraMutex= null;
	private MutexWrapper videoEncoderMutex = null;
	private MutexWrapper videoDecoderMutex = null;
	private MutexWrapper audioEncoderMutex = null;
	private MutexWrapper audioDecoderMutex = null;
	private MutexWrapper callActivityMutex = null;
	private MutexWrapper VedioDataMutex= null;
	private static MutexManager instance=null;
	public static enum MutexType{Camera,VideoEncoder,VideoDecoder,AudioEncoder,AudioDecoder,CallAcitivity,ReWrVedioData};
	private MutexManager()
	{
		cameraMutex =new MutexWrapper();
		videoEncoderMutex = new MutexWrapper();
		videoDecoderMutex = new MutexWrapper();
		audioEncoderMutex= new MutexWrapper();
		audioDecoderMutex = new MutexWrapper();
		callActivityMutex = new MutexWrapper();
		VedioDataMutex = new MutexWrapper();
	}
	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized MutexManager GetInstance()
	{
		if(instance==null)
			instance = new MutexManager();

		return instance;
	}
	
	/**
	 * Each type maps to its own wrapper, so locking one type never touches another type's mutex.
	 */
	public void MutexLock(MutexType mutexType,boolean isLock)
	{

		switch(mutexType)
		{
		case Camera:
		if(isLock==true)
		{
			cameraMutex.lock();
		}
		else
		{
			cameraMutex.unlock();
		}
		
		break;
		case VideoEncoder:
		if(isLock==true)
		{
			videoEncoderMutex.lock();
		}
		else
		{
			videoEncoderMutex.unlock();
		}
		break;
		case VideoDecoder:
		if(isLock==true)
		{
			videoDecoderMutex.lock();
		}
		else
		{
			videoDecoderMutex.unlock();
		}
		break;
		
		case AudioEncoder:
		if(isLock==true)
		{
			audioEncoderMutex.lock();
		}
		else
		{
			audioEncoderMutex.unlock();
		}
		break;
		
		case AudioDecoder:
		if(isLock==true)
		{
			audioDecoderMutex.lock();
		}
		else
		{
			audioDecoderMutex.unlock();
		}
		break;
		case CallAcitivity:
			// Only the call-activity type logs its lock and unlock calls.
			Log.v("MutexLock","mutexType "+mutexType+" :"+isLock);
			if(isLock==true)
			{
				callActivityMutex.lock();
			}
			else
			{
				callActivityMutex.unlock();
			}
			break;
		case ReWrVedioData:
			if(isLock==true)
			{
				VedioDataMutex.lock();
			}
			else 
			{
				VedioDataMutex.unlock();
			}
			break;
		}
		
	}
}
