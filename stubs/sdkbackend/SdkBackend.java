package sdkbackend;

import com.almevio.wmiluo.util.Codec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's backend (a game server that is not rebuilt here): a small HTTP server on
 * 127.0.0.1 that decodes each Codec body and answers Codec-encoded JSON, {"a":1,"b":"","c":{...}}
 * or {"a":0,"b":"reason"}. login/index answers the username it was sent with a new token, the
 * login time and the age; pay/index issues a new order id for a username and a positive amount;
 * role/index takes a role with a username and a role id. The last request to each path is kept.
 * Run alone: java sdkbackend.SdkBackend [port], 8765 unless told.
 */
public class SdkBackend {
    public static final Map<String, JSONObject> lastRequests = new ConcurrentHashMap<>();
    private static final AtomicLong orders = new AtomicLong();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("SDK backend stand-in listening on 127.0.0.1:" + port);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", SdkBackend::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String reply;
        try {
            JSONObject request = new JSONObject(Codec.decode(read(exchange.getRequestBody())));
            lastRequests.put(path.substring(path.indexOf('/', 1) + 1), request);
            reply = answer(path, request);
        } catch (JSONException e) {
            reply = refuse("请求数据错误");
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Codec.encode(reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String answer(String path, JSONObject request) throws JSONException {
        if (request.optString("username").isEmpty()) {
            return refuse("用户名为空");
        }
        JSONObject data = new JSONObject();
        if (path.endsWith("/login/index")) {
            data.put("username", request.getString("username"));
            data.put("token", UUID.randomUUID().toString());
            data.put("logintime", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("age", request.optInt("age"));
        } else if (path.endsWith("/pay/index")) {
            if (!(request.optDouble("amount") > 0)) {
                return refuse("金额无效");
            }
            data.put("orderid", "WS" + System.currentTimeMillis() + orders.incrementAndGet());
        } else if (path.endsWith("/role/index")) {
            if (request.optString("roleid").isEmpty()) {
                return refuse("角色ID为空");
            }
            data.put("roleid", request.getString("roleid"));
        } else {
            return null;
        }
        return new JSONObject().put("a", 1).put("b", "").put("c", data).toString();
    }

    private static String refuse(String reason) {
        return "{\"a\":0,\"b\":" + JSONObject.quote(reason) + "}";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
