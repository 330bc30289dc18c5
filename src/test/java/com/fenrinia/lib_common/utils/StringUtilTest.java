/*
 * Checks StringUtil's range check, blank check and phone-number check, together with its
 * formatting of firmware sizes, versions and hex.
 */
package com.fenrinia.lib_common.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilTest {

    @Test
    public void portsAndRanges() {
        // The bounds are max then min, and both are inclusive: 65535 and 0 pass, and 65536 fails.
        // Empty text and trailing letters also fail, and the int overload applies the same range.
        assertTrue(StringUtil.checkNumber("65535", 65535, 0));
        assertTrue(StringUtil.checkNumber("0", 65535, 0));
        assertFalse(StringUtil.checkNumber("65536", 65535, 0));
        assertFalse(StringUtil.checkNumber("", 65535, 0));
        assertFalse(StringUtil.checkNumber("80a", 65535, 0));
        assertFalse(StringUtil.checkNumber(16, 15, 0));
        assertTrue(StringUtil.isNullOrEmpty("  "));
        // The two eleven-digit numbers differ only in the first digit, so a leading 2 is what
        // makes the second fail.
        assertTrue(StringUtil.isPhoneNum("13800138000"));
        assertFalse(StringUtil.isPhoneNum("23800138000"));
    }

    @Test
    public void firmwareSizesVersionsAndHex() {
        // 1572864 bytes is 1.5 × 1024 × 1024, shown with two decimals as 1.50. MBTobyte turns 1.50
        // back into the exact byte count.
        assertEquals("1.50", StringUtil.byteToMB("1572864"));
        assertEquals(1572864L, StringUtil.MBTobyte(StringUtil.byteToMB("1572864")));
        assertEquals("V1.2(2023-06-01)", StringUtil.spliceVerAndFwDate("V1.2", "2023-06-01"));
        // An empty date leaves the version alone instead of adding empty brackets.
        assertEquals("V1.2", StringUtil.spliceVerAndFwDate("V1.2", ""));
        // Each byte becomes two uppercase hex digits, so 0x0A is zero-padded to 0A.
        assertEquals("0AFF", StringUtil.byte2hex(new byte[]{0x0A, (byte) 0xFF}));
    }
}
