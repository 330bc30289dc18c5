/*
 * Manages one BLE GATT link to a device that offers service ff00 and passes its events to the UI
 * through a Handler. connectBluetoothGATT opens the link. The callback then discovers services,
 * requests an MTU of 250 and posts CONNECT. Once the MTU reply arrives, it turns on notifications
 * for characteristic ff01 by writing that characteristic's configuration descriptor. Each incoming
 * notification is posted as a READ message carrying the raw bytes, and writeDataByte sends data to
 * characteristic ff02 in 220-byte chunks with 200 ms sleeps between them. mBluetoothGatt and
 * configBluetoothGatt are shared by the public calls and the callback, and disConnectGATT closes
 * both.
 */
package com.fenrinia.paramconfig.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.paramconfig.MainApplication;
import com.fenrinia.paramconfig.btProtool.ProtocolByteUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙工具类
 */
public class BlueToothManager {
    private final static String TAG = "BlueToothManager";
    /**
     * Every constructor call sets this, not just getInstance, so creating the class directly
     * replaces the shared instance.
     */
    private static BlueToothManager instance;
    /**
     * This is the standard Client Characteristic Configuration Descriptor UUID; writing
     * ENABLE_NOTIFICATION_VALUE to it makes the device start sending notifications.
     */
    private static final String BLUETOOTH_NOTIFY_D = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * onServicesDiscovered requests this size, and writeDataByte takes its chunk size from it as
     * MTU - 30 = 220 bytes, whatever MTU the device actually grants.
     */
    private static final int MTU = 250;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private Context mContext;
    private BluetoothGattCharacteristic readCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * This service must exist: without it notifiServer drops the link, and writeDataByte returns
     * without writing.
     */
    public static final String DEVICE_INFO_SERVICE_UUID = "0000ff00-0000-1000-8000-00805f9b34fb";
    /**
     * Notifications arrive on this characteristic and are forwarded as READ messages.
     */
    final String notifyCharaUuid = "0000ff01-0000-1000-8000-00805f9b34fb";
    /**
     * UUID.fromString reads hex without regard to case, so the uppercase B still names
     * characteristic ff02, the target of every write.
     */
    final String writeCharaUuid = "0000ff02-0000-1000-8000-00805f9B34fb";
    final String extraCharaUuid = "0000ff13-0000-1000-8000-00805f9b34fb";

    /**
     * onServicesDiscovered stores the gatt here on success. onMtuChanged uses it to enable
     * notifications, and disConnectGATT closes it together with mBluetoothGatt.
     */
    private BluetoothGatt configBluetoothGatt;
    /**
     * initServiceAndChara fills these pairs; each one keeps the last characteristic found with
     * that property, plus its service.
     */
    private UUID read_UUID_chara;
    private UUID read_UUID_service;
    private UUID write_UUID_chara;
    private UUID write_UUID_service;
    private UUID notify_UUID_chara;
    private UUID notify_UUID_service;
    private UUID indicate_UUID_chara;
    private UUID indicate_UUID_service;

    public BluetoothHandle bluetoothHandle;
    /**
     * Pause in milliseconds after each chunk that writeDataByte sends; the calling thread is
     * blocked for that time.
     */
    private static final long delayTimeSend = 200;

    /**
     * Handler's no-argument constructor builds the handler here, so messages are delivered on the
     * Looper of the thread that constructs the manager, and that thread must have a Looper.
     */
    public BlueToothManager() {
        if (!ensureInit())
            LogUtils.d(TAG, "BlueToothManager: [Bluetooth] Manager tried to init but LinphoneService not ready yet...");
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        instance = this;
        bluetoothHandle = new BluetoothHandle(MainApplication.context);
    }

    /**
     * Fills the adapter and context only when they are null. connectGatt later reads mContext, so
     * this has to run before connectBluetoothGATT; the constructor makes sure it does.
     */
    private boolean ensureInit() {
        //如果当前adapter为空的话，实例化
        if (mBluetoothAdapter == null)
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //如果当前context为空赋值当前的context
        if (mContext == null)
            mContext = MainApplication.context;
        return true;
    }

