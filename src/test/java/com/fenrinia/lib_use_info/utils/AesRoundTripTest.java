/*
 * Checks that NxtAESUtils encrypts and decrypts text with spaces and a non-ASCII letter without
 * change. MyAESUtil.Decrypt with NxtAESUtils.AES_KEY must read the same cipher text. The test also
 * checks how null and undecryptable input are handled. A second test round-trips a JSON string
 * through MyAESUtil with a short key, and a different key gives null.
 */
package com.fenrinia.lib_use_info.utils;

import android.app.Application;

import com.fenrinia.lib_common.utils.MyAESUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AesRoundTripTest {

    @Test
    public void accountPasswordAndSessionRoundTrip() {
        String encrypted = NxtAESUtils.aesEncrypt("p@ss wörd 123");
        assertNotEquals("p@ss wörd 123", encrypted);
        assertEquals("p@ss wörd 123", NxtAESUtils.aesDecrypt(encrypted));
        // Same scheme and key as MyAESUtil with the cloud key.
        assertEquals("p@ss wörd 123", MyAESUtil.Decrypt(encrypted, NxtAESUtils.AES_KEY));
        // Null plaintext encrypts to the empty string, and input that does not decrypt returns
        // null instead of throwing.
        assertEquals("", NxtAESUtils.aesEncrypt(null));
        assertNull(NxtAESUtils.aesDecrypt("bm90IGNpcGhlcg=="));
    }

    @Test
    public void addDeviceCodeRoundTripWithShortKey() throws Exception {
        // A key shorter than 16 bytes is padded with zero bytes.
        String code = MyAESUtil.Encrypt("{\"function_num\":\"1\"}", "628592");
        assertEquals("{\"function_num\":\"1\"}", MyAESUtil.Decrypt(code, "628592"));
        // Decrypting with a different key returns null instead of throwing.
        assertNull(MyAESUtil.Decrypt(code, "000000"));
    }
}
