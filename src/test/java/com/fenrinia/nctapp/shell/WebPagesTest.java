/*
 * Exercises the app's web pages from the home screen. The first test opens the tools at rows 5 and
 * 6 and the Mine tab's help and points rows, checking each URL, and calls the page's sponjs bridge
 * directly to open a video. The second opens a Products-tab page and shares it to WeChat through
 * WechatApp, whose static installed flag and shares list are set beforehand and whose installed
 * flag is reset afterwards. Both tests take page URLs and the IoT login from the rule's cloud
 * data.
 */
package com.fenrinia.nctapp.shell;

import static com.fenrinia.nctapp.shell.ProductsTest.count;
import static com.fenrinia.nctapp.tools.ToolsApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.activity.WebJsInterface;
import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.Screens;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.VideoActivity;
import com.fenrinia.nctapp.ui.dialog.ShareDialog;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.stubs.wechat.WechatApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Web pages: the fault centre page and its sponjs bridge, the cloud platform, help and points pages; sharing a product page to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Rule
    public ToolsApp app = new ToolsApp();

    @Test
    public void faultCentrePageOpensAManualVideoThroughSponjsAndCloudPlatformPage() throws Exception {
        // Only tool 7 is granted, yet rows 5 and 6 are expected to open the fault centre and the
        // cloud platform.
        app.grant("13800000001", "7");
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        ToolsApp.tapRow(home.findViewById(R.id.rv_tools), 5);
        WebActivity page = app.startNext(home, WebActivity.class);
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/app/#/faultModel", shadowOf(webView).getLastLoadedUrl());

        // The object the page registered under SPON_JS_NAME is fetched and called from Java, as
        // page script would call it.
        WebJsInterface sponjs = (WebJsInterface) shadowOf(webView).getJavascriptInterface(WebJsInterface.SPON_JS_NAME);
        // isVideo true sends the manual to VideoActivity, carrying the url.
        sponjs.openInstructions("{\"isVideo\":true,\"url\":\"http://127.0.0.1/img/xc-9038n-install.mp4\",\"materialCode\":\"M9038N\"}");
        // A one-element array lets the lambda keep the intent it found, since lambdas capture only
        // effectively final locals.
        Intent[] video = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the intent the lambda
        // stores is the only copy left.
        waitFor(() -> (video[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(VideoActivity.class.getName(), video[0].getComponent().getClassName());
        assertTrue(video[0].toUri(0), video[0].toUri(0).contains("xc-9038n-install.mp4"));
        Screens.tap(page.findViewById(R.id.iv_close));
        assertTrue(page.isFinishing());

        // the cloud platform page signs in with the account's IoT login
        ToolsApp.tapRow(home.findViewById(R.id.rv_tools), 6);
        Intent[] cloud = new Intent[1];
        waitFor(() -> (cloud[0] = shadowOf(home).getNextStartedActivity()) != null);
        // sId may be any non-empty value; CN and CP must carry the account's IoT name and
        // password.
        assertTrue(cloud[0].getStringExtra("webUrl"), cloud[0].getStringExtra("webUrl").matches(
                "http://127\\.0\\.0\\.1/wxweb/#/pages4/cloudPlatform/loginCloud\\?sId=.+&CN=iot-demo&CP=iot-demo-password"));

        // the Mine tab's help and points pages
        Screens.tap(((TabView) home.findViewById(R.id.tabview_id)).getTabChlidView(4));
        ToolsApp.idle();
        // rows and pages are paired by index, and each tap must launch a web screen with the
        // matching webUrl.
        int[] rows = {com.fenrinia.sdk_userinfo.R.id.ll_help, com.fenrinia.sdk_userinfo.R.id.ll_points};
        String[] pages = {"http://127.0.0.1/app/#/help", "http://127.0.0.1/app/#/integralList"};
        for (int i = 0; i < rows.length; i++) {
            Screens.tap(home.findViewById(rows[i]));
            assertEquals(pages[i], shadowOf(home).getNextStartedActivity().getStringExtra("webUrl"));
        }
    }

    @Test
    public void shareAProductPageToWechat() throws Exception {
        // Both fields are static, so shares is emptied first for a count starting at zero, and
        // installed is reset in finally so later tests do not see WeChat as present.
        WechatApp.installed = true;
        WechatApp.shares.clear();
        try {
            HomeFragmentActivity home = app.start(HomeFragmentActivity.class, null);
            CloudStandIn.pastOffers(home);
            Screens.tap(((TabView) home.findViewById(R.id.tabview_id)).getTabChlidView(3));
            ToolsApp.idle();
            RecyclerView pages = home.findViewById(R.id.recyclerView);
            waitFor(() -> count(pages) == 2);
            ToolsApp.tapRow(pages, 0);
            WebActivity page = app.startNext(home, WebActivity.class);
            // On this page iv_reload brings up the share dialog, so the wait is on the latest
            // dialog becoming a ShareDialog.
            Screens.tap(page.findViewById(R.id.iv_reload));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
            Dialog share = ShadowDialog.getLatestDialog();
            Screens.tap(share.findViewById(R.id.ll_wechat));
            assertEquals(1, WechatApp.shares.size());
            SendMessageToWX.Req req = WechatApp.shares.get(0);
            // WXSceneSession is the SDK's chat-session scene, so the page is sent to a chat rather
            // than posted to moments.
            assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
            assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("1001"));
            // The title is the product model, and the page URL above carries the 1001 id seen in
            // the Products tab test.
            assertEquals("XC-9038N", req.message.title);
        } finally {
            WechatApp.installed = false;
        }
    }
}
