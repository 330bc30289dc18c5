/*
 * Wraps the Android Bluetooth adapter, the headset and A2DP profile proxies and the audio manager
 * behind one shared instance, which the constructor and getInstance both set. The profile proxies
 * arrive later through ServiceListener callbacks that fill mBluetoothHeadset and mA2dp. So
 * startBluetooth, startA2DP or getA2DP must run, and the callback must land, before connect,
 * disConnect, the priority calls or the headset checks do anything. Once initBluetooth registers
 * it, onReceive forwards every broadcast it gets as a BlueToothEvent on EventBus and keeps
 * isScoConnected and the cached mBluetoothDevice current. The SCO enable, disable and routing
 * methods poll those fields with bounded retries, and hidden platform calls such as createBond,
 * connect and setPriority are reached by reflection, with failures only logged.
 */
package com.fenrinia.xc9000ua.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.fenrinia.xc9000ua.api.event.BlueToothEvent;
import com.fenrinia.xc9000ua.common.GlobalApplication;
import com.fenrinia.xc9000ua.wifi.WifiManagerUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Centralize some bluetooth setup. - Headset Profile
 * 
 */
public class BlueToothManager extends BroadcastReceiver {

	private AudioManager mAudioManager;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Headset profile proxy, set only by the listener that startBluetooth registers and cleared
	 * when that service disconnects; null until the callback runs.
	 */
	private BluetoothHeadset mBluetoothHeadset;
	/**
	 * Last known connected device. getConnectDevice's proxy callback, isBluetoothHeadsetAvailable
	 * and the connection-state and vendor broadcasts in onReceive write it, and stopBluetooth
	 * clears it.
	 */
	private BluetoothDevice mBluetoothDevice;
	private Context mContext;
	private boolean isBluetoothConnected;
	/**
	 * Follows SCO audio broadcasts in onReceive; the connecting state counts as connected, so
	 * disableBluetoothSCO keeps waiting while SCO is still coming up.
	 */
	private boolean isScoConnected;
	/**
	 * A2DP profile proxy, filled by the listener from getA2DP or startA2DP; connect, disConnect
	 * and both priority methods return early, or return 0, while it is null.
	 */
	private BluetoothA2dp mA2dp;
	private boolean isA2dpConnected;
	private String TAG = "qqq";
	/**
	 * Shared instance; the constructor overwrites it, so creating a BlueToothManager with new also
	 * replaces what getInstance hands out.
	 */
	private static BlueToothManager instance;

	/**
	 * Non-null after a headset proxy request; startBluetooth uses it to close the previous proxy
	 * before asking again, and closeProfile and stopBluetooth clear it only after closing a
	 * non-null proxy.
	 */
	private BluetoothProfile.ServiceListener mHeadsetProfileListener;
	private BluetoothProfile.ServiceListener mA2dpProfileListener;

	/**
	 * Fills context and audio manager from GlobalApplication, then takes the default adapter,
	 * which is null on hardware without Bluetooth.
	 */
	public BlueToothManager() {
		if (!ensureInit()) {
			Log.d("ddd",
					"[Bluetooth] Manager tried to init but LinphoneService not ready yet...");
		}

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		instance = this;
	}

	/**
	 * Lazily fills adapter, context and audio manager and leaves fields that are already set
	 * alone; the audio manager stays null while the application context is unavailable. It returns
	 * true on every path.
	 */
	private boolean ensureInit() {
		if (mBluetoothAdapter == null) {
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}

		if (mContext == null) {
			mContext = GlobalApplication.getContext();
		}

		if (mContext != null && mAudioManager == null) {

			mAudioManager = (AudioManager) mContext
					.getSystemService(Context.AUDIO_SERVICE);
		}

		return true;
	}

	/**
	 * Creates the manager on first use; receiver registration and profile proxies are separate
	 * steps through initBluetooth, startBluetooth and startA2DP.
	 */
	public static BlueToothManager getInstance() {
		if (instance == null) {
			instance = new BlueToothManager();
		}
		return instance;
	}

