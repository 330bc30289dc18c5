/*
 * Exercises VersionWorkData's exchange with a local firmware server that holds account admin with
 * password s3cret, plus the AES and RSA helpers the exchange uses. exchange saves the password to
 * try and points VersionWorkData at the server. It then calls getUpdateTime while pumping, until
 * the listener delivers a VersionModel or eight rounds pass. The asserts read the keys and token
 * left in VersionConfig's static fields, which BoxTestSupport clears before each test.
 */
package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenrinia.standin.xc_9038mobile.FirmwareServer;
import com.fenrinia.xc_9038mobile.AES.AESUtils;
import com.fenrinia.xc_9038mobile.AES.RsaUtils;
import com.fenrinia.xc_9038mobile.api.model.VersionModel;
import com.fenrinia.xc_9038mobile.api.versionUpload.OnVersionDataChangeListener;
import com.fenrinia.xc_9038mobile.api.versionUpload.VersionWorkData;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.common.VersionConfig;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * The firmware server exchange: RSA key of the server, AES key sent back under the app's RSA key,
 * then a login whose token only the right account gets, and requests carrying that token.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareHandshakeTest extends BoxTestSupport {
    /**
     * Set only by exchange. It stays null in the round-trip test, hence the null check on stop.
     */
    private FirmwareServer firmwareServer;
    /**
     * Written by the success callback; stays null when no firmware list arrives.
     */
    private VersionModel firmwareList;

    @After
    public void stopFirmwareServer() {
        if (firmwareServer != null) {
            firmwareServer.stop();
        }
    }

    private void exchange(String password) throws Exception {
        firmwareServer = FirmwareServer.start("admin", "s3cret");
        new GlobalApplication().initSdk(app);
        PreferenceManager.getInstance(app).saveNET_UPDATE_USER_PASSWORD("net_update_user_password", password);
        VersionWorkData work = VersionWorkData.getInstance();
        work.setHost("127.0.0.1:" + firmwareServer.port());
        work.setOnVersionDataChangeListener(new OnVersionDataChangeListener() {
            @Override
            public void onVersionDataSuccess(VersionModel versionModel) {
                firmwareList = versionModel;
            }

            @Override
            public void onVersionDataFailed() {
            }
        });
        // the module's 3 s update loop
        for (int i = 0; i < 8 && firmwareList == null; i++) {
            // One step of the update loop per round. pump(1200) lets its HTTP answers be handled,
            // giving at most 8 × 1200 ms ≈ 9.6 s of pumping.
            work.getUpdateTime();
            pump(1200);
        }
    }

    @Test
    public void rightAccountGetsTokenAndFirmwareList() throws Exception {
        exchange("s3cret");
        assertNotNull(VersionConfig.SVR_RS_PUB);
        // The AES key the app generated and sent back has 16 characters.
        assertEquals(16, VersionConfig.SVR_RS_AES.length());
        assertFalse(VersionConfig.HttpTokn.isEmpty());
        assertNotNull(firmwareList);
        assertEquals("XC-9038N_V1.0.1_20230301.bin", firmwareList.getRows().get(0).getFilename());
    }

    @Test
    public void wrongPasswordGetsNoToken() throws Exception {
        exchange("guess");
        // The key exchange still completes with the wrong password. Only the login fails, so the
        // token stays empty, the server counts no login and no list arrives.
        assertEquals(16, VersionConfig.SVR_RS_AES.length());
        assertTrue(VersionConfig.HttpTokn.isEmpty());
        assertEquals(0, firmwareServer.logins());
        assertEquals(null, firmwareList);
    }

    @Test
    public void zeroPaddedAesAndSplitRsaRoundTrip() throws Exception {
        String key = "0123456789abcdef";
        String iv = "fedcba9876543210";
        String token = "a token longer than one AES block";
        // The token is longer than one 16-byte block, so zero padding spans two blocks and must
        // still decrypt to the same text. A null key yields an empty string rather than an
        // exception.
        assertEquals(token, AESUtils.decryptByZeroPadding(key, iv, AESUtils.encryptByZeroPadding(key, iv, token)));
        assertEquals("", AESUtils.encryptByZeroPadding(null, iv, token));

        // 600 bytes is more than one RSA block holds, so the Spilt methods must split on encrypt
        // and rejoin on decrypt. The app's own key pair is used both ways.
        byte[] longText = new String(new char[600]).replace('\0', 'x').getBytes(StandardCharsets.UTF_8); // > one RSA block
        byte[] sealed = RsaUtils.encryptByPublicKeyForSpilt(longText, RsaUtils.getPublicKey().getEncoded());
        assertEquals(new String(longText, StandardCharsets.UTF_8),
                new String(RsaUtils.decryptByPrivateKeyForSpilt(sealed, RsaUtils.getPrivateKey().getEncoded()), StandardCharsets.UTF_8));
    }
}
