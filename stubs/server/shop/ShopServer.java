/*
 * Stand-in for the shop server, which can't be had here: a small HTTP server on 127.0.0.1 whose
 * answers are computed from shop.json beside it and from the request. It checks each request's
 * sign, keeps the orders each token binds (in memory), pages goods, and serves the placeholder
 * images under /img/. Tests and the README's start example run it in-process.
 */
package shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * handle serves paths under /img/ from class-path resources and parses everything else from the
 * query and the form body. Holding the class lock that start, stop and ORDERS also use, it then
 * checks the sign and picks an answer by the query's ctrl. Quoted img/ prefixes in the JSON are
 * rewritten to absolute URLs on the request's port. Catalogue ctrls need no token, while
 * bind_order, vip_level and getCount fail without one and share per-token order lists, so each
 * bound order raises getCount's count and vip_level's growth. A repeated start only returns
 * shop.base.
 */
public class ShopServer {
    private static final JSONObject DATA = JSON.parseObject(read("shop.json"));
    private static final Map<String, List<String>> ORDERS = new HashMap<>();
    private static HttpServer server;

    /**
     * Starts the server at the port of the setting shop.base, or on a free port that it then
     * writes into shop.base (before the app's Urls is first used). Returns the base URL.
     */
    public static synchronized String start() throws IOException {
        String base = System.getProperty("shop.base");
        if (server == null) {
            int port = base == null ? 0 : URI.create(base).getPort();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ShopServer::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("shop.base", base);
        }
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            try (InputStream img = ShopServer.class.getResourceAsStream(path.substring(1))) {
                byte[] body = img == null ? new byte[0] : img.readAllBytes();
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(img == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                ex.getResponseBody().write(body);
            }
            ex.close();
            return;
        }
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        Map<String, String> params = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject answer;
        synchronized (ShopServer.class) {
            answer = signed(params) ? answer(query.get("ctrl"), params) : fail("签名错误");
        }
        String base = "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/";
        byte[] body = answer.toJSONString().replace("\"img/", "\"" + base + "img/").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request with parameters must carry the MD5 of its name+value pairs, sorted by name, plus the key. */
    private static boolean signed(Map<String, String> params) {
        if (params.isEmpty()) {
            return true;
        }
        StringBuilder sb = new StringBuilder();
        new TreeMap<>(params).forEach((name, value) -> sb.append(name.equals("sign") ? "" : name + value));
        return md5(sb + DATA.getString("sign_key")).equals(params.get("sign"));
    }

    private static JSONObject answer(String ctrl, Map<String, String> p) {
        String token = p.getOrDefault("token", "");
        switch (String.valueOf(ctrl)) {
            case "advertise":
                return ok("ok", DATA.getJSONArray("advertise"));
            case "classify":
                return ok("ok", DATA.getJSONArray("classify"));
            case "home": {
                JSONObject home = new JSONObject(DATA.getJSONObject("settings"));
                home.put("grid", DATA.getJSONArray("grid"));
                home.put("tab", DATA.getJSONArray("tab"));
                home.put("today", goods("time_id", DATA.getJSONArray("classify").getJSONObject(0).getString("time_id")));
                return ok("ok", home);
            }
            case "goods": {
                List<Object> all = p.containsKey("time_id") ? goods("time_id", p.get("time_id")) : goods("type", p.get("type"));
                int size = DATA.getIntValue("page_size");
                int from = Math.min(all.size(), (Integer.parseInt(p.getOrDefault("p", "1")) - 1) * size);
                return ok("ok", new JSONArray(all.subList(from, Math.min(all.size(), from + size))));
            }
            case "goods_detail":
                for (Object g : goods("id", p.get("id"))) {
                    if (((JSONObject) g).getString("fnuo_id").equals(p.get("fnuo_id"))) {
                        JSONObject url = new JSONObject();
                        url.put("url", ((JSONObject) g).getString("url"));
                        return ok("ok", url);
                    }
                }
                return fail("商品不存在");
        }
        if (token.isEmpty()) {
            return fail("请先登录");
        }
        List<String> orders = ORDERS.computeIfAbsent(token, t -> new ArrayList<>());
        switch (ctrl) {
            case "bind_order":
                String order = p.getOrDefault("order_id", "");
                for (List<String> bound : ORDERS.values()) {
                    if (bound.contains(order)) {
                        return fail("该订单已绑定");
                    }
                }
                orders.add(order);
                return ok("绑定成功", null);
            case "vip_level": {
                int growth = orders.size() * DATA.getIntValue("growth_per_order");
                JSONArray grow = DATA.getJSONArray("vip_grow");
                int level = 0;
                while (level < grow.size() && grow.getIntValue(level) <= growth) {
                    level++;
                }
                JSONObject vip = new JSONObject();
                vip.put("vip", "V" + level);
                vip.put("growth", String.valueOf(growth));
                vip.put("grow", grow.getString(Math.min(level, grow.size() - 1)));
                return ok("ok", vip);
            }
            case "getCount": {
                JSONObject count = new JSONObject();
                count.put("is_new", orders.isEmpty() ? "0" : "1");
                count.put("count", String.valueOf(orders.size()));
                return ok("ok", count);
            }
        }
        return fail("未知接口");
    }

    private static List<Object> goods(String field, String value) {
        List<Object> found = new ArrayList<>();
        for (Object g : DATA.getJSONArray("goods")) {
            if (((JSONObject) g).getString(field).equals(value)) {
                found.add(g);
            }
        }
        return found;
    }

    private static JSONObject ok(String msg, Object data) {
        JSONObject answer = fail(msg);
        answer.put("success", "1");
        answer.put("data", data);
        return answer;
    }

    private static JSONObject fail(String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("success", "0");
        answer.put("msg", msg);
        return answer;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(String name) {
        try (InputStream in = ShopServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
