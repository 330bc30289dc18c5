/*
 * Checks StringUtil's two validators on accepted and rejected inputs: checkIpaddr on dotted IPv4
 * text, and checkNumber on a port bounded by the max and min arguments given here.
 */
package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.fenrinia.lib_common.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address rules NetConfigActivity applies: a dotted IPv4 address and a port from 0 to 65535. */
@RunWith(RobolectricTestRunner.class)
public class AddressChecksTest {

    @Test
    public void ipAddressNeedsFourPartsUpTo255() {
        assertTrue(StringUtil.checkIpaddr("127.0.0.1"));
        assertTrue(StringUtil.checkIpaddr("255.255.255.0"));
        // A part of 256 is one past the 255 limit. Three parts, a host name and an empty string
        // are refused as well.
        assertFalse(StringUtil.checkIpaddr("256.1.1.1"));
        assertFalse(StringUtil.checkIpaddr("192.168.1"));
        assertFalse(StringUtil.checkIpaddr("box.local"));
        assertFalse(StringUtil.checkIpaddr(""));
    }

    @Test
    public void portIsAWholeNumberInRange() {
        // The bounds passed are 65535, then 0, and both ends are accepted. 65536 and -1 sit just
        // outside the range, and text with a letter or no digits fails.
        assertTrue(StringUtil.checkNumber("0", 65535, 0));
        assertTrue(StringUtil.checkNumber("8080", 65535, 0));
        assertTrue(StringUtil.checkNumber("65535", 65535, 0));
        assertFalse(StringUtil.checkNumber("65536", 65535, 0));
        assertFalse(StringUtil.checkNumber("-1", 65535, 0));
        assertFalse(StringUtil.checkNumber("80a", 65535, 0));
        assertFalse(StringUtil.checkNumber("", 65535, 0));
    }
}
