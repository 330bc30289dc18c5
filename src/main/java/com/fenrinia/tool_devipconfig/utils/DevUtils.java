/*
 * Static helpers for hex-formatting bytes, testing strings for null or emptiness, wrapping
 * fastjson parsing and serialization, and looking up and logging network interfaces.
 * ProtocolByteUtils uses getJsonString to turn models into JSON before encryption and
 * isNullOrEmpty to reject empty encryption results. The only shared state is the pair of global
 * fastjson flags that getJsonString sets on every call.
 */
package com.fenrinia.tool_devipconfig.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DevUtils {
    private final static String TAG = "DevUtils";

    /**
     * Formats one byte as two uppercase hex digits; Formatter treats a negative Byte as unsigned,
     * so (byte)-1 gives "FF" and 10 gives "0A".
     */
    public static String byte2Hex(Byte inByte){
        return String.format("%02x", inByte).toUpperCase();
    }

    /**
     * Joins those pairs with no separator, e.g. {10, -1} gives "0AFF"; a null array throws
     * NullPointerException in the for-each loop.
     */
    public static String byteArrToHex(byte[] bytearray){
        StringBuilder strBuilder=new StringBuilder();
        for(byte bt: bytearray){
            strBuilder.append(DevUtils.byte2Hex(bt));
        }
        return strBuilder.toString();
    }

    public static boolean isNullOrEmpty(String str){

        // Also treats the literal text "null" as empty, which is what String.valueOf or
        // concatenation produces for a null reference.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }


    /**
     * 解析JSON字符串
     *
     * @param jsonStr
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T parseJson(String jsonStr, Class<T> cls) {
        try {
            // Any parse failure is printed and turned into a null return, so callers must
            // null-check the result.
            return JSON.parseObject(jsonStr, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getJsonString(Object obj){
        // These are global static switches in fastjson, so setting them here changes serialization
        // for every later fastjson call in the process.
        TypeUtils.compatibleWithJavaBean = true;//这里设置 fastjson 兼容驼峰法则
        TypeUtils.compatibleWithFieldName = true;//这里设置 fastjson 兼容驼峰法则
        return JSON.toJSONString(obj);
    }

    /**
     * 获取网络接口
     *
     * @param netFaceName
     * @return
     */
    public static NetworkInterface getNetworkInterface(String netFaceName) {
        NetworkInterface networkInterface = null;

        try {
            if (!TextUtils.isEmpty(netFaceName)) {
                networkInterface = NetworkInterface.getByName(netFaceName);
            }
            // An empty name or a name with no matching interface falls back to "eth0"; if the
            // first lookup throws, the catch skips this fallback and null is returned.
            if(networkInterface == null) {
                networkInterface = NetworkInterface.getByName("eth0");
            }
        } catch (Exception e) {
            Log.e(TAG, "getNetworkInterface: error!!!", e);
        }
        Log.i(TAG, "getNetworkInterface: reture="+networkInterface);
        return networkInterface;
    }

    public static void logPrintNetworkInterface(){
        Enumeration<NetworkInterface> eni = null;
        try {
            eni = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            Log.e(TAG, "getNetworkInterface: ", e);
        }

        // The null check covers both a failed lookup above and a null result from
        // getNetworkInterfaces when the device has no interfaces.
        while(eni != null && eni.hasMoreElements()){
            NetworkInterface ni = eni.nextElement();
            if(ni!=null){
                Log.d(TAG, "getNetworkInterface: "+ni);
                Enumeration<InetAddress> inetAddressesList = ni.getInetAddresses();
                while (inetAddressesList.hasMoreElements()) {
                    InetAddress addr = inetAddressesList.nextElement();
                    Log.i(TAG, "test: "+addr.getHostAddress());
                }
            }
        }
    }

}
