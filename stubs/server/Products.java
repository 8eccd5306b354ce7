package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * The replacement's products and orders. The VIP products, their prices and function points, the pricing page's texts
 * and the subscription explanation are the settings' "products", "pricing" and "subscription" (a product's mobile
 * function points are codes of the settings' "functionPoints"). Orders are kept in DATA/orders.json (id -> order).
 * Payment services are not rebuilt: an order is made unpaid with the pay parameters for WeChat Pay or Alipay, and no
 * payment is ever taken as received, so it stays unpaid and no VIP is granted.
 */
public class Products {

    static void routes() {
        Main.route("/api/pricing", Products::pricing);
        Main.route("/api/v2/getProductItemById", Products::product);
        Main.route("/api/v2/getSubscriptionDescr", request -> Reply.ok(AppConfig.local(Main.settings().getJSONObject("subscription"), request)));
        Main.route("/api/v2/getActiveOrderPayment", Products::activePayment);
        Main.route("/api/v3/createOrder", Products::createOrder);
        Main.route("/api/v3/submitOrder", Products::submitOrder);
        Main.route("/api/v2/getUserOrderList", Products::orders);
        Main.route("/api/v2/getUserOrderDetail", Products::order);
    }

    /** {inter_map, glist}: each product (AppFunctionVIP) with its mobile and PC function points; the default_id's product, else the settings' own, is shown first. */
    static Reply pricing(Request request) throws Exception {
        JSONObject settings = Main.settings();
        JSONObject points = new JSONObject();
        for (Object point : settings.getJSONArray("functionPoints")) {
            points.put(((JSONObject) point).getString("codes"), point);
        }
        JSONArray products = settings.getJSONArray("products");
        String shown = products.stream().anyMatch(product -> ((JSONObject) product).getString("codes").equals(request.param("default_id")))
                ? request.param("default_id") : null;
        JSONArray list = new JSONArray();
        for (Object item : products) {
            JSONObject product = (JSONObject) item, vip = new JSONObject(true);
            vip.put("name", product.getString("name"));
            vip.put("codes", product.getString("codes"));
            vip.put("show", shown == null ? product.getBooleanValue("show") : shown.equals(product.getString("codes")));
            vip.put("storage", product.getString("storage"));
            JSONArray mobile = new JSONArray();
            for (Object code : product.getJSONArray("flist")) {
                mobile.add(points.get(code));
            }
            vip.put("flist", mobile);
            vip.put("windows_flist", product.getJSONArray("windows_flist"));
            list.add(vip);
        }
        JSONObject rs = new JSONObject(true);
        rs.put("inter_map", settings.getJSONObject("pricing"));
        rs.put("glist", list);
        return Reply.ok(rs);
    }

    /** The product of the code (or of one of its prices), or null. */
    static JSONObject find(String code) throws Exception {
        for (Object item : Main.settings().getJSONArray("products")) {
            JSONObject product = (JSONObject) item;
            if (product.getString("codes").equals(code) || price(product, code) != null) {
                return product;
            }
        }
        return null;
    }

    static JSONObject price(JSONObject product, String code) {
        for (Object price : product.getJSONArray("priceList")) {
            if (((JSONObject) price).getString("codes").equals(code)) {
                return (JSONObject) price;
            }
        }
        return null;
    }

    /** NewProduct {name, priceList} of the itemId. */
    static Reply product(Request request) throws Exception {
        JSONObject product = find(request.param("itemId"));
        if (product == null) {
            return Reply.fail("680601", "no such product");
        }
        JSONObject rs = new JSONObject(true);
        rs.put("name", product.getString("name"));
        rs.put("priceList", product.getJSONArray("priceList"));
        return Reply.ok(rs);
    }

