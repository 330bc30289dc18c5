/*
 * Checks the LAN device-config helpers without a device. It covers the 8-byte frame head with its
 * type byte and 4-byte frame key, AES with a key made from DevIpConfigManager.origin_key_value
 * plus the frame key, and a Base64 byte round trip. It also covers parsing the binary device-info
 * frame, building the settings frame from a model, and converting IPv4 strings to and from long
 * values.
 */
package com.fenrinia.tool_devipconfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;
import com.fenrinia.tool_devipconfig.utils.AESUtils;
import com.fenrinia.tool_devipconfig.utils.Base64Utils;
import com.fenrinia.tool_devipconfig.utils.IPtoLongUtils;
import com.fenrinia.tool_devipconfig.utils.IpConfigParam;
import com.fenrinia.tool_devipconfig.utils.ProtocolByteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** The rules of the LAN config protocol: frames, the AES of their bodies, IP arithmetic. */
@RunWith(RobolectricTestRunner.class)
public class DevIpConfigProtocolTest {

    @Test
    public void headCarriesTypeAndFrameKey() {
        // 4660 is 0x1234, so the big-endian key fills the last four head bytes as 0, 0, 0x12,
        // 0x34, and the type 0x21 sits at index 3.
        byte[] head = ProtocolByteUtils.createHeadBytes((byte) 0x21, ProtocolByteUtils.intToByteArray(4660));
        assertArrayEquals(new byte[]{0, 0, (byte) 0xB9, 0x21, 0, 0, 0x12, 0x34}, head);
        byte[] frame = ProtocolByteUtils.byteMerger(head, "body".getBytes());
        // Reading the head back from a frame with a body appended must return the same key, 4660.
        assertEquals(4660, ProtocolByteUtils.getRecieveRamdomKey(ProtocolByteUtils.getHeadByte(frame)));
    }

    @Test
    public void aesRoundTripWithTheFrameKey() {
        // The AES key is the decimal string of origin_key_value plus the frame key.
        String key = String.valueOf(DevIpConfigManager.origin_key_value + 4660);
        String json = "{\"MType\":\"1\",\"Mac\":\"00:11:22:33:44:55\"}";
        String cipher = AESUtils.encrypt(json, key);
        assertEquals(json, AESUtils.decrypt(cipher, key));
        // Decrypting with the wrong key returns null rather than throwing.
        assertNull(AESUtils.decrypt(cipher, "1"));
        byte[] bytes = {1, 2, (byte) 0xB9, (byte) 0xFF};
        assertArrayEquals(bytes, Base64Utils.decoder2Byte(Base64Utils.encoder(bytes)));
    }

    @Test
    public void binaryDeviceInfoIsParsedAndSettingBuilt() {
        // 114 bytes are an 8-byte head, 32+32+16 zero-padded text fields, a 4-byte id, 6 bytes,
        // and four 4-byte addresses (8+80+4+6+16). The asserts show the first address is the host
        // IP and the third is the mask.
        ByteBuffer b = ByteBuffer.allocate(114).put(new byte[]{0, 0, (byte) 0xB9, 0x42, 0, 0, 0, 0});
        b.put(Arrays.copyOf("XC-8523".getBytes(), 32)).put(Arrays.copyOf("V2.0".getBytes(), 32)).put(Arrays.copyOf("2024-02-02".getBytes(), 16));
        b.putInt(102).put(new byte[]{0, 0x11, 0x22, 0x33, 0x44, 0x66});
        b.put(new byte[]{10, 0, 0, 7}).put(new byte[]{10, 0, 0, 1}).put(new byte[]{(byte) 255, (byte) 255, (byte) 255, 0}).put(new byte[]{10, 0, 0, 2});
        CustomExInfoModel model = IpConfigParam.bytesToCustomExInfoModel("", b.array());
        assertEquals("XC-8523", model.getDevType());
        assertEquals("102", model.getDevId());
        assertEquals("10.0.0.7", model.getHostIp());
        assertEquals("255.255.255.0", model.getMask());

        model.setHostIp("10.0.0.9");
        byte[] setting = IpConfigParam.customExInfoModelToBytes(model);
        assertEquals(IpConfigParam.MSG_CUSTOM_DEVICE_SETTING, setting[3]);
        assertEquals(102, ByteBuffer.wrap(setting, 8, 4).getInt());
        // In the settings frame the id is a big-endian int at bytes 8 to 11, and after 6 more
        // bytes the new host IP sits at bytes 18 to 21.
        assertArrayEquals(new byte[]{10, 0, 0, 9}, Arrays.copyOfRange(setting, 18, 22));
    }

    @Test
    public void ipArithmeticCrossesTheLastPart() {
        long start = IPtoLongUtils.ipToLong("192.168.1.250");
        // 250 + 10 = 260 overflows the last part into 4 and carries 1 into the third, giving
        // 192.168.2.4.
        assertEquals("192.168.2.4", IPtoLongUtils.longToIP(start + 10));
        // A part above 255 is rejected with -1, and a value past MAX_IP_LONG turns into null.
        assertEquals(-1, IPtoLongUtils.ipToLong("192.168.1.256"));
        assertNull(IPtoLongUtils.longToIP(IPtoLongUtils.MAX_IP_LONG + 1));
    }
}
