/*
 * Reserves a free port for the broker, starts the broker and a cloud server that points at it, and
 * stores serverHost as host:httpPort:mqttPort. It connects MQTTConnect with a fresh login and
 * waits for the connection. A pushed message and a second login must each reach the callback as
 * "topic message", the second on the old session's topic.
 */
package stubs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.cloud.CloudCalls.call;

import android.app.Application;

import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.mqtt.MQTTConnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's MQTTConnect on the served broker: a new message and a forced logout reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MqttCloudTest {
    private AutoCloseable broker;
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        int mqttPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            mqttPort = socket.getLocalPort();
        }
        broker = CloudServer.startBroker(mqttPort);
        server = CloudServer.start(0, new File(CloudServer.DEFAULT_SEED), "tcp://127.0.0.1:" + mqttPort);
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().saveString(app, "serverHost", "127.0.0.1:" + server.port() + ":" + mqttPort);
        NetApiConstant.init(app);
    }

    @After
    public void tearDown() throws Exception {
        MQTTConnect.getInstance().close();
        server.stop();
        broker.close();
    }

    private static void waitFor(List<String> received, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (received.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    @Test
    public void messageAndForcedLogoutReachTheApp() throws Exception {
        VoLogin login = JsonUtils.jsonToObject(call(c -> UserNetApi.getInstance().loginOfPwd("13800000001", "demo-password", c)).getData(), VoLogin.class);
        List<String> received = new CopyOnWriteArrayList<>();
        MQTTConnect.getInstance().setMqttMsgInfo((topic, message) -> received.add(topic + " " + message));
        MQTTConnect.getInstance().setMqttClient(login);
        long end = System.currentTimeMillis() + 10000;
        while (!MQTTConnect.getInstance().isConnect() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Thread.sleep(500); // the subscriptions follow the connection

        new URL("http://127.0.0.1:" + server.port() + "/stub/pushMessage?account=13800000001&type=7&content=Maintenance").openStream().close();
        waitFor(received, 1);
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).startsWith("13800000001 ") && received.get(0).contains("Maintenance"));

        // logging in elsewhere sends "offline" to the old session's topic
        call(c -> UserNetApi.getInstance().loginOfPwd("13800000001", "demo-password", c));
        waitFor(received, 2);
        assertTrue(received.get(1), received.get(1).startsWith(login.getSessionId() + " ") && received.get(1).contains("offline"));
    }
}
