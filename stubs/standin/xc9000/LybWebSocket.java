/*
 * Stands in for the XC-9000 server's device WebSocket ws://<server>:9999/lyb that the host app's
 * device tools use (nctapp.sip_server.ServerWebSocket): a minimal RFC 6455 text-frame server on
 * 127.0.0.1. Each command {"cmdType": X, "data": ...} goes, with the JWT of the connection's
 * "Authorization: Bearer" header, to the server's Commands, which answer it
 * {"cmdType": X, "state": true|false, "data": "<JSON text>", "msg": ...} from the server's state and
 * may push further messages (download progress) on the same connection later.
 */
package standin.xc9000;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class LybWebSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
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
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String line = reader.readLine();
            String key = null;
            String jwt = "";
            if (line == null || !line.startsWith("GET /lyb")) {
                return;
            }
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                } else if (line.toLowerCase().startsWith("authorization: bearer ")) {
                    jwt = line.substring("authorization: bearer ".length()).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
            OutputStream out = s.getOutputStream();
            Consumer<JsonObject> push = message -> {
                try {
                    send(out, 0x1, message.toString().getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                }
            };
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int b0 = in.read();
                if (b0 < 0) {
                    return;
                }
                int opcode = b0 & 0x0f;
                int b1 = in.read();
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode == 0x8) {
                    send(out, 0x8, payload);
                    return;
                } else if (opcode == 0x9) {
                    send(out, 0xA, payload);
                } else if (opcode == 0x1) {
                    String text = new String(payload, StandardCharsets.UTF_8);
                    received.add(text);
                    send(out, 0x1, answer(jwt, text, push).getBytes(StandardCharsets.UTF_8));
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

    private static synchronized void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length < 65536) {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        } else {
            frame.write(127);
            for (int i = 7; i >= 0; i--) {
                frame.write((int) ((long) payload.length >> (8 * i)) & 0xff);
            }
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }
}
