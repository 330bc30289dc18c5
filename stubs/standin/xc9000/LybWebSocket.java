/*
 * Stands in for the XC-9000 server's device WebSocket ws://<server>:9999/lyb that the host app's
 * device tools use (nctapp.sip_server.ServerWebSocket): a minimal RFC 6455 text-frame server on
 * 127.0.0.1. Each command {"cmdType": X, "data": ...} goes, with the JWT of the connection's
 * "Authorization: Bearer" header, to the server's Commands, which answer it
 * {"cmdType": X, "state": true|false, "data": "<JSON text>", "msg": ...} from the server's state and
 * may push further messages (download progress) on the same connection later.
 */
package standin.xc9000;

import com.fenrinia.stubs.StandInHttp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class LybWebSocket {
    /** What answers the commands (XC9000Server). */
    public interface Commands {
        JsonObject answer(String jwt, String cmdType, JsonElement data, Consumer<JsonObject> push);
    }

    private final int port;
    private final Commands commands;
    private ServerSocket serverSocket;
    /** Commands received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public LybWebSocket(int port, Commands commands) {
        this.port = port;
        this.commands = commands;
    }

    public void start() {
        try {
            serverSocket = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    new Thread(() -> serve(socket), "lyb-ws").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "lyb-ws-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            Map<String, String> headers = StandInHttp.webSocketHandshake(in, out, "/lyb");
            if (headers == null) {
                return;
            }
            String authorization = headers.getOrDefault("authorization", "");
            String jwt = authorization.toLowerCase().startsWith("bearer ") ? authorization.substring(7).trim() : "";
            Consumer<JsonObject> push = message -> {
                try {
                    StandInHttp.sendFrame(out, 0x1, message.toString().getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                }
            };
            for (StandInHttp.Frame frame = StandInHttp.readFrame(in); frame != null; frame = StandInHttp.readFrame(in)) {
                if (frame.opcode == 0x8) {
                    StandInHttp.sendFrame(out, 0x8, frame.payload);
                    return;
                } else if (frame.opcode == 0x9) {
                    StandInHttp.sendFrame(out, 0xA, frame.payload);
                } else if (frame.opcode == 0x1) {
                    String text = new String(frame.payload, StandardCharsets.UTF_8);
                    received.add(text);
                    StandInHttp.sendFrame(out, 0x1, answer(jwt, text, push).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception ignored) {
        }
    }

    private String answer(String jwt, String text, Consumer<JsonObject> push) {
        String cmdType = "";
        JsonElement data = null;
        try {
            JsonObject command = JsonParser.parseString(text).getAsJsonObject();
            cmdType = command.get("cmdType").getAsString();
            data = command.get("data");
        } catch (RuntimeException ignored) {
        }
        return commands.answer(jwt, cmdType, data, push).toString();
    }
}