	/**
	 * Starts pairing through createBond, looked up by reflection; any failure, including a null
	 * device, is caught and only printed, and the pairing result comes later as a bond-state
	 * broadcast.
	 */
	public void bond(BluetoothDevice btDevice) {
		Log.d(TAG, "bond(BluetoothDevice device)");
		Method createBondMethod;
		try {
			createBondMethod = BluetoothDevice.class
					.getMethod("createBond");
			createBondMethod.invoke(btDevice);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭headset代理
	 */
	public void closeProfile() {
	
		// All three must be set; only the listener is dropped and mBluetoothHeadset keeps its
		// reference, so startBluetooth will not close this proxy again.
		if (mBluetoothAdapter != null && mHeadsetProfileListener != null
				&& mBluetoothHeadset != null) {
			mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET,
					mBluetoothHeadset);
			mHeadsetProfileListener = null;
		}
	
	}

	/**
	 * 连接蓝牙设备
	 * 
	 * @param device
	 *            蓝牙设备
	 */
	public void connect(final BluetoothDevice device) {

		// Without the A2DP proxy nothing is attempted, including the headset connect further down.
		if (mA2dp == null) {
			return;
		}
		if (device == null) {
			return;
		}
		// disConnect left the priority at 0 (off), at which the A2DP service refuses to connect;
		// 100 is the on value.
		if (getPriority(device) == 0) {
			setPriority(device, 100);
		}
		try {
			// connect is looked up on the proxy's runtime class and made accessible; errors are
			// logged and the headset step still runs.
			Method connect = mA2dp.getClass().getDeclaredMethod("connect",
					BluetoothDevice.class);

			connect.setAccessible(true);
			connect.invoke(mA2dp, device);

		} catch (NoSuchMethodException | InvocationTargetException
				| IllegalAccessException e) {
			Log.e(TAG, "connect exception:" + e);
			e.printStackTrace();
		}
		// The headset connect is skipped when startBluetooth has not yet delivered a proxy.
		if (mBluetoothHeadset == null) {
			return;
		}
		try {
			Method connect = mBluetoothHeadset.getClass().getDeclaredMethod(
					"connect", BluetoothDevice.class);

			connect.setAccessible(true);
			connect.invoke(mBluetoothHeadset, device);

		} catch (NoSuchMethodException | InvocationTargetException
				| IllegalAccessException e) {
			Log.e(TAG, "connect exception:" + e);
			e.printStackTrace();
		}

	}

	/**
	 * Shuts down SCO and the headset proxy, then unregisters the receiver; if stopBluetooth
	 * throws, the method returns and the receiver stays registered.
	 */
	public void destroy() {
		try {
			stopBluetooth();
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
			return;
		}

		try {
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered, for example after unregisterBluetooth; the empty catch absorbs it.
			mContext.unregisterReceiver(this);
			Log.d(TAG, "[Bluetooth] Receiver stopped");
		} catch (Exception e) {
		}
	}

	/**
	 * Mirror of connect: lowers the A2DP priority, then disconnects A2DP and, when a headset proxy
	 * exists, the headset profile.
	 */
	public void disConnect(BluetoothDevice device) {

		if (mA2dp == null) {
			return;
		}
		if (device == null) {
			return;
		}
		// Priority 0 is the off value on the A2DP priority scale. Dropping it before disconnecting
		// keeps the device from being reconnected straight away; connect puts it back on.
		setPriority(device, 0);
		try {
			Method connect = mA2dp.getClass().getDeclaredMethod("disconnect",
					BluetoothDevice.class);

			connect.setAccessible(true);
			connect.invoke(mA2dp, device);

		} catch (NoSuchMethodException | InvocationTargetException
				| IllegalAccessException e) {
			Log.e(TAG, "connect exception:" + e);
			e.printStackTrace();
		}
		if (mBluetoothHeadset == null) {
			return;
		}
		try {
			Method connect = mBluetoothHeadset.getClass().getDeclaredMethod(
					"disconnect", BluetoothDevice.class);

			connect.setAccessible(true);
			connect.invoke(mBluetoothHeadset, device);

		} catch (NoSuchMethodException | InvocationTargetException
				| IllegalAccessException e) {
			Log.e(TAG, "connect exception:" + e);
			e.printStackTrace();
		}

	}

	/**
	 * Acts only when the audio manager reports SCO on, then repeats the stop every 200 ms while
	 * isScoConnected stays true.
	 */
	public void disableBluetoothSCO() {
		if (mAudioManager != null && mAudioManager.isBluetoothScoOn()) {
			mAudioManager.stopBluetoothSco();
			mAudioManager.setBluetoothScoOn(false);
			int retry = 0;
			// retry++ < 10 lets retry values 0 through 9 pass, so there are at most ten extra
			// stops, about 2 seconds; the loop ends early once onReceive sees
			// SCO_AUDIO_STATE_DISCONNECTED and clears isScoConnected.
			while (isScoConnected && retry++ < 10) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
				mAudioManager.stopBluetoothSco();
				mAudioManager.setBluetoothScoOn(false);
			}
		}

		Log.d("qqq",
				"disableBluetoothSCO()===" + mAudioManager.isBluetoothScoOn());
	}

