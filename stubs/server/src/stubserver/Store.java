/*
 * Stand-in for the app's backend on this machine: the in-memory state of the stub server
 * (users by device id, wallets, VIP, the price catalogue and its channels, orders, pay logs,
 * events, avatars). Every answer is computed from this state.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** A refused call: becomes an envelope with code 1 and this message. */
    public static class Refused extends RuntimeException {
        public Refused(String msg) {
            super(msg);
        }
    }

    // Beans as the app reads them (JSON names = field names).
    public static class User {
        long id;
        String nickname = "";
        String avatar = "";
        String birthDate = "";
        boolean isVip;
        int vipLevel;
        transient long gold;
        transient boolean paidOnce;
        transient boolean paidRecharge;
        transient final List<JsonElement> logs = new ArrayList<>();
        transient final List<JsonElement> events = new ArrayList<>();
    }

    public static class Channel {
        long id;
        String channelName;
        String subChannelName;

        Channel(long id, String channelName, String subChannelName) {
            this.id = id;
            this.channelName = channelName;
            this.subChannelName = subChannelName;
        }

        /** Order type the app branches on. */
        String orderType() {
            if ("google".equals(channelName) && "play".equals(subChannelName)) return "app";
            return "intent".equals(subChannelName) ? "deeplink" : "h5";
        }
    }

    public static class ChannelPrice {
        String symbol = "$";
        BigDecimal money;
        BigDecimal originalMoney;
    }

    public static class ChannelBean {
        Channel channel;
        ChannelPrice price;

        ChannelBean(Channel channel, BigDecimal money) {
            this.channel = channel;
            this.price = new ChannelPrice();
            this.price.money = money;
            this.price.originalMoney = money.multiply(BigDecimal.valueOf(2));
        }
    }

    public static class Price {
        long id;
        BigDecimal money;
        long gold;
        long bonus;
        long firstGoldBonus;
        String iapProductId;
        String specialPriceId = "";
        Integer vipDays;
        List<ChannelBean> channelList = new ArrayList<>();

        boolean isVip() {
            return vipDays != null;
        }

        String title() {
            return isVip() ? "VIP " + vipDays + " days" : gold + " coins";
        }
    }

    public static class Order {
        long id;
        String deviceId;
        Price price;
        Channel channel;
        String trace;
        String specialPriceId;
        String purchaseToken;
        boolean paid;
        long credited;
        String time;
    }

    // Channels; 5 and 6 are only offered through /pay/list.
    static final Channel PLAY = new Channel(1, "google", "play");
    static final Channel GOOGLE_WEB = new Channel(2, "google", "web");
    static final Channel CARD_WEB = new Channel(3, "card", "web");
    static final Channel UPI = new Channel(4, "upi", "intent");
    static final Channel PAYTM_WEB = new Channel(5, "paytm", "web");
    static final Channel PHONEPE = new Channel(6, "phonepe", "intent");
    static final List<Channel> CHANNELS = List.of(PLAY, GOOGLE_WEB, CARD_WEB, UPI, PAYTM_WEB, PHONEPE);
    static final List<Channel> EXTRA_CHANNELS = List.of(PAYTM_WEB, PHONEPE);

    final List<Price> coinPrices = new ArrayList<>();
    final List<Price> vipPrices = new ArrayList<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<String, Long> purchaseTokens = new HashMap<>();
    private final Set<String> issuedTokens = new HashSet<>();
    private final Map<Long, byte[]> avatars = new HashMap<>();
    private long nextUser = 1;
    private long nextOrder = 800001;
    private long nextAvatar = 1;

    public Store() {
        coinPrices.add(price(1, "0.99", 100, 0, 50, "coins_100", null, CARD_WEB));
        coinPrices.add(price(2, "4.99", 500, 50, 250, "coins_500", null, PLAY, GOOGLE_WEB, CARD_WEB, UPI));
        coinPrices.add(price(3, "9.99", 1000, 150, 500, "coins_1000", null, PLAY));
        vipPrices.add(price(101, "9.99", 0, 0, 0, "vip_month", 30, CARD_WEB));
        vipPrices.add(price(102, "24.99", 0, 0, 0, "vip_quarter", 90, PLAY, GOOGLE_WEB, CARD_WEB, UPI));
    }

    private static Price price(long id, String money, long gold, long bonus, long firstGoldBonus,
                               String iap, Integer vipDays, Channel... channels) {
        Price p = new Price();
        p.id = id;
        p.money = new BigDecimal(money);
        p.gold = gold;
        p.bonus = bonus;
        p.firstGoldBonus = firstGoldBonus;
        p.iapProductId = iap;
        p.vipDays = vipDays;
        for (Channel c : channels) p.channelList.add(new ChannelBean(c, p.money));
        return p;
    }

    public synchronized User user(String deviceId) {
        return users.computeIfAbsent(deviceId, d -> {
            User u = new User();
            u.id = 1000000 + nextUser++;
            return u;
        });
    }

    public synchronized User signUp(String deviceId, String nickname, String birthDate) {
        User u = user(deviceId);
        u.nickname = nickname;
        u.birthDate = birthDate;
        return u;
    }

    public synchronized long saveAvatar(String deviceId, byte[] bytes, String baseUrl) {
        long id = nextAvatar++;
        avatars.put(id, bytes);
        user(deviceId).avatar = baseUrl + "user/avatar/" + id;
        return id;
    }

    public synchronized byte[] avatar(long id) {
        return avatars.get(id);
    }

    /** Extra channels for a money of that type; none when no such price exists. */
    public synchronized List<ChannelBean> payList(BigDecimal money, String type) {
        List<ChannelBean> list = new ArrayList<>();
        for (Price p : "vip".equals(type) ? vipPrices : coinPrices) {
            if (p.money.compareTo(money) == 0) {
                for (Channel c : EXTRA_CHANNELS) list.add(new ChannelBean(c, p.money));
                break;
            }
        }
        return list;
    }

    private Price findPrice(long id) {
        for (Price p : coinPrices) if (p.id == id) return p;
        for (Price p : vipPrices) if (p.id == id) return p;
        return null;
    }

    private Price findIap(String productId) {
        for (Price p : coinPrices) if (p.iapProductId.equals(productId)) return p;
        for (Price p : vipPrices) if (p.iapProductId.equals(productId)) return p;
        return null;
    }

    private Order newOrder(String deviceId, Price price, Channel channel) {
        Order o = new Order();
        o.id = nextOrder++;
        o.deviceId = deviceId;
        o.price = price;
        o.channel = channel;
        o.time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        orders.put(o.id, o);
        return o;
    }

    public synchronized Order createOrder(String deviceId, long priceId, long channelId, String trace,
                                          String specialPriceId, boolean vip) {
        Price p = findPrice(priceId);
        if (p == null) throw new Refused("unknown price " + priceId);
        Channel c = null;
        for (Channel ch : CHANNELS) if (ch.id == channelId) c = ch;
        if (c == null) throw new Refused("unknown channel " + channelId);
        if (vip && user(deviceId).isVip) throw new Refused("already VIP");
        Order o = newOrder(deviceId, p, c);
        o.trace = trace;
        o.specialPriceId = specialPriceId;
        return o;
    }

    public synchronized Order order(long paymentId) {
        return orders.get(paymentId);
    }

    /** Marks the order paid and credits its user, once. */
    public synchronized void pay(Order o) {
        if (o.paid) return;
        o.paid = true;
        User u = user(o.deviceId);
        if (o.price.isVip()) {
            u.isVip = true;
            u.vipLevel = 1;
        } else {
            o.credited = o.price.gold + o.price.bonus + (u.paidRecharge ? 0 : o.price.firstGoldBonus);
            u.gold += o.credited;
            u.paidRecharge = true;
        }
        u.paidOnce = true;
    }

    public synchronized void registerPurchaseToken(String purchaseToken) {
        issuedTokens.add(purchaseToken);
    }

    /** Credits the price of productId once per issued purchase token; refuses any other token. */
    public synchronized Order verifyGoogle(String deviceId, String productId, String purchaseToken, String trace) {
        Price p = findIap(productId);
        if (p == null) throw new Refused("unknown product " + productId);
        Long done = purchaseTokens.get(purchaseToken);
        if (done != null) return orders.get(done);
        if (!issuedTokens.contains(purchaseToken)) throw new Refused("unknown purchase token");
        Order o = newOrder(deviceId, p, PLAY);
        o.trace = trace;
        o.purchaseToken = purchaseToken;
        purchaseTokens.put(purchaseToken, o.id);
        pay(o);
        return o;
    }

    /** This user's orders, newest first. */
    public synchronized List<Order> records(String deviceId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.deviceId.equals(deviceId)) list.add(0, o);
        return list;
    }

    public synchronized void log(String deviceId, JsonObject params) {
        user(deviceId).logs.add(params);
    }

    public synchronized void event(String deviceId, JsonObject event) {
        user(deviceId).events.add(event);
    }
}
