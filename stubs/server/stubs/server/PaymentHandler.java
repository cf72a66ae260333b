// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's payment actions. The site sells the packages below; an order is opened by
 * order_init or by the web page's card form (PaymentPage), and is charged only when a test calls
 * charge: no card network or store is reached, so a member stays unpaid until then.
 */
public class PaymentHandler implements ApiHandler {

    static final String[] ACTIONS = {"get_android_inapp_packages", "collect_itunes_errors", "track_payment_visit",
            "order_init", "order_update", "order_decline", "verify_android_in_app_purchase",
            "get_membership_payment_status", "get_last_successful_order"};

    /** package id, type, price, days, title; features carry their feature code in the id (profile_highlight: one the app does not know). */
    static final String[][] MEMBERSHIPS = {
            {"membership_1_month", "subscription", "29.99", "30", "1 month"},
            {"membership_3_months", "subscription", "59.99", "90", "3 months"}};
    static final String[][] FEATURES = {
            {"feature_vip_in_search_7", "managed", "4.99", "7", "VIP in search"},
            {"feature_profile_highlight_7", "managed", "3.99", "7", "Profile highlight"},
            {"feature_free_to_communicate_7", "managed", "6.99", "7", "Free to communicate"},
            {"feature_package_promo_30", "managed", "9.99", "30", "All features"}};

    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<String> errors = new ArrayList<>();
    private final List<String> visits = new ArrayList<>();

    @Override
    public synchronized JsonObject handle(ApiRequest request) {
        StubUser user = request.getUser();
        if (user == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        switch (request.getAction()) {
            case "get_android_inapp_packages":
                JsonObject packages = new JsonObject();
                packages.add("memberships_list", toJson(MEMBERSHIPS));
                packages.add("features_list", toJson(FEATURES));
                packages.addProperty("type", "standart_membership");
                return DatingApiServer.success(packages);
            case "collect_itunes_errors":
                errors.add(request.get("description") + (request.get("transaction_id") == null ? "" : " [" + request.get("transaction_id") + "]"));
                return DatingApiServer.success(JsonNull.INSTANCE);
            case "track_payment_visit":
                visits.add(request.get("link") + " " + request.get("place"));
                return DatingApiServer.success(JsonNull.INSTANCE);
            case "order_init":
                if (find(request.get("product_id")) == null) {
                    return DatingApiServer.error("unknown_product", JsonNull.INSTANCE);
                }
                JsonObject opened = new JsonObject();
                opened.addProperty("order_id", openOrder(user, request.get("product_id")).id);
                return DatingApiServer.success(opened);
            case "get_membership_payment_status":
                return paymentStatus(user);
            case "get_last_successful_order":
                return lastOrder(user);
            case "verify_android_in_app_purchase":
                for (Order order : orders.values()) {
                    if (order.user == user && request.get("data") != null && request.get("data").equals(order.data)) {
                        return "charged".equals(order.status) ? DatingApiServer.success(JsonNull.INSTANCE)
                                : DatingApiServer.error("not_verified", JsonNull.INSTANCE);
                    }
                }
                return DatingApiServer.error("not_verified", JsonNull.INSTANCE);
            default:
                Order order = orders.get(request.get("order_id"));
                if (order == null || order.user != user) {
                    return DatingApiServer.error("unknown_order", JsonNull.INSTANCE);
                }
                JsonObject answer = new JsonObject();
                if ("order_decline".equals(request.getAction())) {
                    order.status = "declined";
                    order.reason = request.get("decline_reason");
                    answer.addProperty("order_id", order.id);
                } else {
                    order.data = request.get("data");
                    order.signature = request.get("signature");
                    answer.addProperty("profile_oid", user.getId());
                    answer.addProperty("update_order", "charged".equals(order.status) ? 1 : 0);
                }
                return DatingApiServer.success(answer);
        }
    }

    synchronized Order openOrder(StubUser user, String packageId) {
        Order order = new Order("order-" + (orders.size() + 1), user, find(packageId));
        orders.put(order.id, order);
        return order;
    }

    synchronized Order getOrder(String id) {
        return orders.get(id);
    }

    /**
     * The payment of the order went through: its member is paid from now on.
     */
    public synchronized void charge(String orderId) {
        Order order = orders.get(orderId);
        order.status = "charged";
        order.user.setPaid(true);
    }

    /**
     * The orders of the member, oldest first, as "id package status[ reason]".
     */
    public synchronized List<String> getOrders(String userId) {
        List<String> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.user.getId().equals(userId)) {
                list.add(order.id + " " + order.pack[0] + " " + order.status + (order.reason == null ? "" : " " + order.reason));
            }
        }
        return list;
    }

    public synchronized List<String> getErrors() {
        return new ArrayList<>(errors);
    }

    public synchronized List<String> getVisits() {
        return new ArrayList<>(visits);
    }

    private JsonObject paymentStatus(StubUser user) {
        JsonObject status = new JsonObject();
        for (Order order : orders.values()) {
            if (order.user == user) {
                status.addProperty("status", order.status);
                status.addProperty("message", order.reason);
            }
        }
        return DatingApiServer.success(status);
    }

    private JsonObject lastOrder(StubUser user) {
        Order last = null;
        for (Order order : orders.values()) {
            if (order.user == user && "charged".equals(order.status)) {
                last = order;
            }
        }
        if (last == null) {
            return DatingApiServer.success(JsonNull.INSTANCE);
        }
        JsonObject info = new JsonObject();
        info.addProperty("amount", last.pack[2]);
        info.addProperty("date", last.date);
        info.addProperty("transaction_id", last.id);
        info.addProperty("currency", "USD");
        JsonObject data = new JsonObject();
        data.add("last_order_info", info);
        return DatingApiServer.success(data);
    }

    static String[] find(String packageId) {
        for (String[][] list : new String[][][]{MEMBERSHIPS, FEATURES}) {
            for (String[] pack : list) {
                if (pack[0].equals(packageId)) {
                    return pack;
                }
            }
        }
        return null;
    }

    private static JsonArray toJson(String[][] list) {
        JsonArray array = new JsonArray();
        for (String[] pack : list) {
            JsonObject json = new JsonObject();
            json.addProperty("package_id", pack[0]);
            json.addProperty("type", pack[1]);
            json.addProperty("price", pack[2]);
            json.addProperty("days", pack[3]);
            json.addProperty("currency", "USD");
            json.addProperty("currency_literal", "$");
            json.addProperty("price_display_period", "term");
            JsonObject translate = new JsonObject();
            translate.addProperty("title", pack[4]);
            translate.addProperty("accrual_period", pack[3] + " days");
            json.add("translate", translate);
            array.add(json);
        }
        return array;
    }

    static class Order {
        final String id;
        final StubUser user;
        final String[] pack;
        final String date = java.time.LocalDate.now().toString();
        String status = "processing";
        String reason;
        String data;
        String signature;

        Order(String id, StubUser user, String[] pack) {
            this.id = id;
            this.user = user;
            this.pack = pack;
        }
    }
}
