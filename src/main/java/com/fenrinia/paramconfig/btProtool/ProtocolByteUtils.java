/*
 * Builds and reads fixed-layout command frames for a Bluetooth device link, using the command
 * codes from ToolConfig. A frame has an 8-byte header and may carry a payload, followed by a
 * 2-byte little-endian additive checksum. In the header, byte 0 is MSG_SETTING_INFO, bytes 1–2
 * hold the total frame length low byte first, byte 3 is the command code, and bytes 4–7 hold a
 * random key. Builders fill the shared static originByte header in place: key and code first, then
 * length, then the payload is appended, and the checksum comes last because it covers every byte
 * before it. Because originByte is shared, a key written by one keyed builder stays in bytes 4–7
 * for every later query frame.
 */
package com.fenrinia.paramconfig.btProtool;

import static com.fenrinia.paramconfig.btProtool.ToolConfig.*;

import android.util.Log;

import com.fenrinia.lib_common.utils.StringUtil;

import java.security.SecureRandom;
import java.util.Random;

public class ProtocolByteUtils {

    private static String TAG = "ProtocolByteUtils";

    /**
     * Scratch slot that each builder overwrites. After setHeadRandomByte or setByte3 it is the
     * same object as originByte, until byteMerger or setByteLastValue replace it with a new array.
     */
    private static byte[] sendByte;

    /**
     * 命令指令字节
     */
    public static byte[] originByte = new byte[]{
            MSG_SETTING_INFO,
            0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
    };

    /**
     * setting Byte3
     * @param original 原始值
     * @param b3 byte3的值
     * @return
     */
    public static byte[] setByte3(byte[] original, String b3){

        // Arrays shorter than 4 bytes have no byte 3, so they come back unchanged.
        if (original.length < 4){
            return original;
        }

        // b3 is parsed as hex and cast to byte. For example, "B9" parses to 185 and is stored as
        // 0xB9 (-71 as a signed byte). The array is changed in place and also returned.
        original[3] = (byte) Integer.parseInt(b3, 16);

        return original;
    }

    /**
     * 将密钥字节写入蓝牙指令的headByte（从 headByte[4] 开始）
     * @param original
     * @param key
     */
    private static void setSecretKeyByte(byte[] original, byte[] key) {
        // Only arrays of at least 7 bytes are written to.
        if (original.length < 7){
            return;
        }
        for (int i = 0; i < key.length; i++) {
            // Key byte i lands at index i+4. The hex round trip yields the same byte value, so a
            // 4-byte key from getRamdomKey fills indexes 4–7 exactly.
            original[i+4] = (byte) Integer.parseInt(getHexString(key[i]), 16);
        }

    }

    /**
     * 设置headByte
     * headByte[4] 起为密钥字节
     * @param original 密钥字节
     * @param lengthType byte3 的值
     */
    public static byte[] setHeadRandomByte(byte[] original, byte lengthType) {

        // The key bytes are joined as hex only for the debug log; the string does not affect the
        // result.
        StringBuffer sBuffer = new StringBuffer();

        for (int i = 0; i < original.length; i++) {
            sBuffer.append(getHexString(original[i]) );
        }

        Log.d(TAG, "Value=" + sBuffer.toString());
        // Both writes go into the shared originByte, not into the caller's array. The parameter
        // named original is the key source here.
        setByte3(originByte, getHexString(lengthType));
        setSecretKeyByte(originByte, original);

        // Returns the shared header object itself, so a later builder call changes the array this
        // caller received.
        return originByte;
    }

    /**
     * 设置原始字节的 byte3
     * @param original 原始字节
     * @param lengthType byte3 的值
     * @return
     */
    public static byte[] setHeadReplayByte(byte[] original, byte lengthType) {

        StringBuffer sBuffer = new StringBuffer();

        for (int i = 0; i < original.length; i++) {
            sBuffer.append(getHexString(original[i]) );
        }

        Log.d(TAG, "Value=" + sBuffer.toString());
        // Unlike setHeadRandomByte, this changes byte 3 of the caller's own array and leaves the
        // key bytes as they are.
        setByte3(original, getHexString(lengthType));

        return original;
    }

