/*
 * Builds and reads the byte-level packets of the device configuration protocol. createHeadBytes
 * places up to four caller bytes at offsets 4-7 of an 8-byte header, and getRecieveRamdomKey reads
 * those offsets back as a big-endian int in the layout that intToByteArray writes. getRamdomKey
 * produces a four-digit key, and the AES methods use its decimal text to encrypt each info model's
 * JSON through AESUtils. byteMerger joins arrays, and the remaining helpers convert between ints,
 * hex text, MAC text and bytes.
 */
package com.fenrinia.tool_devipconfig.utils;

import android.util.Log;

import com.fenrinia.tool_devipconfig.bean.BaseInfoModel;
import com.fenrinia.tool_devipconfig.bean.ExpandInfo1Model;
import com.fenrinia.tool_devipconfig.bean.ExpandInfo2Model;
import com.fenrinia.tool_devipconfig.bean.OtherInfoModel;

import java.util.Arrays;
import java.util.Random;

/**
 * 协议package封装工具
 *
 */
public class ProtocolByteUtils {
    private static final String TAG = ProtocolByteUtils.class.getSimpleName();

    /**
     * Writes each byte as two uppercase hex digits followed by a space, so {10, -71} gives "0A B9
     * " with a trailing space.
     */
    public static String byteToString(byte[] bs) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            sb.append(getHexString(bs[i]) + " ");
        }
        return sb.toString();
    }

    /**
     * Builds 8 characters drawn from lowercase letters and digits and then uppercases them, e.g.
     * "K3Z09QAB"; the results are random and not guaranteed to be unique.
     */
    public static String getRandomUUID() {
        char[] z = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
                't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        StringBuffer sb = new StringBuffer("");
        Random r = new Random();
        int range = z.length;
        for (int i = 0; i < 8; i++) {
            int num = r.nextInt(range);
            num = Math.abs(num);
            if (num>=0 && num < 36) {
                sb.append(z[num]);
            } else {
                i--;
            }
        }
        return sb.toString().toUpperCase();
    }

    public static int getRamdomKey() {
        Random r = new Random();
        // nextInt(9000) returns 0-8999, so keys span 1000-9999 and always have four decimal
        // digits, which the AES methods below use as key text.
        return r.nextInt(9000) + 1000;
    }

    /**
     * Returns 0 for packets shorter than the 8-byte header; otherwise returns bytes 4-7 decoded
     * big-endian, the slot that createHeadBytes fills.
     */
    public static int getRecieveRamdomKey(byte[] data) {
        if (data.length < 8) {
            return 0;
        }
        byte[] key = new byte[4];
        for (int i = 0; i < key.length; i++) {
            key[i] = data[i + 4];
        }
        return byteArrayToInt(key);
    }

    /**
     * 拼合两个byte数组
     *
     * @param byte_1
     * @param byte_2
     * @return
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        // Returns null instead of throwing when either part is missing; otherwise the second
        // array's bytes follow the first's.
        if (byte_1 == null || byte_2 == null) {
            return null;
        }
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    /**
     * 返回base信息的加密byte数组
     *
     * @param randomKey
     * @param baseInfoModel
     * @return
     */
    public static byte[] getBaseInfoAESBytes(int randomKey, BaseInfoModel baseInfoModel) {
        // Serializes the model with fastjson, encrypts the JSON with the key's decimal text and
        // returns the cipher text's bytes in the platform default charset; a null model, an empty
        // or "null" result, or any exception gives null.
        if (baseInfoModel == null) {
            return null;
        }
        try {
            String json = DevUtils.getJsonString(baseInfoModel);

            String encryptString = AESUtils.encrypt(json, String.valueOf(randomKey));

            if (!DevUtils.isNullOrEmpty(encryptString)) {
                return encryptString.getBytes();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * 返回拓展信息的加密byte数组
     *
     * @param randomKey
     * @param extraInfoModel1
     * @return
     */
    public static byte[] getExpandInfo1AESBytes(int randomKey, ExpandInfo1Model extraInfoModel1) {
        // Follows the same steps as getBaseInfoAESBytes, and also logs the plaintext JSON before
        // encrypting it.
        if (extraInfoModel1 == null) {
            return null;
        }

        try {
            String json = DevUtils.getJsonString(extraInfoModel1);
            Log.i(TAG, "getExpandInfo1AESBytes: "+json);
            String encryptString = AESUtils.encrypt(json, String.valueOf(randomKey));

            if (!DevUtils.isNullOrEmpty(encryptString)) {
                return encryptString.getBytes();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * 返回拓展信息model2的加密byte数组
     *
     * @param randomKey
     * @param extraInfoModel2
     * @return
     */
    public static byte[] getExpandInfo2AESBytes(int randomKey, ExpandInfo2Model extraInfoModel2) {
        if (extraInfoModel2 == null) {
            return null;
        }

        try {
            String json = DevUtils.getJsonString(extraInfoModel2);

            String encryptString = AESUtils.encrypt(json, String.valueOf(randomKey));

            if (!DevUtils.isNullOrEmpty(encryptString)) {
                return  encryptString.getBytes();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * 返回其他信息的加密byte数组
     *
     * @param randomKey
     * @param otherInfoModel
     * @return
     */
    public static byte[] getOtherInfoAESBytes(int randomKey, OtherInfoModel otherInfoModel) {
        if (otherInfoModel == null) {
            return null;
        }
        try {
            String json = DevUtils.getJsonString(otherInfoModel);

            String encryptString = AESUtils.encrypt(json, String.valueOf(randomKey));

            if (!DevUtils.isNullOrEmpty(encryptString)) {
                return encryptString.getBytes();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Big-endian order: 0x12345678 gives {0x12, 0x34, 0x56, 0x78}.
     */
    public static byte[] intToByteArray(int a) {
        return new byte[]{(byte) ((a >> 24) & 0xFF), (byte) ((a >> 16) & 0xFF), (byte) ((a >> 8) & 0xFF), (byte) (a & 0xFF)};
    }

    /**
     * Reverses intToByteArray over the first four bytes; the 0xFF mask stops negative bytes from
     * sign-extending, so {0, 0, 0x23, 0x28} gives 9000, and shorter arrays throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int byteArrayToInt(byte[] b) {
        int intValue = 0;
        for (int i = 0; i < 4; i++) {
            intValue += (b[i] & 0xFF) << (8 * (3 - i));
        }
        return intValue;
    }

    private static String getHexString(byte b) {
        int temp = b & 0xFF;

        String s = Integer.toHexString(temp).toUpperCase();

        // Pads single hex digits with a zero, so 5 gives "05".
        return s.length() == 1 ? "0" + s : s;
    }

    public static byte HexToByte(String hexString) {
        // Parses the text as an int and then truncates it, so "FF" gives -1 and "7F" gives 127;
        // non-hex text throws NumberFormatException.
        byte ret = (byte) Integer.parseInt(hexString, 16);

        return ret;
    }

    public static byte[] getMacByte(String macString) {
        byte[] macBytes = new byte[]{0, 0, 0, 0, 0, 0};

        if (macString == null) {
            return macBytes;
        }

        // Only one separator style is removed: colons if one appears after the first character,
        // otherwise hyphens.
        if (macString.indexOf(":") > 0) {
            macString = macString.replaceAll(":", "");
        } else if (macString.indexOf("-") > 0) {
            macString = macString.replaceAll("-", "");
        }

        // If anything other than 12 characters remains, all six bytes stay zero;
        // "AA:BB:CC:DD:EE:FF" becomes {-86, -69, -52, -35, -18, -1}.
        if (macString.length() == 12) {
            int j = 0;

            for (int i = 0; i < macString.length(); i += 2) {
                macBytes[j] = HexToByte(macString.substring(i, i + 2));

                j++;
            }
        }
        return macBytes;
    }

    /**
     * 创建包头字节
     *
     * @param msgType
     * @param data
     * @return
     */
    public static byte[] createHeadBytes(byte msgType, byte[] data) {
        byte[] msg_headers = new byte[8];

        msg_headers[0] = 0;
        msg_headers[1] = 0;

        // Byte 2 is the marker that IpConfigParam checks when it parses replies, and byte 3 holds
        // the message code.
        msg_headers[2] = IpConfigParam.MSG_SETTING_INFO;

        msg_headers[3] = msgType;

        msg_headers[4] = 0;
        msg_headers[5] = 0;
        msg_headers[6] = 0;
        msg_headers[7] = 0;

        // Copies data into bytes 4-7: fewer than four bytes leave the rest zero, and more than
        // four throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i++) {
            msg_headers[i + 4] = data[i];
        }

        return msg_headers;
    }

    /**
     * 获取包头
     *
     * @param allByte
     * @return
     */
    public static byte[] getHeadByte(byte[] allByte) {
        // Input shorter than the 8-byte header returns null instead of a partial header.
        if (allByte.length < 8) {
            return null;
        }

        return Arrays.copyOfRange(allByte, 0, 8);
    }
}