	/**
	 * Turns SCO on, then polls isBluetoothScoOn and reissues the request every 200 ms up to 5
	 * times, about one second; the outcome is not reported to the caller.
	 */
	public void enableBluetoothSCO() {
		ensureInit();
		if (mAudioManager != null && !mAudioManager.isBluetoothScoOn()) {
			mAudioManager.setBluetoothScoOn(true);
			mAudioManager.startBluetoothSco();
		}

		boolean isScoStarted = mAudioManager.isBluetoothScoOn();
		int retry = 0;
		while (!isScoStarted && retry++ < 5) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}

			if (mAudioManager != null) {
				mAudioManager.setBluetoothScoOn(true);
				mAudioManager.startBluetoothSco();
			}
			isScoStarted = mAudioManager.isBluetoothScoOn();
		}

	}

	/**
	 * Requests the A2DP proxy once, and later calls return while mA2dp is set. This listener is
	 * not stored in mA2dpProfileListener, and stopA2DP closes a proxy only when that field is set,
	 * as startA2DP does.
	 */
	public void getA2DP() {
		ensureInit();
		if (mBluetoothAdapter == null) {
			return;
		}
		if (mA2dp != null) {
			return;
		}
		mBluetoothAdapter.getProfileProxy(mContext,
				new BluetoothProfile.ServiceListener() {

					@Override
					public void onServiceConnected(int profile,
							BluetoothProfile proxy) {
						if (profile == BluetoothProfile.A2DP) {
							mA2dp = (BluetoothA2dp) proxy;
						}
					}

					@Override
					public void onServiceDisconnected(int profile) {
					}
				}, BluetoothProfile.A2DP);
	}

	/**
	 * Picks one connected profile, A2DP first, then headset, then health, and requests its proxy
	 * to read the connected devices. The proxy arrives through the listener after this method
	 * returns, so the return value is the device cached by earlier calls or broadcasts; the
	 * callback updates mBluetoothDevice for the next caller.
	 */
	public BluetoothDevice getConnectDevice() {
		ensureInit();
		if (mBluetoothAdapter == null) {
			return mBluetoothDevice;
		}
		if (!mBluetoothAdapter.isEnabled()) {
			return mBluetoothDevice;
		}

		int a2dp = mBluetoothAdapter
				.getProfileConnectionState(BluetoothProfile.A2DP);
		int headset = mBluetoothAdapter
				.getProfileConnectionState(BluetoothProfile.HEADSET);
		int health = mBluetoothAdapter
				.getProfileConnectionState(BluetoothProfile.HEALTH);
		// profile whose proxy is queried for the connected device
		int state = -1;
		// Example: with A2DP disconnected and the headset connected, state becomes HEADSET and the
		// headset proxy is requested.
		if (a2dp == BluetoothAdapter.STATE_CONNECTED) {
			state = BluetoothProfile.A2DP;
		} else if (headset == BluetoothAdapter.STATE_CONNECTED) {
			state = BluetoothProfile.HEADSET;
		} else if (health == BluetoothAdapter.STATE_CONNECTED) {
			state = BluetoothProfile.HEALTH;
		}
		if (-1 == state) {
			return mBluetoothDevice;
		}
		mBluetoothAdapter.getProfileProxy(mContext,
				new BluetoothProfile.ServiceListener() {

					@Override
					public void onServiceConnected(int profile,
							BluetoothProfile proxy) {

						List<BluetoothDevice> mDevices = proxy
								.getConnectedDevices();
						if (mDevices != null && mDevices.size() > 0) {
							// When several devices are connected, the loop leaves the last one in
							// the list cached.
							for (BluetoothDevice device : mDevices) {
								mBluetoothDevice = device;
							}
						} else {
							mBluetoothDevice = null;
						}
					}

					@Override
					public void onServiceDisconnected(int profile) {
						mBluetoothDevice = null;

					}
				}, state);

		return mBluetoothDevice;
	}

	/**
	 * Reads the adapter's overall connection state through the hidden getConnectionState; with no
	 * adapter or a failed call it returns 0, the adapter's disconnected value.
	 */
	public int getConnectionState() {
		if (mBluetoothAdapter == null) {
			return 0;
		}
		try {
			Method method = BluetoothAdapter.class
					.getMethod("getConnectionState");
			return (Integer) method.invoke(mBluetoothAdapter);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.d(TAG, "getConnectionState()=" + ex.toString());
		}

		return 0;
	}

	/**
	 * Returns the AudioManager mode constant, such as MODE_NORMAL or MODE_IN_COMMUNICATION set by
	 * the mode methods below.
	 */
	public int getCurrentMode() {
		ensureInit();
		return mAudioManager.getMode();
	}

	public boolean getCurrentSpeakerphoneMode() {
		ensureInit();
		return mAudioManager.isSpeakerphoneOn();
	}

	/**
	 * 获取优先级
	 */
	public int getPriority(BluetoothDevice device) {
		// A null proxy or any reflection failure gives 0, the off value, so connect then calls
		// setPriority, which also does nothing without a proxy.
		if (mA2dp == null) {
			return 0;
		}
		try {
			Method method = BluetoothA2dp.class.getMethod("getPriority",
					BluetoothDevice.class);
			return (Integer) method.invoke(mA2dp, device);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return 0;

	}

	/**
	 * Registers this object for SCO audio updates, adapter connection-state changes and
	 * vendor-specific headset events; unregisterBluetooth or destroy undoes it.
	 */
	public void initBluetooth() {
		if (!ensureInit()) {
			Log.d("ddd",
					"[Bluetooth] Manager tried to init bluetooth but LinphoneService not ready yet...");
			return;
		}

		IntentFilter filter = new IntentFilter();
		filter.addCategory("android.bluetooth.headset.intent.category.companyid.85");
		filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
		filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
		filter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT);
		mContext.registerReceiver(this, filter);

		Log.d("BluetoothManager", "[Bluetooth] Receiver started");
	}

	/**
	 * Checks adapter, SCO support and the headset proxy, then scans the proxy's connected devices.
	 * As a side effect it resets mBluetoothDevice to the first device in STATE_CONNECTED, the
	 * device isUsingBluetoothAudioRoute later queries.
	 */
	public boolean isBluetoothHeadsetAvailable() {
		ensureInit();
		if (mBluetoothAdapter == null) {
			return false;
		}
		if (!mBluetoothAdapter.isEnabled()) {
			return false;
		}
		if (mAudioManager == null
				|| !mAudioManager.isBluetoothScoAvailableOffCall()) {
			return false;
		}

		if (mBluetoothHeadset == null) {
			return false;
		}

		boolean headsetAvailable = false;
		List<BluetoothDevice> devices = mBluetoothHeadset.getConnectedDevices();
		// Cleared first so that an old device is not kept when no headset is connected now.
		mBluetoothDevice = null;
		for (BluetoothDevice device : devices) {
			if (mBluetoothHeadset.getConnectionState(device) == BluetoothHeadset.STATE_CONNECTED) {
				headsetAvailable = true;
				mBluetoothDevice = device;
				break;
			}
		}
		Log.d(TAG,
				headsetAvailable ? "[Bluetooth] Headset found, bluetooth audio route available"
						: "[Bluetooth] No headset found, bluetooth audio route unavailable");
		return headsetAvailable;
	}

	/**
	 * Runs for each matching broadcast: it first posts the intent's fields as a BlueToothEvent,
	 * then updates SCO and device state for the actions it handles.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

		int blueState = intent
				.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

		// -1 marks a missing profile state, since 0 is a real value, the disconnected state.
		int BluetoothA2dpState = intent.getIntExtra(
				BluetoothProfile.EXTRA_STATE, -1);

		// A missing connection state reads as 0, the disconnected value, so a subscriber must
		// check the action before trusting this field.
		int connectstate = intent.getIntExtra(
				BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
		
		int stateSco = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE,
				0);
		
		Log.d(TAG,
				"[Bluetooth] onReceive===stateSco="
						+ stateSco
						+ "isBluetoothHeadsetConnected()="
						+ isBluetoothHeadsetConnected()
						+ "mBluetoothAdapter.isEnabled=" + mBluetoothAdapter.isEnabled()
						+ "getPriority(device)==" + getPriority(device)
						+ "WifiManagerUtils.getInstance().getCurrentChannel=="
						+ WifiManagerUtils.getInstance().getCurrentChannel());
		
		BlueToothEvent blueToothEvent = new BlueToothEvent();
		blueToothEvent.setAction(action);
		blueToothEvent.setDevice(device);
		blueToothEvent.setBlueState(blueState);
		blueToothEvent.setBluetoothA2dpState(BluetoothA2dpState);
		blueToothEvent.setConnectstate(connectstate);
		blueToothEvent.setStateSco(stateSco);
		// The event goes out before the state updates below, so a subscriber reacting to it still
		// sees the old isScoConnected and cached device.
		EventBus.getDefault().post(blueToothEvent);
		
		//数据广播１--蓝牙开关状态监听
		
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			// Only logs the adapter power state; nothing is stored.
			switch (blueState) {
			case BluetoothAdapter.STATE_OFF:
				Log.d(TAG, "蓝牙已关闭");
				break;
			case BluetoothAdapter.STATE_ON:
				Log.d(TAG, "蓝牙已打开");
				break;
			case BluetoothAdapter.STATE_TURNING_OFF:
				Log.d(TAG, "蓝牙关闭中");
				break;
			case BluetoothAdapter.STATE_TURNING_ON:
				Log.d(TAG, "蓝牙打开中");
				break;
			}
		}
		
		//数据广播2
		// 配对状态监听
		if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {//android.bluetooth.device.action.BOND_STATE_CHANGED
			if (device.getBondState() == BluetoothDevice.BOND_BONDED){
				if (device.getBluetoothClass().getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
						|| device.getBluetoothClass().getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE)
				{
					BluetoothAdapter.getDefaultAdapter().getBondedDevices();
				}
			}
		}

		if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
			int state = intent.getIntExtra(
					AudioManager.EXTRA_SCO_AUDIO_STATE, 0);
			if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
				Log.d(TAG, "[Bluetooth] SCO state: connected");
				isScoConnected = true;
			} else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
				Log.d(TAG, "[Bluetooth] SCO state: disconnected");
				isScoConnected = false;
			} else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
				Log.d(TAG, "[Bluetooth] SCO state: connecting");
				isScoConnected = true;
			} else {
				// Other SCO states, such as SCO_AUDIO_STATE_ERROR, are only logged and leave
				// isScoConnected unchanged.
				Log.d(TAG, "[Bluetooth] SCO state: " + state);
			}
		} else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
			int state = intent.getIntExtra(
					BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
			// A disconnect forgets the cached device and a connect caches the intent's device,
			// which getConnectedDevice then returns.
			if (state == BluetoothAdapter.STATE_DISCONNECTED) {
				Log.d(TAG, "[Bluetooth] CONNECTION_STATE===: disconnected");
				mBluetoothDevice = null;
			} else if (state == BluetoothAdapter.STATE_CONNECTED) {
				Log.d(TAG, "[Bluetooth] CONNECTION_STATE===: connected");
				mBluetoothDevice = device;
			} else {
				Log.d(TAG, "[Bluetooth] CONNECTION_STATE===: " + state);
			}
		} else if (intent.getAction().equals(
				BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT)) {
			intent.getExtras().getString(
					BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD);
			
			// Any vendor-specific headset event makes its sender the cached device.
			mBluetoothDevice = device;
		}

	}

	/**
	 * Unpairs through the hidden removeBond; failures are only printed.
	 */
	public void removebond(BluetoothDevice btDevice) {
		Log.d(TAG, "removebond(BluetoothDevice device)");
		Method removeBondMethod;
		try {
			removeBondMethod = BluetoothDevice.class
					.getMethod("removeBond");
			removeBondMethod.invoke(btDevice);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Repeats the preconditions of isBluetoothHeadsetAvailable, which also refreshes
	 * mBluetoothDevice, then starts SCO and checks the route. It returns true only when the
	 * headset proxy reports audio on that device and isScoConnected is set.
	 */
	public boolean routeAudioToBluetooth() {
		ensureInit();
		if (mBluetoothAdapter == null) {
			return false;
		}
		if (!mBluetoothAdapter.isEnabled()) {
			return false;
		}
		if (mAudioManager == null
				|| !mAudioManager.isBluetoothScoAvailableOffCall()) {
			return false;
		}
		if (!isBluetoothHeadsetAvailable()) {
			return false;
		}

		if (mAudioManager != null && !mAudioManager.isBluetoothScoOn()) {
			Log.d(TAG, "[Bluetooth] SCO off, let's start it");
			mAudioManager.setBluetoothScoOn(true);
			mAudioManager.startBluetoothSco();
		}

		boolean isUsingBTRoute = isUsingBluetoothAudioRoute();
		int retry = 0;
		// Up to 5 retries with no pause between them. Because of the short-circuit, retry only
		// grows while the route is down: success on the third retry leaves it at 3 for the log,
		// and a full failure leaves it at 6.
		while (!isUsingBTRoute && retry++ < 5) {
			if (mAudioManager != null) {
				mAudioManager.setBluetoothScoOn(true);
				mAudioManager.startBluetoothSco();
			}
			isUsingBTRoute = isUsingBluetoothAudioRoute();
		}
		if (isUsingBTRoute) {
			if (retry > 0) {
				Log.d(TAG, "[Bluetooth] Audio route ok after " + retry
						+ " retries");
			} else {
				Log.d(TAG, "[Bluetooth] Audio route ok");
			}
		} else {
			Log.d(TAG, "[Bluetooth] Audio route still not ok...");
		}
		return isUsingBTRoute;
	}

	/**
	 * Asks the adapter to power on; enable works asynchronously, and the result arrives as an
	 * adapter state broadcast.
	 */
	public void sartBT() {
		ensureInit();
		if (mBluetoothAdapter == null) {
			return;
		}
		if (!mBluetoothAdapter.isEnabled()) {
			mBluetoothAdapter.enable();
		}
	}

	/**
	 * Prepares call audio over Bluetooth: speakerphone off, communication mode, and transient
	 * exclusive focus on the voice-call stream.
	 */
	public void setBluetoothMode() {
		ensureInit();
		mAudioManager.setSpeakerphoneOn(false);
		mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

		requestAudioFocus(AudioManager.STREAM_VOICE_CALL);
	}

	public void setCommunicateMode() {
		ensureInit();
		mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	/**
	 * Returns the audio manager to normal mode with speakerphone on, the opposite of
	 * setBluetoothMode.
	 */
	public void setNormolMode() {
		ensureInit();
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
		mAudioManager.setSpeakerphoneOn(true);
	}

	/**
	 * 设置A2DP优先级
	 */
	public void setPriority(BluetoothDevice device, int priority) {
		// Does nothing without the A2DP proxy; the value goes through the hidden setPriority, and
		// disConnect and connect use 0 and 100.
		if (mA2dp == null) {
			return;
		}
		try {
			Method setPriorityMethod;
			setPriorityMethod = BluetoothA2dp.class.getMethod("setPriority",
					BluetoothDevice.class, int.class);
			setPriorityMethod.invoke(mA2dp, device, priority);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Replaces any earlier A2DP request: when a listener exists, the old proxy is closed before a
	 * new one is requested. The stored listener sets mA2dp to null when the service disconnects.
	 */
	public void startA2DP(final BluetoothDevice device) {
		if (mBluetoothAdapter == null) {
			return;
		}

		if (!mBluetoothAdapter.isEnabled()) {
			return;
		}

		if (mA2dpProfileListener != null) {
			mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP,
					mA2dp);
		}

		mA2dpProfileListener = new BluetoothProfile.ServiceListener() {
			@Override
			public void onServiceConnected(int profile, BluetoothProfile proxy) {
				if (profile == BluetoothProfile.A2DP) {
					mA2dp = (BluetoothA2dp) proxy;
					isA2dpConnected = true;
				}
			}

			@Override
			public void onServiceDisconnected(int profile) {
				if (profile == BluetoothProfile.A2DP) {
					mA2dp = null;
					isA2dpConnected = false;
				}
			}
		};

		mBluetoothAdapter.getProfileProxy(mContext, mA2dpProfileListener,
				BluetoothProfile.A2DP);
	}

	/**
	 * Same pattern for the headset profile: mBluetoothHeadset and isBluetoothConnected follow the
	 * service through the stored listener. It does nothing while the adapter is off, so it must be
	 * called again after Bluetooth is enabled.
	 */
	public void startBluetooth() {
		if (mBluetoothAdapter == null) {
			return;
		}

		if (!mBluetoothAdapter.isEnabled()) {
			return;
		}

		if (mHeadsetProfileListener != null) {
			mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET,
					mBluetoothHeadset);
		}

		mHeadsetProfileListener = new BluetoothProfile.ServiceListener() {
			@Override
			public void onServiceConnected(int profile, BluetoothProfile proxy) {
				if (profile == BluetoothProfile.HEADSET) {
					mBluetoothHeadset = (BluetoothHeadset) proxy;
					isBluetoothConnected = true;
				}
			}

			@Override
			public void onServiceDisconnected(int profile) {
				if (profile == BluetoothProfile.HEADSET) {
					mBluetoothHeadset = null;
					isBluetoothConnected = false;
				}
			}
		};

		mBluetoothAdapter.getProfileProxy(mContext, mHeadsetProfileListener,
				BluetoothProfile.HEADSET);
	}

	/**
	 * Starts a device scan only when the adapter is on and not already scanning; the devices found
	 * come as system broadcasts.
	 */
	public void startDiscovery() {
		if (mBluetoothAdapter == null) {
			return;
		}

		if (!mBluetoothAdapter.isEnabled()) {
			return;
		}

		if (mBluetoothAdapter.isDiscovering()) {
			return;
		}
		if (mBluetoothAdapter.isDiscovering()) {
			mBluetoothAdapter.cancelDiscovery();
		}
		mBluetoothAdapter.startDiscovery();
	}

	/**
	 * Clears the flag first, then closes the A2DP proxy only when both the listener and the proxy
	 * are set; the mA2dp field itself is left as it is.
	 */
	public void stopA2DP() {
		isA2dpConnected = false;

		Log.d(TAG, "stopA2DP========[Bluetooth] Stopping...");
		if (mBluetoothAdapter != null) {
			if (mA2dpProfileListener != null) {
				if (mA2dp != null) {
					mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP,
							mA2dp);
					mA2dpProfileListener = null;
					Log.d(TAG,
							"stopA2DP====closeProfileProxy====[Bluetooth] Stopping...");
				}
			}
		}
		Log.d(TAG, "stopA2DP========[[Bluetooth StopConnectA2DP] Stopped!");
	}

	/**
	 * Asks the adapter to power off; like enable, this finishes asynchronously.
	 */
	public void stopBT() {
		ensureInit();
		Log.d(TAG, " stopBT");
		if (mBluetoothAdapter == null)
			return;

		mBluetoothAdapter.disable();
	}

	/**
	 * Shuts down headset audio in order: the connected flag, then SCO, then the headset proxy,
	 * then the cached device.
	 */
	public void stopBluetooth() {
		isBluetoothConnected = false;

		disableBluetoothSCO();

		if (mBluetoothAdapter != null) {
			if (mHeadsetProfileListener != null) {
				if (mBluetoothHeadset != null) {
					mBluetoothAdapter.closeProfileProxy(
							BluetoothProfile.HEADSET, mBluetoothHeadset);
					mHeadsetProfileListener = null;
				}
			}
		}
		mBluetoothDevice = null;

	}

	/**
	 * Same unregister step as destroy, leaving SCO and the proxies untouched; the empty catch
	 * absorbs a call made while not registered.
	 */
	public void unregisterBluetooth() {
		try {
			mContext.unregisterReceiver(this);
			Log.d(TAG, "[Bluetooth] Receiver stopped");
		} catch (Exception e) {
		}
	}

	/**
	 * No focus listener is passed, so focus changes are not reported back to this class.
	 */
	private void requestAudioFocus(int stream) {
		mAudioManager
				.requestAudioFocus(
						null,
						stream,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
	}

	/**
	 * Returns the cached device without asking the adapter; it stays null until a broadcast,
	 * isBluetoothHeadsetAvailable or getConnectDevice sets it.
	 */
	public BluetoothDevice getConnectedDevice() {

		return mBluetoothDevice;
	}

	/**
	 * Asks the adapter for the headset profile state directly, so no headset proxy is needed, but
	 * mBluetoothAdapter must be non-null.
	 */
	public boolean isBluetoothHeadsetConnected() {

		if (BluetoothProfile.STATE_CONNECTED == mBluetoothAdapter
				.getProfileConnectionState(BluetoothProfile.HEADSET)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isBlutoothOn() {
		if (mBluetoothAdapter.isEnabled()) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the audio manager's SCO flag, not the broadcast-driven isScoConnected.
	 */
	public boolean isBlutoothScoOn() {
		return mAudioManager.isBluetoothScoOn();
	}

	public boolean isUsingBluetoothAudioRoute() {
		// All three must hold: a headset proxy, audio connected for the cached mBluetoothDevice,
		// and SCO reported up through onReceive.
		if (mBluetoothHeadset != null
				&& mBluetoothHeadset.isAudioConnected(mBluetoothDevice)
				&& isScoConnected) {
			return true;
		}
		return false;
	}
}
