/*
 * Checks the RegularUtils validators, with accepted and rejected inputs side by side so the line
 * each pattern draws is visible. For IPv4 the line is octet range and leading zeros, for email a
 * dotted domain, and for numbers plain digits. A MAC address needs one consistent separator, JSON
 * must parse, and a URL needs http or https in any case. The add-device message must be Base64
 * cipher text of the right length.
 */
package com.fenrinia.lib_common.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegularUtilsTest {

    @Test
    public void ipAddress() {
        assertTrue(RegularUtils.isIpAddress("192.168.1.10"));
        assertTrue(RegularUtils.isIpAddress("0.0.0.0"));
        assertTrue(RegularUtils.isIpAddress("255.255.255.255"));
        // 256 is one more than the largest octet, and the next input has only three octets; both
        // must fail.
        assertFalse(RegularUtils.isIpAddress("256.1.1.1"));
        assertFalse(RegularUtils.isIpAddress("192.168.1"));
        // The leading zero in 01 is rejected even though the value is in range, and so is leading
        // whitespace on the next line.
        assertFalse(RegularUtils.isIpAddress("192.168.01.1"));
        assertFalse(RegularUtils.isIpAddress(" 192.168.1.1"));
        // null must return false, not throw.
        assertFalse(RegularUtils.isIpAddress(null));
    }

    @Test
    public void emailNumberMac() {
        assertTrue(RegularUtils.isEmailAddress("user.name@example.com"));
        assertFalse(RegularUtils.isEmailAddress("user@example"));
        assertFalse(RegularUtils.isEmailAddress("13800138000"));

        // Leading zeros are allowed here, unlike in IP octets; a sign, a decimal point and the
        // empty string are not.
        assertTrue(RegularUtils.isNumber("0123"));
        assertFalse(RegularUtils.isNumber("-1"));
        assertFalse(RegularUtils.isNumber("1.5"));
        assertFalse(RegularUtils.isNumber(""));

        // Hex digits match in either case. Mixing colon and dash in one address fails, and so does
        // giving only five groups.
        assertTrue(RegularUtils.isValidMac("00:1A:2B:3c:4D:5E"));
        assertTrue(RegularUtils.isValidMac("00-1A-2B-3C-4D-5E"));
        assertTrue(RegularUtils.isValidMac("001A2B3C4D5E"));
        assertFalse(RegularUtils.isValidMac("00:1A-2B:3C:4D:5E"));
        assertFalse(RegularUtils.isValidMac("00:1A:2B:3C:4D"));
    }

    @Test
    public void jsonUrlAndEncryptedCodes() {
        // Both an object and an array count as JSON; truncated or bare text does not.
        assertTrue(RegularUtils.isJsonMessage("{\"a\":1}"));
        assertTrue(RegularUtils.isJsonMessage("[1,2]"));
        assertFalse(RegularUtils.isJsonMessage("{a:"));
        assertFalse(RegularUtils.isJsonMessage("hello"));

        assertTrue(RegularUtils.isHtmlUrl("https://example.com/page?id=1"));
        // The scheme match ignores case and allows an IP host with a port; other schemes and hosts
        // with no scheme fail.
        assertTrue(RegularUtils.isHtmlUrl("HTTP://10.0.0.1:8080"));
        assertFalse(RegularUtils.isHtmlUrl("ftp://example.com"));
        assertFalse(RegularUtils.isHtmlUrl("example.com"));

        // 32 bytes of cipher text in Base64 pass, 10 bytes do not.
        assertTrue(RegularUtils.isAesEncryAddDeviceMessage("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="));
        assertFalse(RegularUtils.isAesEncryAddDeviceMessage("AAAAAAAAAAAAAA=="));
        // JSON text is not accepted as an add-device message, even though isJsonMessage accepts
        // the same string.
        assertFalse(RegularUtils.isAesEncryAddDeviceMessage("{\"a\":1}"));
    }
}
