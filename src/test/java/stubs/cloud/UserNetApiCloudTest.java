/*
 * Starts the cloud server on port 0 from the default seed, with no broker, and saves its address
 * as serverHost before NetApiConstant.init reads it. Replies are judged by status: 100 on success,
 * 102 for a wrong SMS code, 104 for a wrong password and 103 for a session a later login ended.
 * The login helper also caches each login in NetCacheManage.
 */
package stubs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubs.cloud.CloudCalls.call;

import android.app.Application;

import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.bean.VoLoginDetail;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/** The app's UserNetApi against the cloud stand-in, pointed at it by the "serverHost" setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserNetApiCloudTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start(0, new File(CloudServer.DEFAULT_SEED), null);
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().saveString(app, "serverHost", "127.0.0.1:" + server.port());
        NetApiConstant.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static VoLogin login(String account, String password) throws InterruptedException {
        VoBase reply = call(c -> UserNetApi.getInstance().loginOfPwd(account, password, c));
        assertEquals("100", reply.getStatus());
        VoLogin login = JsonUtils.jsonToObject(reply.getData(), VoLogin.class);
        NetCacheManage.getInstance().setVoLogin(login);
        return login;
    }

    @Test
    public void registersWithTheSmsCodeAndLogsIn() throws Exception {
        assertEquals("127.0.0.1", NetApiConstant.DOMAIN_MAIN);
        assertEquals("100", call(c -> UserNetApi.getInstance().sendVcode("13900000009", c)).getStatus());
        assertTrue(CloudCalls.onMainThread);
        assertEquals("102", call(c -> UserNetApi.getInstance().register("13900000009", "000000x", "secret", c)).getStatus());
        String code = server.smsCode("13900000009");
        assertEquals("100", call(c -> UserNetApi.getInstance().register("13900000009", code, "secret", c)).getStatus());
        assertTrue(CloudCalls.onMainThread);

        assertEquals("104", call(c -> UserNetApi.getInstance().loginOfPwd("13900000009", "wrong", c)).getStatus());
        VoLogin first = login("13900000009", "secret");
        assertEquals("13900000009", first.getPhone());
        assertEquals("100", call(c -> UserNetApi.getInstance().loginOfsessionId("13900000009", null, first.getSessionId(), c)).getStatus());

        // a second login ends the first session
        login("13900000009", "secret");
        assertEquals("103", call(c -> UserNetApi.getInstance().getUserMsgTotal(first.getSessionId(), c)).getStatus());
    }

    @Test
    public void readsUserDetailProductsFavouritesAndMessages() throws Exception {
        VoLogin login = login("13800000001", "demo-password");
        String token = login.getSessionId();

        VoBase detail = call(c -> UserNetApi.getInstance().getUserDetailInfo(c));
        assertEquals("Beijing", JsonUtils.jsonToObject(detail.getData(), VoLoginDetail.class).getCity());

        VoBase skus = call(c -> UserNetApi.getInstance().getProductSpecList("101", null, null, c));
        assertEquals("XC-9038N", new JSONObject(skus.getData()).getJSONArray("productSkuInfoVO").getJSONObject(0).getString("productSkuModel"));

        assertEquals("100", call(c -> UserNetApi.getInstance().addUserFavorites(token, null, "Branch", "", "", "", "", "", "", c)).getStatus());
        VoBase favorites = call(c -> UserNetApi.getInstance().getUserFavoritesList(token, c));
        List<VoFavorites> folders = JsonUtils.jsonToArray(new JSONObject(favorites.getData()).getString("favoritesInfoVOList"), VoFavorites.class);
        assertEquals(2, folders.size());
        assertEquals("1", folders.get(0).getProductTotal());

        VoBase total = call(c -> UserNetApi.getInstance().getUserMsgTotal(token, c));
        assertEquals(1, new JSONObject(total.getData()).getInt("total"));
        assertEquals("100", call(c -> UserNetApi.getInstance().readAllUserMsg(token, "", c)).getStatus());
        total = call(c -> UserNetApi.getInstance().getUserMsgTotal(token, c));
        assertEquals(0, new JSONObject(total.getData()).getInt("total"));
        assertNotNull(NetCacheManage.getInstance().getToken());
    }
}
