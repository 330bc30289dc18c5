/*
 * Checks the BLE protocol's byte rules with fixed inputs: the frame layout and its checksum, the
 * query frame with no payload, the AES key built from a random seed, and parsing an advertisement
 * into model and MAC. Most checks round-trip through ProtocolByteUtils or the platform Cipher.
 */
package com.fenrinia.paramconfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.paramconfig.bt.BleAdParse;
import com.fenrinia.paramconfig.bt.ParsedAd;
import com.fenrinia.paramconfig.bt.ParsedAdInfo;
import com.fenrinia.paramconfig.btProtool.ProtocolByteUtils;
import com.fenrinia.paramconfig.btProtool.ToolConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The rules of the BLE protocol the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolRulesTest {

    @Test
    public void frameCarriesLengthCommandKeyPayloadAndChecksum() {
        byte[] payload = "abc".getBytes(StandardCharsets.UTF_8);
        // Key 1234 and a 3-byte payload give 8 head bytes, then the payload, then 2 checksum
        // bytes: 8 + 3 + 2 = 13.
        byte[] frame = ProtocolByteUtils.configByte(ProtocolByteUtils.intToByteArray(1234), payload);

        assertEquals(13, frame.length);
        assertEquals((byte) 0xB9, frame[0]);
        assertEquals(13, ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(frame), 0));
        assertEquals(ToolConfig.MSG_DEVICE_INFO_SETTING, frame[3]);
        assertEquals(1234, ProtocolByteUtils.getRecieveRamdomKey(frame));
        assertArrayEquals(payload, Arrays.copyOfRange(frame, 8, 11));
        // The checksum is the unsigned sum of bytes 0 to 10, cut to a short and stored low byte
        // first right after the payload.
        int sum = 0;
        for (int i = 0; i < 11; i++) {
            sum += frame[i] & 0xFF;
        }
        assertEquals((short) sum, ProtocolByteUtils.getShortByLow(frame, 11));
    }

    @Test
    public void queryFrameIsHeadAndChecksumOnly() {
        // With no payload, the 8 head bytes plus 2 checksum bytes give 10.
        byte[] frame = ProtocolByteUtils.queryDeviceInfo();
        assertEquals(10, frame.length);
        assertEquals(ToolConfig.MSG_QUERY_DEVICE_INFO, frame[3]);
        assertEquals(10, ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(frame), 0));
    }

    @Test
    public void aesKeyIsTheRandomSeedPlusOriginPaddedWithZeros() throws Exception {
        // 4321 must come back unchanged through intToByteArray and byteArrayToInt, and the
        // expected "4334" means origin_key_value adds 13 to it.
        int seed = ProtocolByteUtils.byteArrayToInt(ProtocolByteUtils.intToByteArray(4321));
        String key = String.valueOf(seed + ToolConfig.origin_key_value);
        assertEquals("4334", key);

        String secret = MyAESUtil.Encrypt("{\"DevBt\":1}", key);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // This decrypt is independent of MyAESUtil: it uses the key string's UTF-8 bytes
        // zero-padded to 16 and Base64 without line wraps, so Encrypt must follow that same key
        // rule and encoding.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        assertEquals("{\"DevBt\":1}", new String(cipher.doFinal(Base64.decode(secret, Base64.NO_WRAP)), StandardCharsets.UTF_8));
        assertNotEquals("{\"DevBt\":1}", MyAESUtil.Decrypt(secret, "4335"));
    }

    @Test
    public void advertisementGivesModelAndMacFromManufacturerData() {
        // Each AD structure is length, type, data, with the length counting the type byte. Here
        // they are flags 0x06, UUID 0x180F stored low byte first, then manufacturer data (0xFF)
        // holding nested entries: 0x02 for the model and 0x03 for the MAC.
        byte[] ad = {
                0x02, 0x01, 0x06,
                0x03, 0x03, 0x0F, 0x18,
                0x10, (byte) 0xFF,
                0x09, 0x02, 'X', 'C', '-', '9', '6', '2', '0', 'A',
                0x07, 0x03, (byte) 0xC0, (byte) 0xFF, (byte) 0xEE, (byte) 0x96, 0x20, 0x01,
        };
        // The array is 27 bytes, and 8 of them come before the 0xFF type byte, which gives 19: the
        // type byte plus 18 data bytes.
        ad[7] = (byte) (ad.length - 8);
        ParsedAd parsed = BleAdParse.parseScanRecodeData(new ParsedAd(), ad);
        assertEquals(0x06, parsed.flags);
        assertTrue(parsed.uuids.contains(UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")));

        ParsedAdInfo info = BleAdParse.parseAdInfoData(new ParsedAdInfo(), ProtocolByteUtils.hexStringToBytes(parsed.diyInfo));
        assertEquals("XC-9620A", info.devType);
        assertEquals("C0FFEE962001", info.btMac.toUpperCase());
    }
}
