/*
 * Checks two lookup helpers without any screens: firmware directory names are built from a model
 * and a product name and split back into the same two strings, and message type numbers map to
 * title strings, with a fallback title for numbers that have no type.
 */
package com.fenrinia.nctapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.nctapp.message.MsgTypeBean;
import com.fenrinia.nctapp.message.MsgTypeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Firmware directory names and message types, as the catalogue and message screens use them. */
@RunWith(RobolectricTestRunner.class)
public class MessageAndCodingRulesTest {

    @Test
    public void firmwareDirectoryNameRoundTrip() {
        // The name must contain only uppercase hex digits and split back into exactly the two
        // inputs; the last line pins the exact output for a short input.
        String dir = DirCodingUtils.composeCoding("XC-9507", "Network speaker");
        assertTrue(dir.matches("[0-9A-F]+"));
        assertArrayEquals(new String[]{"XC-9507", "Network speaker"}, DirCodingUtils.splitDecoding(dir));
        assertEquals("61264062", DirCodingUtils.composeCoding("a", "b"));
    }

    @Test
    public void messageTypesMapToTheirTitles() {
        MsgTypeBean news = MsgTypeUtils.typeToBean(MsgTypeUtils.MSG_NEWS);
        assertTrue(news.isExist());
        assertEquals(R.string.message_title_RealTimeInfo, news.getTypeTitleStrId());
        // Type 8 has its own title; 42 has no type, so isExist is false and the unknown title is
        // used.
        assertEquals(R.string.message_title_antibullying, MsgTypeUtils.typeToBean(8).getTypeTitleStrId());
        MsgTypeBean unknown = MsgTypeUtils.typeToBean(42);
        assertFalse(unknown.isExist());
        assertEquals(R.string.message_title_unknown, unknown.getTypeTitleStrId());
    }
}
