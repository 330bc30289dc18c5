package com.fenrinia.paramconfig;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.fenrinia.standin.paramconfig.BleParamDevice;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5-7: the 4G intercom host (XC-9033G): U-channel, conference info, debug info. */
@RunWith(RobolectricTestRunner.class)
public class FourGConfigTest {

    private BleParamDevice device;
    /**
     * Rebuilt in every setUp, because each test starts from resetModule with cleared module
     * statics.
     */
    private ConfigParamActivity overview;

    @Before
    public void setUp() {
        ParamTestSupport.resetModule();
        device = new BleParamDevice("C0:FF:EE:90:33:51", "XC-9033G", "Yard", "628592").install();
        overview = ParamTestSupport.openOverview(device);
    }

    @Test
    public void uChannelRowSticksOnTheDevice() {
        ParamTestSupport.tap(overview.findViewById(R.id.config_4g_uchannel_info_ll));
        UchannelConfigParaActivity screen = ParamTestSupport.follow(overview, UchannelConfigParaActivity.class);
        ((EditText) screen.findViewById(R.id.uchannel_channel_1)).setText("3");
        ((EditText) screen.findViewById(R.id.uchannel_id_1)).setText("7");
        ParamTestSupport.tap(screen.findViewById(R.id.base_content_title_center_save));
        ParamTestSupport.idle(3);

        // Only the first row is checked; Channel and UserId must arrive as the numbers 3 and 7,
        // not as the strings typed.
        JsonObject row = device.getChannelRows().getAsJsonArray("DevChannelRows").get(0).getAsJsonObject();
        assertEquals(3, row.get("Channel").getAsInt());
        assertEquals(7, row.get("UserId").getAsInt());
    }

    @Test
    public void clearedChannelShowsTheMessage() {
        ParamTestSupport.tap(overview.findViewById(R.id.config_4g_uchannel_info_ll));
        UchannelConfigParaActivity screen = ParamTestSupport.follow(overview, UchannelConfigParaActivity.class);
        ((EditText) screen.findViewById(R.id.uchannel_channel_1)).setText("");
        ParamTestSupport.tap(screen.findViewById(R.id.base_content_title_center_save));
        ParamTestSupport.idle(1);

        // The toast puts the field name "channel" in front of the generic config error.
        assertEquals("channel " + screen.getString(R.string.toast_view_config_erro), ParamTestSupport.latestToast());
        // The first row still holds Channel 1, so nothing was sent after the empty field was
        // rejected.
        assertEquals(1, device.getChannelRows().getAsJsonArray("DevChannelRows").get(0).getAsJsonObject().get("Channel").getAsInt());
    }

    @Test
    public void unreadableChannelReplyKeepsTheRowsToSend() {
        ParamTestSupport.tap(overview.findViewById(R.id.config_4g_uchannel_info_ll));
        UchannelConfigParaActivity screen = ParamTestSupport.follow(overview, UchannelConfigParaActivity.class);
        // the device answers the refresh with rows the app cannot read; the user then sends an edit
        device.getChannelRows().addProperty("DevChannelRows", "busy");
        ParamTestSupport.tap(screen.findViewById(R.id.uchannel_refresh));
        ParamTestSupport.idle(3);
        // The failed read only raises the config-failed toast: the screen keeps the rows it
        // already held, so the later save still sends a complete first row carrying the new UserId
        // of 7.
        assertEquals(screen.getString(R.string.toast_config_failed), ParamTestSupport.latestToast());
        ((EditText) screen.findViewById(R.id.uchannel_id_1)).setText("7");
        ParamTestSupport.tap(screen.findViewById(R.id.base_content_title_center_save));
        ParamTestSupport.idle(3);

        assertEquals(7, device.getChannelRows().getAsJsonArray("DevChannelRows").get(0).getAsJsonObject().get("UserId").getAsInt());
    }

    @Test
    public void singleRowWithStatusZeroShowsOff() {
        // A single row with Status 0 is stored before the screen opens; after a refresh the first
        // status view must read "Off".
        device.getChannelRows().add("DevChannelRows", JsonParser.parseString(
                "[{\"Channel\":1,\"Status\":0,\"UserId\":1001,\"UserNum\":2}]"));
        ParamTestSupport.tap(overview.findViewById(R.id.config_4g_uchannel_info_ll));
        UchannelConfigParaActivity screen = ParamTestSupport.follow(overview, UchannelConfigParaActivity.class);
        ParamTestSupport.tap(screen.findViewById(R.id.uchannel_refresh));
        ParamTestSupport.idle(3);
        assertEquals("Off", ((TextView) screen.findViewById(R.id.uchannel_status_1)).getText().toString());
    }

    @Test
    public void conferenceUserSticksOnTheDevice() {
        ParamTestSupport.tap(overview.findViewById(R.id.config_4g_conferenc_info_ll));
        ConferenceParamInfoAddActivity screen = ParamTestSupport.follow(overview, ConferenceParamInfoAddActivity.class);
        // The screen asks the device for its conference info when it opens, so the field shows the
        // stored 1001 before any edit.
        ParamTestSupport.idle(3);
        assertEquals("1001", ((EditText) screen.findViewById(R.id.userid)).getText().toString());
        ((EditText) screen.findViewById(R.id.userid)).setText("2002");
        ParamTestSupport.tap(screen.findViewById(R.id.base_content_title_center_save));
        ParamTestSupport.idle(3);

        // userID is stored as a string on the device, unlike the numeric fields of the channel
        // rows.
        assertEquals("2002", device.getConference().get("userID").getAsString());
    }

    @Test
    public void debugInfoShowsPingAndSetsVolume() {
        ParamTestSupport.tap(overview.findViewById(R.id.config_4g_debug_info_ll));
        ConferenceDebugInfoActivity screen = ParamTestSupport.follow(overview, ConferenceDebugInfoActivity.class);
        // The ping result takes a few seconds of looper time before the four-packet summary is
        // shown.
        ParamTestSupport.tap(screen.findViewById(R.id.config_ping_info_refresh));
        ParamTestSupport.idle(4);
        assertEquals("ping 127.0.0.1: 4 sent, 4 received, 0% loss",
                ((TextView) screen.findViewById(R.id.config_ping_info)).getText().toString());

        // The volume is read from the device first, then the output field is edited.
        ParamTestSupport.tap(screen.findViewById(R.id.config_volume_info_refresh));
        ParamTestSupport.idle(4);
        ((EditText) screen.findViewById(R.id.config_volume_out_et)).setText("12");
        // Tapping the MQTT setting image before the volume is sent is what leaves isMQTTControlMic
        // true on the device, alongside volume_out 12.
        ParamTestSupport.tap(screen.findViewById(R.id.config_mqtt_setting_img));
        ParamTestSupport.idle(1);
        ParamTestSupport.tap(screen.findViewById(R.id.config_volume_info_setting));
        ParamTestSupport.idle(4);

        assertEquals(12, device.getVolume().get("volume_out").getAsInt());
        assertEquals(true, device.getVolume().get("isMQTTControlMic").getAsBoolean());
    }
}
