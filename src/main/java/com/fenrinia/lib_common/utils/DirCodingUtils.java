/*
 * Packs several strings into one hex token and unpacks it again. composeCoding joins the parts
 * with SPLIT_FIELD and passes the result to stringToHex, and splitDecoding undoes both steps
 * through hexToString and String.split. Both directions use the platform default charset, so
 * encoding and decoding must run where that charset is the same.
 */
package com.fenrinia.lib_common.utils;

/**
 * ================================================
 * <p/>
 * <p/>
 * 用来对目录文件进行编码和解码
 * <p/>
 * ================================================
 */

public class DirCodingUtils {


    //使用一段字符串规定分割的标志
    private static final String SPLIT_FIELD = "&@";


    /**
     * 功    能：对多个字符串进行编码，成一个混合字符串
     */
    public static String composeCoding(String... SrcString) {
        // A null array gives null, a null element is appended as the text "null", and no arguments
        // give an empty string.
        if (SrcString == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String str : SrcString) {
            if (first) {
                first = false;
                builder.append(str);

            } else {
                //如果有多个字符串，则用SPLIT_FIELD进行字符分割
                builder.append(SPLIT_FIELD + str);
            }
        }
        return stringToHex(builder.toString());
    }


    public static String stringToHex(String str) {// 转16进制
        char[] chars = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xF0 before the shift keeps a negative byte from sign-extending; e.g.
            // byte 0xE4 gives 14, so 'E', and then 4, so '4'.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }


    /**
     * 功    能：将16进制字符串解码为字符串
     */
    public static String hexToString(String hexString) {
        String ALL = "0123456789ABCDEF";
        // 16進位字串轉成byte[]
        byte[] bytes = new byte[hexString.length() / 2];
        char[] arrChar = hexString.toCharArray();
        for (int i = 0; i < bytes.length; i++) {
            int n = i * 2;
            // Expects upper-case digits, as stringToHex writes them; a trailing odd character is
            // ignored. Example: "4142" gives bytes 0x41 and 0x42.
            bytes[i] = (byte) ((ALL.indexOf(arrChar[n]) * 16 + ALL
                    .indexOf(arrChar[n + 1])) & 0xFF);
        }
        return new String(bytes);

    }

    /**
     * 功    能：对完全的混合字符串，按照特定规则进行分割
     */
    public static String[] splitDecoding(String SrcString) {
        if (SrcString == null) {
            return null;
        }

        String rs = hexToString(SrcString);
        if (rs == null) {
            return null;
        }

        if (rs.contains(SPLIT_FIELD)) {
            // split takes a regex, but "&@" has no special characters, so it matches literally;
            // trailing empty parts are dropped, so encoding "a" and "" decodes to just {"a"}.
            return rs.split(SPLIT_FIELD);
        } else {
            return new String[]{rs};
        }
    }

}