    /**
     * 获取headByte
     * @param original
     * @return
     */
    public static byte[] getHeadByte(byte[] original){
        // Returns null for input shorter than a full 8-byte header. Otherwise it returns a new
        // copy of bytes 0–7.
        if (original.length < 8)
            return null;

        byte[] returnByte = new byte[8];

        for (int i = 0; i < 8 ; i++) {
            returnByte[i] = (byte) Integer.parseInt(getHexString(original[i]), 16);
        }
        return returnByte;
    }

    /**
     * 获取 收到的 随机Key 值
     * @param original 原始字节
     * @return
     */
    public static int getRecieveRamdomKey(byte[] original){

        // Input too short to contain key bytes 4–7 yields 0.
        if (original.length < 8)
            return 0;

        byte[] keyByte = new byte[4];

        for (int i = 0; i < 4; i++){
            // The four key bytes are decoded low byte first. For example, D2 04 00 00 gives 1234.
            keyByte[i] = original[4+i];
        }
        return byteArrayToInt(keyByte);
    }

    /**
     * 获取配置字节的长度（Byte1、Byte2）
     * @param original 原始字节
     * @return
     */
    public static byte[] getByteLength(byte[] original){
        if (original.length < 8)
            return null;

        byte[] returnByte = new byte[2];

        for (int i = 0; i < 2 ; i++) {
            // Copies bytes 1–2 (length low, then high) without combining them.
            // getShortByLow(original, 1) would read the same field as a number.
            returnByte[i] = (byte) Integer.parseInt(getHexString(original[i+1]), 16);
        }
        return returnByte;

    }

    /**
     * 添加字节长度至Byte1 Byte2
     * @param original 原始字节
     * @param length 字节长度
     */
    public static byte[] setHeadLengthByte(byte[] original, short length){

        // Writing indexes 1–2 requires at least 7 bytes; shorter arrays are returned unchanged.
        if (original.length < 7){
            return original;
        }

        byte[] lengthByte = shortToByteArrayByLow(length);

        Log.d(TAG, TAG+"shortToByteArrayByLow="+StringUtil.byte2hex(lengthByte)+"length="+length);

        for (int i = 0; i < lengthByte.length; i++) {
            // The low byte goes to index 1 and the high byte to index 2. For example, length 16
            // writes 10 00.
            original[i+1] = (byte) Integer.parseInt(getHexString(lengthByte[i]), 16);
        }
        return original;
    }

    /**
     * 短整数转字节数组（低位在前）
     * @param s
     * @return
     */
    public static byte[] shortToByteArrayByLow(short s) {
        byte[] b = new byte[2];

            // Little-endian split. For example, 266 (0x010A) becomes 0A 01.
            b[0] = (byte) (s & 0xff);
            b[1] = (byte) (s >>> 8 & 0xff);

        return b;
    }

    public static short getShortByLow(byte[] b,int offset) {
        if (b.length >= offset + 2){
            // Reads two bytes at offset as an unsigned little-endian pair. For example, 0A 01
            // gives 266. If fewer than two bytes remain after offset, it returns 0.
            short value = (short) ((((short)b[offset + 1] & 0xff) << 8)
                    | (short)b[offset] & 0xff);
            return value;
        }else{
            return 0;
        }

    }

