/*
 * Holds the message codes of the device configuration protocol and converts packets for the custom
 * device-info reply and the custom device-setting request to and from CustomExInfoModel. Each
 * packet starts with an 8-byte header whose byte 2 is MSG_SETTING_INFO and whose byte 3 is the
 * message code. The parser reads a reply's fields at fixed offsets into a model, and the builder
 * writes a setting packet from the same model fields. Both directions log their input and output,
 * catch all exceptions and return null on failure.
 */
package com.fenrinia.tool_devipconfig.utils;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ObjectUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;

import java.util.Arrays;

public class IpConfigParam {
    private static final String TAG = IpConfigParam.class.getSimpleName();

    public static final byte MSG_REBOOT_MACHINE                     = 1;
    public static final byte MSG_RESTART_APPLICATION                = 2;
    /**
     * From 17 up, codes come in request/reply pairs in which the reply is the request plus one,
     * e.g. 65 and 66.
     */
    public static final byte MSG_DEVICE_INFO_REQUEST                = 17;
    public static final byte MSG_DEVICE_INFO_REQUEST_REPLY          = 18;
    public static final byte MSG_DEVICE_INFO_SETTING                = 33;
    public static final byte MSG_DEVICE_INFO_SETTING_REPLY          = 34;
    public static final byte MSG_FIREMWARE_UPGRADE_REQUEST          = 49;
    public static final byte MSG_FIREMWARE_UPGRADE_REQUEST_REPLY    = 50;
    public static final byte MSG_CUSTOM_DEVICE_INFO_REQUEST         = 65;
    public static final byte MSG_CUSTOM_DEVICE_INFO_REQUEST_REPLY   = 66;
    public static final byte MSG_CUSTOM_DEVICE_SETTING              = 67;
    public static final byte MSG_CUSTOM_DEVICE_SETTING_REPLY        = 68;
    public static final byte MSG_SETTING_INFO                       = (byte)0xB9;
    public static final byte MSG_SETTING_INFOEX                     = (byte)0x81;


    public static CustomExInfoModel bytesToCustomExInfoModel(String b, byte[] data){
        CustomExInfoModel model = null;
        try {
            LogUtils.d(TAG, "bytesToCustomExInfoModel: "+Arrays.toString(data));

            // The number of bytes this parser needs: the 8-byte header followed by fixed fields
            // that end with the server IP at offset 114.
            int allLength = 114;

            // Only a reply packet is parsed: it must be long enough, byte 2 must be
            // MSG_SETTING_INFO and byte 3 must be MSG_CUSTOM_DEVICE_INFO_REQUEST_REPLY; any other
            // input yields null.
            if(data.length>=allLength&&data[2]==MSG_SETTING_INFO&&data[3]==MSG_CUSTOM_DEVICE_INFO_REQUEST_REPLY){
                // Text fields have fixed widths: the type at 8-39 and the version at 40-71 take 32
                // bytes each, and the firmware date at 72-87 takes 16; trim() strips NUL padding
                // because it removes every char up to the space character.
                String devType = new String(Arrays.copyOfRange(data, 8, 40), "utf-8").trim();
                String ver = new String(Arrays.copyOfRange(data, 40, 72), "utf-8").trim();
                String fwDate = new String(Arrays.copyOfRange(data, 72, 88), "utf-8").trim();
                // The device id is the 4 bytes at 88, followed by a 6-byte MAC at 92 and four
                // 4-byte IPv4 addresses: host at 98, router at 102, mask at 106 and server at 110.
                String devId = ObjectUtils.toInt( Arrays.copyOfRange(data,88,92))+"";
                String mac = ObjectUtils.bytesToMac(Arrays.copyOfRange(data, 92, 98));
                String hostIp = ObjectUtils.bytesToIp(Arrays.copyOfRange(data, 98, 102));
                String router = ObjectUtils.bytesToIp(Arrays.copyOfRange(data, 102, 106));
                String mask = ObjectUtils.bytesToIp(Arrays.copyOfRange(data, 106, 110));
                String serverIp = ObjectUtils.bytesToIp(Arrays.copyOfRange(data, 110, 114));
                // A reply whose host IP fails the address check is discarded, and null is
                // returned.
                if(RegularUtils.isIpAddress(hostIp)){
                    model = new CustomExInfoModel();
                    model.setDevType(devType);
                    model.setVer(ver);
                    model.setFwDate(fwDate);
                    model.setDevId(devId);
                    model.setMac(mac);
                    model.setHostIp(hostIp);
                    model.setRouter(router);
                    model.setMask(mask);
                    model.setServerIp(serverIp);
                }
            }
        }catch (Exception e){
            // Any exception, including the NullPointerException from a null data array, is logged
            // here and leaves model null.
            LogUtils.e(TAG, "bytesToCustomExInfoModel: " ,e);
        }
        LogUtils.d(TAG, "bytesToCustomExInfoModel: "+model);
        return model;
    }

    /**
     * 将CustomExInfoModel拼装成字节
     */
    public static byte[] customExInfoModelToBytes(CustomExInfoModel model){
        LogUtils.d(TAG, "customExInfoModelToBytes: "+model);
        byte[] customBytes = null;
        try{
            // The header mirrors the reply layout: two length bytes left at zero, the code pair
            // MSG_SETTING_INFO and MSG_CUSTOM_DEVICE_SETTING, then zeroed destination and source
            // pairs, 8 bytes in all.
            byte[] length = new byte[2];
            byte[] code = new byte[]{MSG_SETTING_INFO,MSG_CUSTOM_DEVICE_SETTING};
            byte[] dst = new byte[]{0,0};
            byte[] src = new byte[]{0,0};

            customBytes = ObjectUtils.concat(length,code);
            customBytes = ObjectUtils.concat(customBytes,dst);
            customBytes = ObjectUtils.concat(customBytes,src);

            // Unlike the reply, the setting body carries no type, version or date text: the device
            // id follows the header directly, then the MAC, host IP, router, mask and server IP.
            customBytes = ObjectUtils.concat(customBytes, ObjectUtils.toBytes( Integer.parseInt(model.getDevId())) );
            customBytes = ObjectUtils.concat(customBytes,ObjectUtils.bytesToMac(model.getMac()));
            customBytes = ObjectUtils.concat(customBytes,ObjectUtils.ipToByte(model.getHostIp()));
            customBytes = ObjectUtils.concat(customBytes,ObjectUtils.ipToByte(model.getRouter()));
            customBytes = ObjectUtils.concat(customBytes,ObjectUtils.ipToByte(model.getMask()));
            customBytes = ObjectUtils.concat(customBytes,ObjectUtils.ipToByte(model.getServerIp()));
            LogUtils.d(TAG, "customExInfoModelToBytes: "+customBytes.length+"-->"+Arrays.toString(customBytes));
        }catch(Exception e){
            LogUtils.e(TAG, "customExInfoModelToBytes: ",e);
            // A devId that is not a decimal integer, a null model or a failed conversion all end
            // here with null.
            return null;
        }
        return customBytes;
    }

}