    /**
     * 获取蓝牙操作单例
     *
     * @return BlueToothManager
     */
    public static BlueToothManager getInstance() {
        if (instance == null)
            instance = new BlueToothManager();
        return instance;
    }

    /**
     * Walks every characteristic of every discovered service and records UUIDs by property bit.
     * Later matches overwrite earlier ones, so with two notify characteristics the second one is
     * kept. mBluetoothGatt must be non-null and discovery finished.
     */
    private void initServiceAndChara() {
        List<BluetoothGattService> services = mBluetoothGatt.getServices();
        for (BluetoothGattService service : services) {
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                int charaProp = characteristic.getProperties();
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    read_UUID_chara = characteristic.getUuid();
                    read_UUID_service = service.getUuid();
                    LogUtils.d(TAG, "initServiceAndChara: read_chara=" + read_UUID_chara + ","
                            + "read_service=" + read_UUID_service);
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    write_UUID_chara = characteristic.getUuid();
                    write_UUID_service = service.getUuid();
                    LogUtils.d(TAG, "initServiceAndChara: write_chara=" + write_UUID_chara +
                            "----" + "write_service=" + write_UUID_service);
                }
                // A characteristic that has both write properties is recorded twice with the same
                // values.
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    write_UUID_chara = characteristic.getUuid();
                    write_UUID_service = service.getUuid();
                    LogUtils.d(TAG, "initServiceAndChara: write_chara=" + write_UUID_chara +
                            "----" + "write_service=" + write_UUID_service);
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    notify_UUID_chara = characteristic.getUuid();
                    notify_UUID_service = service.getUuid();
                    LogUtils.d(TAG, "initServiceAndChara: notify_chara=" + notify_UUID_chara +
                            "----" + "notify_service=" + notify_UUID_service);
                }
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                    indicate_UUID_chara = characteristic.getUuid();
                    indicate_UUID_service = service.getUuid();
                    LogUtils.d(TAG, "initServiceAndChara: indicate_chara=" + indicate_UUID_chara +
                            "----" + "indicate_service=" + indicate_UUID_service);
                }
            }
        }
    }

    /**
     * 开启蓝牙接收
     */
    @SuppressLint("MissingPermission")
    private void notifiServer(BluetoothGatt gatt) {
        // Looks up the service on the gatt that onMtuChanged passes in. If the device lacks it,
        // the link is closed and DISCONNECT is posted so the listener sees the failure.
        BluetoothGattService service = gatt.getService(UUID.fromString(DEVICE_INFO_SERVICE_UUID));

        if (service == null) {
            gatt.disconnect();
            gatt.close();
            bluetoothHandle.sendEmptyMessage(BluetoothClient.BLUETOOTH_GATT_DISCONNECT);
            LogUtils.d(TAG, "notifiServer: is Null return!");
            return;
        }
        notifyCharacteristic = service.getCharacteristic(UUID.fromString(notifyCharaUuid));
        writeCharacteristic = service.getCharacteristic(UUID.fromString(writeCharaUuid));

        // This only enables local delivery of ff01 notifications to onCharacteristicChanged; the
        // device starts sending once the descriptor write below goes through.
        mBluetoothGatt.setCharacteristicNotification(notifyCharacteristic, true);
        mBluetoothGatt.setCharacteristicNotification(writeCharacteristic, false);

        BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(UUID
                .fromString(BLUETOOTH_NOTIFY_D));
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        // The descriptor write is asynchronous; its result goes to onDescriptorWrite, which the
        // callback here does not override.
        mBluetoothGatt.writeDescriptor(descriptor);
    }

    @SuppressLint("MissingPermission")
    public void connectBluetoothGATT(BluetoothDevice device) {
        // Closes any earlier links first so that only one gatt is open. autoConnect false makes
        // this a direct, single connection attempt.
        disConnectGATT();
        // TRANSPORT_LE exists from API 23 and forces an LE link to dual-mode devices; older
        // releases use the overload without a transport.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBluetoothGatt = device.connectGatt(mContext, false,
                    gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = device.connectGatt(mContext, false, gattCallback);
        }
    }

    @SuppressLint("MissingPermission")
    public void disConnectGATT() {
        LogUtils.d(TAG, "disConnectGATT: ");
        // Both references are set to null after close, so a second call does nothing.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        if (configBluetoothGatt != null) {
            configBluetoothGatt.disconnect();
            configBluetoothGatt.close();
            configBluetoothGatt = null;
        }
    }

    @SuppressLint("MissingPermission")
    public void sartBT() {
        ensureInit();
        if (mBluetoothAdapter == null) {
            return;
        }

        // Turns the adapter on only when it is off; the call returns before the switch-on has
        // finished.
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }

    @SuppressLint("MissingPermission")
    public void stopBT() {
        ensureInit();
        LogUtils.d(TAG, "stopBT: ");
        if (mBluetoothAdapter == null) {
            return;
        }

        // Switches the adapter off whether or not it is on.
        mBluetoothAdapter.disable();
    }

    @SuppressLint("MissingPermission")
    public void writeDataByte(byte[] send_bytes) {
        // send_bytes must not be null, because the log reads its length before any check.
        LogUtils.d(TAG, "writeDataByte: send_bytes==" + StringUtil.byte2hex(send_bytes) + "\nsendByte.length====" + send_bytes.length);
        if (mBluetoothGatt == null) {
            return;
        }
        // On an existing gatt, connect() asks the stack to reconnect; if it returns false, nothing
        // is written.
        if (!mBluetoothGatt.connect()) {
            return;
        }

        BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString
                (DEVICE_INFO_SERVICE_UUID));
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic charac = service.getCharacteristic(UUID
                .fromString(writeCharaUuid));

        // Payloads over 220 bytes are split. For 500 bytes, 500 % 220 = 60, so num = 500 / 220 + 1
        // = 3 chunks of 220, 220 and 60. For 440 bytes the remainder is 0, giving exactly 2 chunks
        // of 220.
        if (send_bytes.length > MTU - 30) {
            LogUtils.d(TAG, "writeDataByte: length=" + send_bytes.length);
            int count = 0;
            int num = 1;
            if (send_bytes.length % (MTU - 30) != 0) {
                num = send_bytes.length / (MTU - 30) + 1;
            } else {
                num = send_bytes.length / (MTU - 30);
            }
            while (count < num) {
                byte[] tempArr;
                // The last chunk takes whatever is left, from 1 to 220 bytes.
                if (count == num - 1) {
                    tempArr = new byte[send_bytes.length - (count) * (MTU - 30)];
                    System.arraycopy(send_bytes, (count) * (MTU - 30), tempArr, 0, send_bytes.length - (count) * (MTU - 30));
                } else {
                    tempArr = new byte[(MTU - 30)];
                    System.arraycopy(send_bytes, (count) * (MTU - 30), tempArr, 0, (MTU - 30));
                }
                // The same characteristic object is reused for each chunk. The sleep below spaces
                // the writes rather than waiting for onCharacteristicWrite, so 3 chunks block the
                // caller for about 600 ms.
                charac.setValue(tempArr);
                mBluetoothGatt.writeCharacteristic(charac);
                try {
                    Thread.sleep(delayTimeSend);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                count++;
                LogUtils.d(TAG, "writeDataByte: tempArr=" + StringUtil.byte2hex(tempArr) + "\n" +
                        "tempArr.length=" + tempArr.length);
            }
        } else {
            // Up to 220 bytes go out in one write with no pause.
            charac.setValue(send_bytes);
            mBluetoothGatt.writeCharacteristic(charac);
        }
    }

    @SuppressLint("MissingPermission")
    public void writeDataString(String message) {
        //      方法功能: 把数据message写到通道characteristic中.
        BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString(DEVICE_INFO_SERVICE_UUID));
        // Sends the whole string as one write, encoded in the platform default charset, without
        // the chunking that writeDataByte does. It needs mBluetoothGatt non-null and service ff00
        // present.
        BluetoothGattCharacteristic charac = service.getCharacteristic(UUID.fromString(writeCharaUuid));
        charac.setValue(message.toString().getBytes());
        mBluetoothGatt.writeCharacteristic(charac);
    }

    /**
     * GATT callbacks run on a Binder thread, not the handler's thread, so results reach the
     * listener only through bluetoothHandle messages.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            LogUtils.d(TAG, "onConnectionStateChange: ");
            // A non-success status, or a success status with STATE_DISCONNECTED, posts
            // DISCONNECT and closes the gatt.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    LogUtils.d(TAG, "onConnectionStateChange: 连接成功");
                    // The discovery result arrives in onServicesDiscovered, which carries on the
                    // setup.
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    bluetoothHandle.sendEmptyMessage(BluetoothClient.BLUETOOTH_GATT_DISCONNECT);
                    gatt.close();
                }
            } else {
                bluetoothHandle.sendEmptyMessage(BluetoothClient.BLUETOOTH_GATT_DISCONNECT);
                LogUtils.d(TAG, "onConnectionStateChange: 连接失败=" + status);
                gatt.close();

            }
        }

        @SuppressLint({"MissingPermission", "SuspiciousIndentation"})
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            LogUtils.d(TAG, "onServicesDiscovered: 建立连接" + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Stored so that onMtuChanged can finish setup. CONNECT is posted at once,
                    // before the MTU reply, so notifications may not be active yet when the
                    // listener gets it.
                    configBluetoothGatt = gatt;
                    // The result of the MTU request comes back in onMtuChanged.
                    gatt.requestMtu(MTU);
                    bluetoothHandle.sendEmptyMessage(BluetoothClient.BLUETOOTH_GATT_CONNECT);
            }
        }

        @Override
        public void onServiceChanged(@NonNull BluetoothGatt gatt) {
            super.onServiceChanged(gatt);
            LogUtils.d(TAG, "onServiceChanged:gatt=" + gatt);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            LogUtils.d(TAG, "onCharacteristicRead: status = " + status + "," + "value = " + StringUtil.byte2hex(characteristic.getValue()));

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            LogUtils.d(TAG, "onCharacteristicWrite: status=" + status + ",value=" + StringUtil.byte2hex(characteristic.getValue()) + ",length=" + characteristic.getValue().length);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            LogUtils.d(TAG, "onCharacteristicChanged: "
                    + ProtocolByteUtils.byteToString(characteristic.getValue()) +
                    "\n" +
                    "length=" + characteristic.getValue().length);
            // The listener gets what = BLUETOOTH_GATT_READ, with obj holding the notification's
            // raw byte[].
            Message message = new Message();
            message.what = BluetoothClient.BLUETOOTH_GATT_READ;
            message.obj = characteristic.getValue();
            bluetoothHandle.sendMessage(message);

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            LogUtils.d(TAG, "onMtuChanged: mtu=" + mtu);
            // A failed MTU request only shows a toast. Notifications are enabled anyway, and
            // writeDataByte still uses 220-byte chunks.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                ToastShowUtils.show("MTU");
            }
            // This is null if discovery never succeeded or disConnectGATT has run; in that case
            // notifications stay off.
            if (configBluetoothGatt != null) {
                notifiServer(configBluetoothGatt);
            }

        }
    };

    public boolean isBlutoothOn() {
        // Reports whether the adapter is switched on.
        if (mBluetoothAdapter.isEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes every message to a single listener; messages that arrive while no listener is set are
     * dropped.
     */
    public class BluetoothHandle extends Handler {
        /**
         * Held weakly so that the handler does not keep the context alive.
         */
        private WeakReference<Context> reference;
        private BluetoothHandleListener localHandleListener;

        public BluetoothHandle(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (localHandleListener != null) {
                localHandleListener.handleMessage(msg);
            }

        }

        /**
         * Replaces any earlier listener; passing null stops delivery.
         */
        public void setHandleListener(BluetoothHandleListener handleListener) {
            localHandleListener = handleListener;

        }


    }
}