    /** The account's orders, newest first. */
    static JSONArray orders(String user) throws Exception {
        JSONArray list = new JSONArray();
        for (Object order : Main.load("orders.json").values()) {
            if (user.equals(((JSONObject) order).getString("user"))) {
                list.add(order);
            }
        }
        list.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("orderTimeStamp"), ((JSONObject) a).getLongValue("orderTimeStamp")));
        return list;
    }

    /** The payment (0 App Store, 1 Google Play, 2 Alipay, 3 WeChat) of the account's paid renewing subscription, else "-1". */
    static Reply activePayment(Request request) throws Exception {
        String user = AppConfig.user(request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        for (Object item : orders(user)) {
            JSONObject order = (JSONObject) item;
            if (order.getIntValue("status") == 1 && order.getBooleanValue("renew")) {
                return Reply.ok(order.getString("payment"));
            }
        }
        return Reply.ok("-1");
    }

    /** A new unpaid order (NewOrder) of the price, at its price (its first renewal price when renewing), with WeChat Pay's or Alipay's pay parameters. */
    static Reply createOrder(Request request) throws Exception {
        if (!request.signed("/api/v3/createOrder")) {
            return Reply.fail("680001", "bad request");
        }
        String user = AppConfig.user(request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        String code = request.param("productCode"), payment = request.param("payment");
        JSONObject product = find(code);
        JSONObject price = product == null ? null : price(product, code);
        boolean renew = "true".equals(request.param("renew")) && price != null && price.getBooleanValue("renewSwitchStatus");
        double money = price == null ? 0 : price.getDoubleValue(renew ? "renewFirstPrice" : "moneyLast");
        if (price == null || !"2".equals(payment) && !"3".equals(payment) || money != Double.parseDouble(request.param("orderMoney"))) {
            return Reply.fail("680613", "no such price");
        }
        JSONObject orders = Main.load("orders.json");
        JSONObject order = new JSONObject(true);
        String id = String.valueOf(orders.size() + 1);
        long now = System.currentTimeMillis();
        order.put("id", id);
        order.put("title", product.getString("name") + " " + price.getString("descs"));
        order.put("status", 0);
        order.put("payment", Integer.parseInt(payment));
        order.put("orderType", renew ? 5 : 1);
        order.put("orderMoney", money);
        order.put("orderMoneyCurrency", price.getString("currency"));
        order.put("insideOrder", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id);
        order.put("outsideOrder", "");
        order.put("orderTimeStamp", now);
        order.put("renew", renew);
        order.put("productCode", code);
        order.put("user", user);
        JSONObject pay = Main.settings().getJSONObject("payment");
        if (payment.equals("3")) {
            JSONObject wx = new JSONObject(true);
            wx.put("appid", pay.getString("wechatAppId"));
            wx.put("partnerid", pay.getString("wechatPartnerId"));
            wx.put("prepayid", "wx" + order.getString("insideOrder"));
            wx.put("packageName", "Sign=WXPay");
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timeStamp", String.valueOf(now / 1000));
            wx.put("sign", sign("appid=" + wx.get("appid") + "&noncestr=" + wx.get("noncestr") + "&package=Sign=WXPay&partnerid="
                    + wx.get("partnerid") + "&prepayid=" + wx.get("prepayid") + "&timestamp=" + wx.get("timeStamp")));
            order.put("wxOrderInfo", Reply.text(wx));
        } else {
            String info = "app_id=" + pay.getString("alipayAppId") + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                    + order.getString("insideOrder") + "&total_amount=" + money + "&subject=" + order.getString("title");
            order.put("aliOrderInfo", info + "&sign=" + sign(info));
        }
        orders.put(id, order);
        Main.save("orders.json", orders);
        return Reply.ok(order);
    }

    /** A pay request's sign: the upper-case MD5 of the text and the merchant key of the settings' "payment". */
    static String sign(String text) throws Exception {
        String key = Main.settings().getJSONObject("payment").getString("merchantKey");
        return Keys.md5((text + "&key=" + key).getBytes(StandardCharsets.UTF_8)).toUpperCase();
    }

    /** The app says an order was paid: no payment service confirms it here, so the order stays unpaid (680613). */
    static Reply submitOrder(Request request) throws Exception {
        if (!request.signed("/api/v3/submitOrder")) {
            return Reply.fail("680001", "bad request");
        }
        return AppConfig.user(request) == null ? Reply.fail("104", "login expired") : Reply.fail("680613", "payment not received");
    }

    /** NewOrderResponse {rows}: the account's orders. */
    static Reply orders(Request request) throws Exception {
        String user = AppConfig.user(request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        JSONObject rs = new JSONObject(true);
        rs.put("rows", orders(user));
        return Reply.ok(rs);
    }

    /** The account's order of the orderId (or the orderNum, its insideOrder). */
    static Reply order(Request request) throws Exception {
        String user = AppConfig.user(request);
        if (user == null) {
            return Reply.fail("104", "login expired");
        }
        for (Object item : orders(user)) {
            JSONObject order = (JSONObject) item;
            if (order.getString("id").equals(request.param("orderId")) || order.getString("insideOrder").equals(request.param("orderNum"))) {
                return Reply.ok(order);
            }
        }
        return Reply.fail("680604", "no such order");
    }
}
