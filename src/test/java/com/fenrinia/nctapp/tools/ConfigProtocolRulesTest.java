package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.tool_devipconfig.DevIpConfigManager;
import com.fenrinia.tool_devipconfig.bean.BaseInfoModel;
import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;
import com.fenrinia.tool_devipconfig.utils.AESUtils;
import com.fenrinia.tool_devipconfig.utils.IPtoLongUtils;
import com.fenrinia.tool_devipconfig.utils.IpConfigParam;
import com.fenrinia.tool_devipconfig.utils.ProtocolByteUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** The rules of tool_devipconfig's UDP protocol: frames, their AES body, and IP range arithmetic. */
@RunWith(RobolectricTestRunner.class)
public class ConfigProtocolRulesTest {

    @Test
    public void headerCarriesTypeAndKeyThatTheReceiverReadsBack() {
        byte[] head = ProtocolByteUtils.createHeadBytes((byte) 0x21, ProtocolByteUtils.intToByteArray(4321));
        assertArrayEquals(new byte[]{0, 0, (byte) 0xB9, 0x21, 0, 0, 0x10, (byte) 0xE1}, head);
        byte[] frame = ProtocolByteUtils.byteMerger(head, new byte[]{1, 2, 3});
        assertArrayEquals(head, ProtocolByteUtils.getHeadByte(frame));
        assertEquals(4321, ProtocolByteUtils.getRecieveRamdomKey(frame));
        assertNull(ProtocolByteUtils.getHeadByte(new byte[7]));
        assertArrayEquals(new byte[]{0, 0x11, 0x22, 0x33, 0x44, (byte) 0xAB}, ProtocolByteUtils.getMacByte("00-11-22-33-44-AB"));
    }

    @Test
    public void binaryDeviceFramesBuildAndParse() {
        CustomExInfoModel model = new CustomExInfoModel();
        model.setDevId("258");
        model.setMac("00:11:22:33:44:66");
        model.setHostIp("192.168.1.20");
        model.setRouter("192.168.1.1");
        model.setMask("255.255.255.0");
        model.setServerIp("192.168.1.13");
        byte[] setting = IpConfigParam.customExInfoModelToBytes(model);
        assertEquals(34, setting.length);
        assertArrayEquals(new byte[]{0, 0, (byte) 0xB9, 0x43, 0, 0, 0, 0, 0, 0, 1, 2}, Arrays.copyOf(setting, 12));
        assertArrayEquals(new byte[]{(byte) 192, (byte) 168, 1, 20}, Arrays.copyOfRange(setting, 18, 22));

        // the device's info reply: type, version and date as fixed text fields, then id, MAC and four IPs
        ByteBuffer reply = ByteBuffer.allocate(114).put(new byte[]{0, 0, (byte) 0xB9, 0x42, 0, 0, 0, 0});
        reply.put(Arrays.copyOf("XC-8523".getBytes(), 32)).put(Arrays.copyOf("V2.0.0".getBytes(), 32)).put(Arrays.copyOf("2024-02-02".getBytes(), 16));
        reply.put(Arrays.copyOfRange(setting, 8, 34));
        CustomExInfoModel parsed = IpConfigParam.bytesToCustomExInfoModel("", reply.array());
        assertEquals("XC-8523", parsed.getDevType());
        assertEquals("V2.0.0", parsed.getVer());
        assertEquals("258", parsed.getDevId());
        assertEquals("192.168.1.20", parsed.getHostIp());
        assertEquals("192.168.1.13", parsed.getServerIp());
        assertEquals("00:11:22:33:44:66", parsed.getMac().toUpperCase());
        reply.put(3, (byte) 0x12);
        assertNull(IpConfigParam.bytesToCustomExInfoModel("", reply.array()));
    }

    @Test
    public void encryptedInfoPartDecryptsWithTheFramesKey() throws Exception {
        BaseInfoModel base = new BaseInfoModel("00:11:22:33:44:55", "XC-9507", "101", "V1.0.0", "2024-01-01",
                "192.168.1.13", 5060, 80, "192.168.1.20", 2060, 2061, "255.255.255.0", "192.168.1.1");
        int key = DevIpConfigManager.origin_key_value + 4321;
        String body = new String(ProtocolByteUtils.getBaseInfoAESBytes(key, base), "UTF-8");
        JSONObject json = new JSONObject(AESUtils.decrypt(body, String.valueOf(key)));
        assertEquals("192.168.1.20", json.getString("HostIp"));
        assertEquals("101", json.getString("DevId"));
        // one scheme with lib_common's MyAESUtil
        assertEquals(MyAESUtil.Encrypt("hello", "4334"), AESUtils.encrypt("hello", "4334"));
        assertEquals("hello", AESUtils.decrypt(AESUtils.encrypt("hello", "4334"), "4334"));
        assertNull(AESUtils.decrypt(AESUtils.encrypt("hello", "4334"), "4335"));
    }

    @Test
    public void ipRangeArithmeticCrossesOctetsAndRejectsWhatIsNoAddress() {
        long start = IPtoLongUtils.ipToLong("192.168.1.254");
        long end = IPtoLongUtils.ipToLong("192.168.2.1");
        assertEquals(4, end - start + 1);
        assertEquals("192.168.1.255", IPtoLongUtils.longToIP(start + 1));
        assertEquals("192.168.2.0", IPtoLongUtils.longToIP(start + 2));
        assertEquals(0xFFFFFFFFL, IPtoLongUtils.ipToLong("255.255.255.255"));
        assertNull(IPtoLongUtils.longToIP(IPtoLongUtils.MAX_IP_LONG + 1));
        assertEquals(-1, IPtoLongUtils.ipToLong("192.168.1.256"));
        assertEquals(-1, IPtoLongUtils.ipToLong("192.168.1"));
    }
}
