/*
 * Stand-in for the app's backend on this machine: a small working server on the JDK HTTP server.
 * It answers the app's user, wallet, price, order, payment, record and event calls from the in-memory
 * state in Store. Payments stay unpaid: only a test's own call (payForTest, registerPurchaseTokenForTest) pays.
 * Run: java -cp <classes>:gson.jar stubserver.StubServer [port]   (default 8765, bound to 127.0.0.1)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** A non-JSON answer (page, image, video) or a failure with its HTTP status. */
    private record Raw(int status, String type, byte[] body) {
    }

    private static final String VIDEO = "first_recharge.mp4";

    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService executor;

    private StubServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer s = new StubServer(http, executor);
            http.createContext("/", s::handle);
            http.setExecutor(executor);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Test's own call: marks the web order of paymentId paid, as its payment service would. */
    public void payForTest(long paymentId) {
        synchronized (store) {
            store.pay(store.order(paymentId));
        }
    }

    /** Test's own call: a purchase token that Google Play issued, which the verification then accepts. */
    public void registerPurchaseTokenForTest(String purchaseToken) {
        synchronized (store) {
            store.registerPurchaseToken(purchaseToken);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String device = ex.getRequestHeaders().getFirst("X-Device-Id");
            if (device == null || device.isBlank()) device = "anonymous";
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            byte[] body = ex.getRequestBody().readAllBytes();
            Object reply;
            try {
                synchronized (store) {
                    reply = route(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), body, device, base);
                }
            } catch (Store.Refused e) {
                reply = envelope(1, e.getMessage(), null);
            } catch (RuntimeException e) {
                reply = new Raw(500, "application/json", envelope(500, String.valueOf(e), null).body());
            }
            Raw raw = reply instanceof Raw r ? r : envelope(0, "ok", reply);
            ex.getResponseHeaders().set("Content-Type", raw.type());
            ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
            ex.getResponseBody().write(raw.body());
        }
    }

    private Raw envelope(int code, String msg, Object data) {
        String json = "{\"code\":" + code + ",\"msg\":" + gson.toJson(msg) + ",\"data\":" + gson.toJson(data) + "}";
        return new Raw(code == 404 ? 404 : 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String method, String path, Map<String, String> q, byte[] body, String device, String base) {
        Store.User user = store.user(device);
        switch (path) {
            case "/user/info":
                return user;
            case "/user/config": {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("canPayCheckIn", !user.paidOnce);
                c.put("showFirstRechargePrompt", !user.paidRecharge);
                c.put("showFirstVipPrompt", !user.isVip);
                c.put("level1", true);
                c.put("firstRechargePromptVideo", base + "media/" + VIDEO);
                return c;
            }
            case "/user/signup": {
                Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                String nickname = form.getOrDefault("nickname", "").trim();
                if (nickname.isEmpty()) throw new Store.Refused("nickname is empty");
                String birthDate = form.get("birthDate");
                try {
                    LocalDate.parse(birthDate);
                } catch (RuntimeException e) {
                    throw new Store.Refused("birthDate is not yyyy-MM-dd: " + birthDate);
                }
                return store.signUp(device, nickname, birthDate);
            }
            case "/user/avatar": {
                if (body.length == 0) throw new Store.Refused("empty image");
                store.saveAvatar(device, body, base);
                return Map.of("avatar", user.avatar);
            }
            case "/wallet":
                return Map.of("wallet", Map.of("gold", user.gold));
            case "/recharge/list":
                return Map.of("list", store.coinPrices);
            case "/vip/price":
                return Map.of("list", store.vipPrices);
            case "/vip/config":
                return Map.of("monthlyGoldBonus", 3000, "monthlyCheckInGoldValue", 100);
            case "/pay/list": {
                BigDecimal money;
                try {
                    money = new BigDecimal(q.get("money"));
                } catch (RuntimeException e) {
                    throw new Store.Refused("bad money: " + q.get("money"));
                }
                return Map.of("list", store.payList(money, q.get("type")));
            }
            case "/pay/create": {
                JsonObject o = json(body);
                Store.Order order = store.createOrder(device, number(o, "priceId"), number(o, "channelId"),
                        string(o, "trace"), string(o, "specialPriceId"), o.has("vip") && o.get("vip").getAsBoolean());
                return orderJson(order, base);
            }
            case "/pay/status": {
                Store.Order order = store.order(parse(q.get("paymentId")));
                if (order == null) throw new Store.Refused("unknown payment " + q.get("paymentId"));
                return Map.of("success", order.paid);
            }
            case "/pay/log":
                store.log(device, json(body));
                return null;
            case "/pay/google/verify": {
                JsonObject o = json(body);
                Store.Order order = store.verifyGoogle(device, string(o, "productId"), string(o, "purchaseToken"),
                        string(o, "trace"));
                return Map.of("success", order.paid);
            }
            case "/wallet/records": {
                List<Object> list = new ArrayList<>();
                for (Store.Order o : store.records(device)) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", o.id);
                    r.put("title", o.price.title());
                    r.put("gold", o.paid ? o.credited : o.price.isVip() ? 0 : o.price.gold + o.price.bonus);
                    r.put("money", o.price.money);
                    r.put("time", o.time);
                    r.put("status", o.paid ? "paid" : "pending");
                    list.add(r);
                }
                return Map.of("list", list);
            }
            case "/event":
                store.event(device, json(body));
                return null;
            case "/media/" + VIDEO: {
                byte[] video = video();
                return video == null ? envelope(404, "no video file", null) : new Raw(200, "video/mp4", video);
            }
            case "/debug/state": {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("user", user);
                s.put("wallet", Map.of("gold", user.gold));
                s.put("logs", user.logs);
                s.put("events", user.events);
                return s;
            }
            default:
                break;
        }
        if (path.startsWith("/user/avatar/")) {
            byte[] img = store.avatar(parse(path.substring("/user/avatar/".length())));
            if (img != null) return new Raw(200, imageType(img), img);
        } else if (path.startsWith("/pay/page/")) {
            Store.Order order = store.order(parse(path.substring("/pay/page/".length())));
            if (order != null) {
                String done = order.paid ? "paid" : "awaiting payment";
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment " + order.id
                        + "</title></head><body><h1>Payment " + order.id + "</h1><p>" + order.price.title() + ", "
                        + order.price.money + " $: " + done + "</p></body></html>";
                return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return envelope(404, "not found: " + method + " " + path, null);
    }

    private static Map<String, Object> orderJson(Store.Order o, String base) {
        String type = o.channel.orderType();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("paymentId", o.id);
        m.put("type", type);
        m.put("channelName", o.channel.channelName);
        m.put("subChannelName", o.channel.subChannelName);
        m.put("data", Map.of("payInfo", switch (type) {
            case "h5" -> base + "pay/page/" + o.id;
            case "deeplink" -> "upi://pay?paymentId=" + o.id;
            default -> o.price.iapProductId;
        }));
        return m;
    }

    private static byte[] video() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + VIDEO)) {
            if (in != null) return in.readAllBytes();
            Path file = Path.of("stubs/server/media/" + VIDEO);
            return Files.exists(file) ? Files.readAllBytes(file) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        return "application/octet-stream";
    }

    private static JsonObject json(byte[] body) {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Store.Refused("body is not a JSON object");
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A number sent as number or as string. */
    private static long number(JsonObject o, String key) {
        return parse(string(o, key));
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new Store.Refused("not a number: " + s);
        }
    }

    private static Map<String, String> query(String raw) {
        return form(raw == null ? "" : raw);
    }

    /** "&a=1&b=x%20y" -> {a=1, b=x y} */
    private static Map<String, String> form(String text) {
        Map<String, String> m = new HashMap<>();
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty() || i < 0) continue;
            try {
                m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Store.Refused("bad form text: " + pair);
            }
        }
        return m;
    }
}
