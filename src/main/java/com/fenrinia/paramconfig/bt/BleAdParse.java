/*
 * Reads Bluetooth advertising payloads as a run of records and writes the fields it knows into the
 * object the caller passes in, which is also returned. Each record is a length byte, then a type
 * byte, then data; the length counts the type byte plus the data. Both methods walk a
 * little-endian ByteBuffer over the whole array with the same framing and skip logic, and differ
 * only in which types they decode. A zero length, a length longer than what remains, or a record
 * with no data ends the walk, so fields after that point keep their old values.
 */
package com.fenrinia.paramconfig.bt;

import com.fenrinia.lib_common.utils.StringUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * Describe:解析蓝牙广播包
 */
public class BleAdParse {

    /**
     * 解析厂商信息里面的 蓝牙MAC和蓝牙型号
     */
    public static ParsedAdInfo parseAdInfoData(ParsedAdInfo parsedAd, byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Parse data sections
        while (buffer.remaining() > 2) {
            // Length is a signed byte, so a value of 0x80 or above reads as negative. It passes
            // the check below, but becomes zero or less once the type byte is counted, which ends
            // parsing.
            byte length = buffer.get();
            if (length == 0) {
                // 长度为0 默认不是我们想要的数据结束
                break;
            } else if (length > buffer.remaining()) {
                // 总长度已经比当前可读的剩余数据长了 说明长度肯定错误的
                break;
            }
            byte type = buffer.get();
            // From here on, length counts only the data bytes. For 04 03 AA BB CC it goes from 4
            // to 3, and the three bytes AA BB CC are read.
            length -= 1;
            if (length <= 0) {
                break;
            }
            switch (type) {
                case 0x02:
                    byte[] mtype = new byte[length];
                    buffer.get(mtype, 0, length);
                    parsedAd.devType = new String(mtype).trim();
                    length = 0;
                    break;
                case 0x03:
                    byte[] bytes = new byte[length];
                    buffer.get(bytes, 0, length);
                    parsedAd.btMac = StringUtil.byte2hex(bytes);
                    length = 0;
                    break;

                default:
                    break;
            }
            // Unread data of unhandled types is skipped. If the jump would reach or pass the end,
            // the position is set to capacity, which here is the array length, so the loop stops.
            if (length > 0) {
                //剩下的为无效数据进行跳过 但是要注意buffer的容量
                if (buffer.position() + length < buffer.capacity()) {
                    buffer.position(buffer.position() + length);
                } else {
                    buffer.position(buffer.capacity());
                }
            }
        }

        return parsedAd;
    }

    /**
     * Parse advertise data bytes.
     *
     * @return parsed data.
     */
    public static ParsedAd parseScanRecodeData(ParsedAd parsedAd, byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Parse data sections
        while (buffer.remaining() > 2) {
            byte length = buffer.get();
            if (length == 0) {
                // 长度为0 默认不是我们想要的数据结束
                break;
            } else if (length > buffer.remaining()) {
                // 总长度已经比当前可读的剩余数据长了 说明长度肯定错误的
                break;
            }
            byte type = buffer.get();
            length -= 1;
            if (length <= 0) {
                break;
            }
            byte[] bytes = null;
            switch (type) {
                case 0x01:
                    // Flags take one byte; any further bytes in the record are skipped below.
                    parsedAd.flags = buffer.get();
                    length--;
                    break;
                case (byte) 0xFF:
                    bytes = new byte[length];
                    buffer.get(bytes, 0, length);
                    parsedAd.diyInfo = StringUtil.byte2hex(bytes);
                    length = 0;
                    break;

                case 0x08:
                case 0x09:
                    byte[] mtype = new byte[length];
                    buffer.get(mtype, 0, length);
                    parsedAd.localName = new String(mtype).trim();
                    length = 0;
                    break;
                case 0x02:
                case 0x03:
                case 0x14:
                    // Each little-endian 16-bit value is formatted into the Bluetooth base UUID,
                    // and an odd trailing byte is left for the skip step. parsedAd.uuids must
                    // already be non-null.
                    while (length >= 2) {
                        String value16 = String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort());
                        parsedAd.uuids.add(UUID.fromString(value16));
                        length -= 2;
                    }
                    break;
                case 0x04:
                case 0x05:
                    while (length >= 4) {
                        parsedAd.uuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getInt())));
                        length -= 4;
                    }
                    break;
                case 0x15:
                case 0x06:
                case 0x07:
                    while (length >= 16) {
                        // The 128-bit form is stored least significant byte first, so the first
                        // eight bytes form the low half of the UUID.
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        UUID uuid = new UUID(msb, lsb);
                        parsedAd.uuids.add(uuid);
                        length -= 16;
                    }
                    break;
                default:
                    break;
            }
            if (length > 0) {
                //剩下的为无效数据进行跳过 但是要注意buffer的容量
                if (buffer.position() + length < buffer.capacity()) {
                    buffer.position(buffer.position() + length);
                } else {
                    buffer.position(buffer.capacity());
                }
            }
        }
        return parsedAd;
    }
}
