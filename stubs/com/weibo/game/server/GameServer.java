package com.weibo.game.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.weibo.game.eversdk.http.SinaGameHttpParam;
import com.weibo.game.eversdk.utils.NetUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Stand-in for the SDK's game server at SinaGameHttpParam.host, which can't be had. A small HTTP
 * server on the loopback address and a free port (the JDK's com.sun.net.httpserver) that answers
 * the paths the request classes name, each reply computed from the request and the state kept
 * here: device users, channel users and orders.
 *
 * <p>Replies are JSON objects: on success the fields the client reads, on failure
 * {"error_code":N,"error":"message"} (1001 bad signature, 1002 a needed field missing, 1003 an
 * amount that is not positive). A signed request is checked as NetUtils.getSign makes it: the
 * fields sorted by their Java names, "name=value" joined by '&amp;' leaving out the signature and
 * null fields, then '|' and md5(appkey + NetUtils.APPKEY), md5 of all. Null and "" fields both
 * arrive empty or absent, so every way of leaving empty fields out is tried. The app key is the
 * "appkey" of /assets/game_config.properties on the class path.
 *
 * <p>Orders stay pending (order_status 0) until a test settles them; an unknown order id has
 * status -2, which the client treats as not found.
 */
public final class GameServer {

    private static final String HOST = "127.0.0.1";

    private static final String PREFIX = "/distsvc/1/";

    /** Wire name to Java field name, where they differ. */
    private static final Map<String, String> FIELD_NAMES = Collections.singletonMap("paytype", "payType");

    /** The signed fields each path's parameter class has (wire names); absent ones count as empty. */
    private static final Map<String, List<String>> SIGNED = new HashMap<String, List<String>>();

    static {
        SIGNED.put("user/sdkinit", Arrays.asList("action", "version", "cid", "deviceid"));
        SIGNED.put("user/devicelogin", Arrays.asList("cid", "deviceid", "uid", "token"));
        SIGNED.put("user/verify", Arrays.asList("uid", "ext", "token", "cid", "deviceid"));
        SIGNED.put("user/release_account", Arrays.asList("cid", "uid", "suid", "deviceid", "token"));
        SIGNED.put("user/recover_account", Arrays.asList("cid", "uid", "suid", "deviceid", "token"));
        SIGNED.put("pay/order", Arrays.asList("cid", "uid", "deviceid", "suid", "token", "paytype", "amount",
                "cporderid", "cpext", "orderTitle", "orderDesc", "ext", "role_id"));
    }

    private static HttpServer server;
    private static int port;
    private static String appKey;
    private static volatile String latestVersion;

    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000 * 1000);
    private static final Map<String, Map<String, Object>> deviceUsers = new HashMap<String, Map<String, Object>>();
    private static final Map<String, Map<String, Object>> channelUsers = new HashMap<String, Map<String, Object>>();
    private static final Map<String, Map<String, Object>> orders = new HashMap<String, Map<String, Object>>();
    private static final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();
    private static final Map<String, Map<String, String>> lastHeaders = new HashMap<String, Map<String, String>>();

    private GameServer() {
    }

    /**
     * Starts the server unless it runs, and points SinaGameHttpParam.host at it. The first start
     * takes a free port; a start after stop() binds the same port again. Call it before any
     * request class is loaded: their URLs are fixed then.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            if (appKey == null) {
                appKey = readAppKey();
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 50);
            server.createContext(PREFIX, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "game-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            port = server.getAddress().getPort();
            SinaGameHttpParam.host = "http://" + HOST + ":" + port;
        } catch (IOException e) {
            server = null;
            throw new IllegalStateException("game server could not start", e);
        }
    }

    /**
     * Stops the server, so requests to it are refused until the next start().
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized int getPort() {
        return port;
    }

    /**
     * The version the update check compares with; null (the default) means no update is known.
     */
    public static void setLatestVersion(String version) {
        latestVersion = version;
    }

    /**
     * The order is paid: its status becomes 1.
     */
    public static void settleOrder(String orderId) {
        settleOrder(orderId, 1);
    }

    /**
     * Sets an order's status (1 paid, -1 failed).
     */
    public static void settleOrder(String orderId, int status) {
        synchronized (orders) {
            Map<String, Object> order = orders.get(orderId);
            if (order == null) {
                throw new IllegalArgumentException("no order " + orderId);
            }
            order.put("order_status", status);
            order.put("updatetime", now());
        }
    }

    /**
     * The parameters (wire names) of every request to a path such as "user/sdkinit", oldest
     * first.
     */
    public static List<Map<String, String>> received(String path) {
        synchronized (received) {
            List<Map<String, String>> list = received.get(path);
            return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(list);
        }
    }

    /**
     * The headers (lower-case names) of the last request to a path, or null.
     */
    public static Map<String, String> lastHeaders(String path) {
        synchronized (received) {
            return lastHeaders.get(path);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Map<String, String> headers = new HashMap<String, String>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
        }
        synchronized (received) {
            if (!received.containsKey(path)) {
                received.put(path, new ArrayList<Map<String, String>>());
            }
            received.get(path).add(params);
            lastHeaders.put(path, headers);
        }

        String reply;
        if (!SIGNED.containsKey(path) && !"pay/query".equals(path)) {
            send(exchange, 404, "{\"error_code\":404,\"error\":\"no such path\"}");
            return;
        }
        if (SIGNED.containsKey(path) && !signed(path, params)) {
            reply = error(1001, "signature error");
        } else {
            reply = answer(path, params);
        }
        send(exchange, 200, reply);
    }

    private static String answer(String path, Map<String, String> p) {
        String missing = missing(p, required(path, p));
        if (missing != null) {
            return error(1002, "missing parameter: " + missing);
        }
        switch (path) {
            case "user/sdkinit":
                if (!p.containsKey("version")) {
                    return json("result", 1, "action", p.get("action"));
                }
                String latest = latestVersion;
                if (latest != null && !latest.equals(p.get("version"))) {
                    return json("update", 1, "download_url",
                            "http://" + HOST + ":" + port + "/download/game-" + latest + ".apk");
                }
                return json("update", 0, "download_url", "");
            case "user/devicelogin":
                return login(deviceUsers, p.get("deviceid"), "device_", false);
            case "user/verify":
                return login(channelUsers, p.get("uid"), "player_", true);
            case "user/release_account":
                return json("suid", p.get("suid"), "status", "1", "delete_date",
                        new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                                .format(new Date(System.currentTimeMillis() + 15L * 24 * 3600 * 1000)));
            case "user/recover_account":
                return json("suid", p.get("suid"), "status", "0", "delete_date", "");
            case "pay/order":
                return order(p);
            default:
                return query(p);
        }
    }

    private static List<String> required(String path, Map<String, String> p) {
        switch (path) {
            case "user/sdkinit":
                return p.containsKey("version") ? Arrays.asList("version", "deviceid") : Arrays.asList("action", "deviceid");
            case "user/devicelogin":
                return Collections.singletonList("deviceid");
            case "user/verify":
                return Arrays.asList("uid", "token");
            case "pay/order":
                return Arrays.asList("suid", "token", "amount", "cporderid");
            case "pay/query":
                return Collections.singletonList("orderid");
            default:
                return Arrays.asList("suid", "token");
        }
    }

    /**
     * The user for key, made on first call (isnew 1) and given a new token on each later one. A
     * channel user's reply is signed as VerifyUserRequest checks it.
     */
    private static String login(Map<String, Map<String, Object>> users, String key, String namePrefix, boolean sign) {
        Map<String, Object> user;
        synchronized (users) {
            user = users.get(key);
            boolean isNew = user == null;
            if (isNew) {
                long id = ids.incrementAndGet();
                user = new LinkedHashMap<String, Object>();
                user.put("suid", String.valueOf(id));
                user.put("user_id", sign ? key : String.valueOf(id));
                user.put("user_name", namePrefix + id);
                user.put("game_reg_time", now());
                users.put(key, user);
            }
            user.put("isnew", isNew ? 1 : 0);
            user.put("token", UUID.randomUUID().toString().replace("-", ""));
            user.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            user = new LinkedHashMap<String, Object>(user);
        }
        if (sign) {
            Map<String, String> fields = new TreeMap<String, String>();
            fields.put("suid", (String) user.get("suid"));
            fields.put("token", (String) user.get("token"));
            fields.put("timestamp", (String) user.get("timestamp"));
            user.put("signature", sign(fields));
        }
        return json(user);
    }

    private static String order(Map<String, String> p) {
        long amount;
        try {
            amount = Long.parseLong(p.get("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return error(1003, "invalid amount");
        }
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        String id = String.valueOf(ids.incrementAndGet());
        order.put("orderid", id);
        order.put("suid", p.get("suid"));
        order.put("uid", value(p, "uid"));
        order.put("cporderid", p.get("cporderid"));
        order.put("amount", amount);
        order.put("actual_amount", amount);
        order.put("addtime", now());
        order.put("updatetime", now());
        order.put("order_status", 0);
        synchronized (orders) {
            orders.put(id, order);
        }
        return json("id", id, "amount", amount, "cdata", value(p, "cpext"));
    }

    private static String query(Map<String, String> p) {
        synchronized (orders) {
            Map<String, Object> order = orders.get(p.get("orderid"));
            if (order == null) {
                return json("order_status", -2, "orderid", p.get("orderid"));
            }
            return json(order);
        }
    }

    private static String missing(Map<String, String> p, List<String> names) {
        for (String name : names) {
            if (value(p, name).isEmpty()) {
                return name;
            }
        }
        return null;
    }

    private static String value(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value;
    }

    /**
     * Whether the signature matches for some choice of which empty fields were null (left out)
     * and which were "" (signed as "name=").
     */
    private static boolean signed(String path, Map<String, String> p) {
        String signature = p.get("signature");
        if (signature == null || signature.isEmpty()) {
            return false;
        }
        Map<String, String> fields = new TreeMap<String, String>();
        for (String wire : SIGNED.get(path)) {
            String name = FIELD_NAMES.containsKey(wire) ? FIELD_NAMES.get(wire) : wire;
            fields.put(name, value(p, wire));
        }
        List<String> empty = new ArrayList<String>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue().isEmpty()) {
                empty.add(field.getKey());
            }
        }
        for (int mask = 0; mask < (1 << empty.size()); mask++) {
            Map<String, String> signedFields = new TreeMap<String, String>(fields);
            for (int i = 0; i < empty.size(); i++) {
                if ((mask & (1 << i)) == 0) {
                    signedFields.remove(empty.get(i));
                }
            }
            if (signature.equals(sign(signedFields))) {
                return true;
            }
        }
        return false;
    }

    /**
     * NetUtils.getSign over fields already sorted by name.
     */
    private static String sign(Map<String, String> sortedFields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> field : sortedFields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(field.getKey()).append('=').append(field.getValue());
        }
        sb.append('|').append(md5(appKey + NetUtils.APPKEY));
        return md5(sb.toString());
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAppKey() throws IOException {
        InputStream in = GameServer.class.getResourceAsStream("/assets/game_config.properties");
        if (in == null) {
            throw new IOException("/assets/game_config.properties is not on the class path");
        }
        try {
            Properties properties = new Properties();
            properties.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
            return properties.getProperty("appkey", "");
        } finally {
            in.close();
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String error(int code, String message) {
        return json("error_code", code, "error", message);
    }

    private static String json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json(map);
    }

    private static String json(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