    public static int byteArrayToInt(byte[] bytes) {

        int addr = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Byte i is shifted by 8*i, so index 0 is the least significant byte; this reverses
            // intToByteArray for 4-byte input.
            addr += (bytes[i] & 0xFF) << (8 * i);
        }
        return addr;

    }

    public static byte[] intToByteArray(int a) {
        // Splits the int low byte first into a new 4-byte array. For example, 1234 becomes D2 04
        // 00 00.
        return new byte[] {
                (byte) (a & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 24) & 0xFF) };
    }

    /**
     * 生成随机字节
     * @return
     */
    public static byte[] getRamdomKey(){
        Random rand = new SecureRandom();
        //randNumber为随机数
        int randNumber = rand.nextInt(9000) + 1000;

        Log.d(TAG, TAG+"randNumber="+randNumber);

        // The number is always in 1000–9999, so the top two bytes of the result are always zero.
        // For example, 1234 gives D2 04 00 00.
        return intToByteArray(randNumber);
    }

    /**
     * 合并数组
     * @param byte_1
     * @param byte_2
     * @return
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {

        // Returns null if either side is null, instead of a partial merge.
        if (byte_1 == null || byte_2 == null){
            return null;
        }


        // The result is a new array, so both inputs are left untouched.
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];

        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);

        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);

        return byte_3;

    }

    /**
     * byte to 十六进制字符串
     * @param original
     * @return
     */
    public static String byteToString(byte[] original){
        StringBuffer sBuffer = new StringBuffer();

        for (int i=0; i< original.length; i++){
            // Every byte, including the last, is followed by one space. For example, {0xB9, 0x0A}
            // gives "B9 0A ".
            sBuffer.append(getHexString(original[i]) + " ");
        }

        return sBuffer.toString();
    }

    public static byte[] hexStringToBytes(String hexString) {
        // Null or empty input gives null rather than an empty array.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Upper-casing lets lowercase digits match the table in charToByte.
        hexString = hexString.toUpperCase();
        // Hex digits are taken in pairs; an odd trailing character is dropped.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The first character of each pair becomes the high nibble. For example, "1a" becomes
            // "1A", which gives 0x1A.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    public static byte charToByte(char c) {
        // Returns the digit's position in the table, or -1 for any character not in it.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 设置 Byte 的key 值（追加校验和，低位在前）
     * @param bytes
     * @return
     */
    public static byte[] setByteLastValue(byte[] bytes){

        try {

            byte[] returnBytes;

            // The short accumulator wraps, so the checksum is the unsigned byte sum modulo 65536.
            short f = 0;

            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF makes each byte count as 0–255, not as a negative signed
                // value.
                int value = (int) bytes[i] & 0xFF;
                f += value;
            }

            // For example, an 8-byte query header B9 0A 00 05 00 00 00 00 sums to 200, so C8 00 is
            // appended.
            byte[] lastByte = shortToByteArrayByLow(f);
            Log.d(TAG, TAG+"setByteLastValue=f="+f+"key=="+StringUtil.byte2hex(lastByte));

            returnBytes = ProtocolByteUtils.byteMerger(bytes, lastByte);

            return returnBytes;

        }catch (Exception e){

        }

        // Only reached if something in the try block throws; the input then comes back without a
        // checksum.
        return bytes;
    }

    /**
     * 添加device data to config byte
     *
     * @param randomNumber    随机数
     * @param deviceDataSettingByte data值
     */
    public static byte[] configByte(byte[] randomNumber, byte[] deviceDataSettingByte) {


        // Writes the key and command code into the shared originByte header, so sendByte is now
        // that same array.
        sendByte = ProtocolByteUtils.setHeadRandomByte(randomNumber, MSG_DEVICE_INFO_SETTING);
        // The total length is the 8-byte header plus the payload plus the 2 checksum bytes. For
        // example, a 6-byte payload gives 16.
        short b1b2 = (short) (sendByte.length + deviceDataSettingByte.length + 2);

        Log.d(TAG, TAG+"configByte="+randomNumber.length + "=="
                + deviceDataSettingByte.length );

        // The length is written in place, so the return value is not needed.
        ProtocolByteUtils.setHeadLengthByte(sendByte, b1b2);
        sendByte = ProtocolByteUtils.byteMerger(sendByte, deviceDataSettingByte);
        // The checksum is added last so that it covers both the header and the payload.
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);
        return sendByte;
    }

    /**
     * Same steps as configByte, with the audio setting code in byte 3.
     */
    public static byte[] configAudioByte(byte[] randomNumber, byte[] deviceDataSettingByte) {


        sendByte = ProtocolByteUtils.setHeadRandomByte(randomNumber, MSG_DEVICE_AUDIO_INFO_SETTING);
        short b1b2 = (short) (sendByte.length + deviceDataSettingByte.length + 2);

        Log.d(TAG, TAG+"configByte="+randomNumber.length + "=="
                + deviceDataSettingByte.length );

        ProtocolByteUtils.setHeadLengthByte(sendByte, b1b2);
        sendByte = ProtocolByteUtils.byteMerger(sendByte, deviceDataSettingByte);
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);
        return sendByte;
    }

    /**
     * Same steps as configByte, with the audio EQ setting code in byte 3.
     */
    public static byte[] configAudioEQByte(byte[] randomNumber, byte[] deviceDataSettingByte) {


        sendByte = ProtocolByteUtils.setHeadRandomByte(randomNumber, MSG_DEVICE_AUDIO_EQ_INFO_SETTING);
        short b1b2 = (short) (sendByte.length + deviceDataSettingByte.length + 2);

        Log.d(TAG, TAG+"configByte="+randomNumber.length + "=="
                + deviceDataSettingByte.length );

        ProtocolByteUtils.setHeadLengthByte(sendByte, b1b2);
        sendByte = ProtocolByteUtils.byteMerger(sendByte, deviceDataSettingByte);
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);
        return sendByte;
    }

    /**
     * Same steps as configByte, with the Uchannel setting code in byte 3.
     */
    public static byte[] configUchannelByte(byte[] randomNumber, byte[] deviceDataSettingByte) {


        sendByte = ProtocolByteUtils.setHeadRandomByte(randomNumber, MSG_DEVICE_UCHANNEL_SETTING);
        short b1b2 = (short) (sendByte.length + deviceDataSettingByte.length + 2);

        Log.d(TAG, TAG+"configByte="+randomNumber.length + "=="
                + deviceDataSettingByte.length );

        ProtocolByteUtils.setHeadLengthByte(sendByte, b1b2);
        sendByte = ProtocolByteUtils.byteMerger(sendByte, deviceDataSettingByte);
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);
        return sendByte;
    }

    /**
     * Same steps as configByte, with the conference setting code in byte 3.
     */
    public static byte[] conferenceInfoByte(byte[] randomNumber, byte[] deviceDataSettingByte) {


        sendByte = ProtocolByteUtils.setHeadRandomByte(randomNumber, MSG_DEVICE_4G_CONFERENCE_INFO_SETTING);
        short b1b2 = (short) (sendByte.length + deviceDataSettingByte.length + 2);

        Log.d(TAG, TAG+"configByte="+randomNumber.length + "=="
                + deviceDataSettingByte.length );

        ProtocolByteUtils.setHeadLengthByte(sendByte, b1b2);
        sendByte = ProtocolByteUtils.byteMerger(sendByte, deviceDataSettingByte);
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);
        return sendByte;
    }

    /**
     * Same steps as configByte, with the 4G Uchannel setting code in byte 3.
     */
    public static byte[] config4GUchannelInfoByte(byte[] randomNumber, byte[] deviceDataSettingByte) {


        sendByte = ProtocolByteUtils.setHeadRandomByte(randomNumber, MSG_DEVICE_4G_UCHANNEL_INFO_SETTING);
        short b1b2 = (short) (sendByte.length + deviceDataSettingByte.length + 2);

        Log.d(TAG, TAG+"configByte="+randomNumber.length + "=="
                + deviceDataSettingByte.length );

        ProtocolByteUtils.setHeadLengthByte(sendByte, b1b2);
        sendByte = ProtocolByteUtils.byteMerger(sendByte, deviceDataSettingByte);
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);
        return sendByte;
    }

    /**
     * Same steps as configByte, with the BLE password code in byte 3.
     */
    public static byte[] configBlePasswordByte(byte[] randomNumber, byte[] deviceDataSettingByte) {


        sendByte = ProtocolByteUtils.setHeadRandomByte(randomNumber, MSG_DEVICE_BLE_PASSWORD);
        short b1b2 = (short) (sendByte.length + deviceDataSettingByte.length + 2);

        Log.d(TAG, TAG+"configByte="+randomNumber.length + "=="
                + deviceDataSettingByte.length );

        ProtocolByteUtils.setHeadLengthByte(sendByte, b1b2);
        sendByte = ProtocolByteUtils.byteMerger(sendByte, deviceDataSettingByte);
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);
        return sendByte;
    }

    /**
     * 蓝牙指令 关闭
     */
    public static byte[] blueToothClose(){
        // Only byte 3 of the shared header changes. Bytes 4–7 keep whatever key the last keyed
        // builder wrote, or zeros if none has run.
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_BLUETOOTH_CLOSE));
        // A header-only frame has a length of 8 + 2 = 10, written as 0A 00.
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        // The result is a new 10-byte array: the header followed by its 2-byte checksum.
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    /**
     * 蓝牙指令 开启
     */
    public static byte[] blueToothOpen(){
        // Same header-only pattern as blueToothClose, with the open code in byte 3.
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_BLUETOOTH_OPEN));
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    /**
     * 蓝牙指令 查询设备信息
     */
    public static byte[] queryDeviceInfo(){
        // Header-only query. With zero key bytes the checksum is 0xB9+0x0A+0x05 = 200, giving C8
        // 00.
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_QUERY_DEVICE_INFO));
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    public static byte[] queryDeviceAudioInfo(){
        // Same header-only pattern, with the audio query code in byte 3.
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_QUERY_DEVICE_AUDIO_INFO));
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    public static byte[] queryDeviceAudioEQInfo(){
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_QUERY_DEVICE_AUDIO_EQ_INFO));
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    public static byte[] queryDevice4GUChannelInfo(){
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_QUERY_DEVICE_4G_UCHANNEL_INFO));
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    public static byte[] queryDevice4GConferenceInfo(){
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_QUERY_DEVICE_4G_CONFERENCE_INFO));
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    public static byte[] queryDevice4GDebugPingInfo(){
        // Same header-only pattern, with the debug ping query code in byte 3.
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_QUERY_DEVICE_4G_DEBUG_PING_INFO));
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    public static byte[] queryDevice4GDebugQueryVolumeInfo(){
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_QUERY_DEVICE_4G_DEBUG_VOLUME_INFO));
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    public static byte[] settingDevice4GDebugVolumeInfo(byte[] randomNumber, byte[] deviceDataSettingByte) {


        // Keyed frame like configByte, with the debug volume setting code in byte 3.
        sendByte = ProtocolByteUtils.setHeadRandomByte(randomNumber, MSG_SETTING_DEVICE_4G_DEBUG_VOLUME_INFO);
        short b1b2 = (short) (sendByte.length + deviceDataSettingByte.length + 2);

        Log.d(TAG, TAG+"configByte="+randomNumber.length + "=="
                + deviceDataSettingByte.length );

        ProtocolByteUtils.setHeadLengthByte(sendByte, b1b2);
        sendByte = ProtocolByteUtils.byteMerger(sendByte, deviceDataSettingByte);
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);
        return sendByte;
    }


    public static byte[] queryDevice4GDebugConferenceInfo(){
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_QUERY_DEVICE_4G_DEBUG_CONFERENCE_INFO));
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    public static byte[] queryDevice4GDebugUserInfo(){
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_QUERY_DEVICE_4G_DEBUG_USER_INFO));
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    public static byte[] rebootByte(){
        // Same header-only pattern, with the reboot code in byte 3.
        sendByte = ProtocolByteUtils.setByte3(originByte, getHexString(MSG_REBOOT_MACHINE));
        sendByte = ProtocolByteUtils.setHeadLengthByte(sendByte, (short) (sendByte.length + 2));
        sendByte = ProtocolByteUtils.setByteLastValue(sendByte);

        return sendByte;
    }

    public static String getRandomUUID(){
        int maxNum = 36;
        int i;
        int count = 0;
        char[] str = { 'a', 'b', 'c', 'd', 'e', 'f',
                'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
                'r', 's', 't', 'u', 'v', 'w', 'x',
                'y', 'z', '0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9' };

        StringBuffer pwd = new StringBuffer("");
        Random r = new SecureRandom();
        while(count < 8){
            // nextInt(36) always lies in 0–35, so the range check always passes and the loop runs
            // exactly eight times. The result is eight characters drawn from a–z and 0–9.
            i = Math.abs(r.nextInt(maxNum));

            if (i >= 0 && i < str.length) {
                pwd.append(str[i]);
                count ++;
            }
        }
        return pwd.toString();
    }


    /**
     * 设置16进制的 String 值
     * @param b
     * @return
     */
    public static String getHexString(byte b){

        // Masking gives an unsigned 0–255 value before formatting; single digits get a leading
        // zero. For example, -1 becomes "FF" and 5 becomes "05".
        String str = Integer.toHexString(b & 0xff).toUpperCase();

        if (str.length() == 1){
            str = "0"+str;
        }

        return str;

    }

}
