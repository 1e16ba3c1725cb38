// Stand-in for the app's API server, used by the tests and for starting the app locally.
// All state lives in memory, seeded at start from stubs/server/seed.json (relative to the
// current directory); every reply is computed from that state and the request.
package com.lorbedex.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class ApiServer {
    private static final String SEED = "stubs/server/seed.json";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> CALLS = new HashSet<String>(Arrays.asList(
            "Artificer/Login", "Artificer/Verify", "Artificer/Password2", "Artificer/Password",
            "ShopOrder/ShopOrderList", "ShopOrder/ConOrder", "Artificer/Sign", "Artificer/CheckCode",
            "Artificer/Statistic", "Artificer/StatisticList", "Artificer/CashList", "Artificer/Version",
            "Artificer/Remain", "Artificer/Remove"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final List<JsonObject> accounts = new ArrayList<JsonObject>();
    private final List<JsonObject> orders = new ArrayList<JsonObject>();
    private final List<JsonObject> withdrawals = new ArrayList<JsonObject>();
    private final List<JsonObject> versions = new ArrayList<JsonObject>();
    private final Map<String, String> smsCodes = new HashMap<String, String>(); // mobile -> last code
    private HttpServer server;

    /** A refused call: its message becomes the reply's "err". */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) { super(message); }
    }

    private ApiServer() {
    }

    public static ApiServer start() throws IOException {
        ApiServer s = new ApiServer();
        s.load();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- seed ----

    private void load() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        addAll(seed, "accounts", accounts);
        addAll(seed, "orders", orders);
        addAll(seed, "withdrawals", withdrawals);
        addAll(seed, "versions", versions);
        LocalDateTime now = LocalDateTime.now().withNano(0);
        int i = 0;
        for (JsonObject o : orders) {
            if (!o.has("FINISHED_MONTHS_AGO")) continue;
            // finished N calendar months ago, a few hours before "now" but never before that month began
            LocalDateTime t = now.minusMonths(o.remove("FINISHED_MONTHS_AGO").getAsInt());
            LocalDateTime monthStart = t.toLocalDate().withDayOfMonth(1).atStartOfDay();
            t = t.minusHours(1 + i++ % 5);
            o.addProperty("FINISH_TIMEVALUE", (t.isBefore(monthStart) ? monthStart : t).format(TIME));
        }
    }

    private static void addAll(JsonObject seed, String key, List<JsonObject> into) {
        if (!seed.has(key)) return;
        for (JsonElement e : seed.getAsJsonArray(key)) into.add(e.getAsJsonObject());
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> p = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            JsonElement data = dispatch(path, p);
            reply.addProperty("status", true);
            if (data != null) reply.add("data", data);
        } catch (Fail f) {
            reply.addProperty("status", false);
            reply.addProperty("err", f.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("status", false);
            reply.addProperty("err", "服务器内部错误：" + e);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        try {
            out.write(body);
        } finally {
            out.close();
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        try {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- calls ----

    private JsonElement dispatch(String path, Map<String, String> p) {
        if (!CALLS.contains(path)) throw new Fail("接口不存在：" + path);
        if (path.equals("Artificer/Login")) return login(p);
        if (path.equals("Artificer/Verify")) return verify(p);
        if (path.equals("Artificer/Password2")) return password2(p);
        JsonObject a = auth(param(p, "UserName"), param(p, "PassWord"));
        if (path.equals("Artificer/Password")) {
            if (!str(a, "PASSWORD").equals(param(p, "OldPas"))) throw new Fail("旧密码不正确");
            a.addProperty("PASSWORD", required(p, "NewPas", "新密码不能为空"));
            return null;
        }
        if (path.equals("ShopOrder/ShopOrderList")) return orderList(a, p);
        if (path.equals("ShopOrder/ConOrder")) return confirm(a, p);
        if (path.equals("Artificer/Sign")) {
            JsonObject o = myOrder(a, param(p, "ORDERNO"));
            if (status(o) != 3) throw new Fail("订单当前状态为" + statusText(status(o)) + "，不能签到");
            o.addProperty("ORDER_STATUS", 4);
            o.addProperty("SUBSCRIBESTATUS", 1);
            return null;
        }
        if (path.equals("Artificer/CheckCode")) return checkCode(a, p);
        if (path.equals("Artificer/Statistic")) {
            JsonObject d = new JsonObject();
            d.add("ThisMonth", money(sum(finished(a, "0"))));
            d.add("LashMonth", money(sum(finished(a, "1"))));
            d.add("AllAmount", money(sum(finished(a, "2"))));
            return d;
        }
        if (path.equals("Artificer/StatisticList")) {
            JsonArray arr = new JsonArray();
            for (JsonObject o : finished(a, param(p, "MonthData"))) arr.add(orderOut(o));
            return arr;
        }
        if (path.equals("Artificer/CashList")) return cashList(a);
        if (path.equals("Artificer/Version")) {
            List<JsonObject> list = new ArrayList<JsonObject>(versions);
            Collections.sort(list, new Comparator<JsonObject>() {
                public int compare(JsonObject x, JsonObject y) {
                    return Integer.compare(y.get("VERSION_CODE").getAsInt(), x.get("VERSION_CODE").getAsInt());
                }
            });
            JsonArray arr = new JsonArray();
            for (JsonObject v : list) arr.add(v.deepCopy());
            return arr;
        }
        if (path.equals("Artificer/Remain")) {
            JsonObject d = new JsonObject();
            d.add("Cash", money(num(a, "AMOUNT")));
            d.add("Cashing", money(withdrawn(a, "审核中")));
            d.add("ChargeON", money(num(a, "CHARGEON")));
            d.add("ChargeOFF", money(num(a, "CHARGEOFF")));
            d.add("CASHAMOUNT", money(withdrawn(a, "已到账")));
            return d;
        }
        // Artificer/Remove: the balance goes into a pending withdrawal, the account is closed
        BigDecimal amount = num(a, "AMOUNT");
        if (amount.signum() > 0) {
            JsonObject w = new JsonObject();
            w.addProperty("ARTIFICER_NO", str(a, "ARTIVICER_NO"));
            w.add("AMOUNT", money(amount));
            w.addProperty("CREATEDATEVALUE", LocalDateTime.now().format(TIME));
            w.addProperty("STATUSVALUE", "审核中");
            withdrawals.add(w);
        }
        a.addProperty("AMOUNT", 0);
        a.addProperty("IS_ENABLED", "0");
        a.addProperty("REMOVED", true);
        smsCodes.remove(str(a, "MOBILE"));
        return null;
    }

    private JsonElement login(Map<String, String> p) {
        JsonObject a = auth(param(p, "UserName"), param(p, "PassWord"));
        if (p.containsKey("ClientID")) a.addProperty("ClientID", p.get("ClientID"));
        JsonObject user = a.deepCopy();
        user.remove("REMOVED");
        return user;
    }

    private JsonObject auth(String account, String password) {
        JsonObject a = find(accounts, "ACCOUNT", account);
        if (a == null || !str(a, "PASSWORD").equals(password)) throw new Fail("账号或密码错误");
        if (removed(a)) throw new Fail("账号已注销");
        return a;
    }

    private JsonElement verify(Map<String, String> p) {
        String mobile = param(p, "Mobile").trim();
        registered(mobile);
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        System.out.println("[stand-in SMS] " + mobile + ": " + code);
        return null;
    }

    private JsonElement password2(Map<String, String> p) {
        String mobile = param(p, "Mobile").trim();
        JsonObject a = registered(mobile);
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(param(p, "Number").trim())) throw new Fail("验证码错误");
        a.addProperty("PASSWORD", required(p, "NewPas", "新密码不能为空"));
        smsCodes.remove(mobile);
        return null;
    }

    /** The open account with this mobile number. */
    private JsonObject registered(String mobile) {
        JsonObject a = find(accounts, "MOBILE", mobile);
        if (a == null) throw new Fail("该手机号未注册");
        if (removed(a)) throw new Fail("账号已注销");
        return a;
    }

    private JsonElement orderList(JsonObject a, Map<String, String> p) {
        Set<Integer> wanted = new HashSet<Integer>();
        for (String s : param(p, "OrderStatus").split(",")) {
            if (!s.trim().isEmpty()) wanted.add(toInt(s, "OrderStatus"));
        }
        if (wanted.isEmpty()) throw new Fail("参数错误：OrderStatus");
        int page = p.containsKey("pageIndex") ? Math.max(1, toInt(p.get("pageIndex"), "pageIndex")) : 1;
        List<JsonObject> match = new ArrayList<JsonObject>();
        for (JsonObject o : orders) if (owned(a, o) && wanted.contains(status(o))) match.add(o);
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(page * 10, match.size()); i++) arr.add(orderOut(match.get(i)));
        JsonObject d = new JsonObject();
        d.addProperty("count", match.size());
        d.add("data", arr);
        return d;
    }

    private JsonElement confirm(JsonObject a, Map<String, String> p) {
        JsonObject o = myOrder(a, param(p, "Order_NO"));
        String c = param(p, "Confirm").trim();
        if (!c.equals("1") && !c.equals("-1")) throw new Fail("参数错误：Confirm");
        if (status(o) != 1) throw new Fail("订单当前状态为" + statusText(status(o)) + "，不能接单或拒单");
        o.addProperty("ORDER_STATUS", c.equals("1") ? 3 : -1);
        return null;
    }

    private JsonElement checkCode(JsonObject a, Map<String, String> p) {
        JsonObject o = myOrder(a, param(p, "ORDERNO"));
        if (status(o) != 4) throw new Fail("订单当前状态为" + statusText(status(o)) + "，不能核销");
        if (!String.valueOf(o.get("CHECK_CODE").getAsInt()).equals(param(p, "CHECKCODE").trim())) {
            throw new Fail("核销码错误");
        }
        o.addProperty("ORDER_STATUS", 5);
        o.addProperty("FINISH_TIMEVALUE", LocalDateTime.now().format(TIME));
        a.add("AMOUNT", money(num(a, "AMOUNT").add(total(o))));
        return null;
    }

    private JsonElement cashList(JsonObject a) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject w : withdrawals) if (owned(a, w)) mine.add(0, w); // later entries first on equal dates
        newestFirst(mine, "CREATEDATEVALUE");
        JsonArray arr = new JsonArray();
        for (JsonObject w : mine) {
            JsonObject out = new JsonObject();
            out.add("AMOUNT", money(num(w, "AMOUNT")));
            out.addProperty("CREATEDATEVALUE", str(w, "CREATEDATEVALUE"));
            out.addProperty("STATUSVALUE", str(w, "STATUSVALUE"));
            arr.add(out);
        }
        return arr;
    }

    /** The account's finished orders: "0" this month, "1" last month, "2" all; newest first. */
    private List<JsonObject> finished(JsonObject a, String which) {
        String month;
        if (which.equals("0")) month = YearMonth.now().toString();
        else if (which.equals("1")) month = YearMonth.now().minusMonths(1).toString();
        else if (which.equals("2")) month = "";
        else throw new Fail("参数错误：MonthData");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject o : orders) {
            if (owned(a, o) && status(o) == 5 && str(o, "FINISH_TIMEVALUE").startsWith(month)) list.add(o);
        }
        newestFirst(list, "FINISH_TIMEVALUE");
        return list;
    }

    /** Sorts by the "yyyy-MM-dd HH:mm:ss" field, newest first; equal times keep their order. */
    private static void newestFirst(List<JsonObject> list, final String timeKey) {
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) {
                return str(y, timeKey).compareTo(str(x, timeKey));
            }
        });
    }

    // ---- helpers ----

    private JsonObject myOrder(JsonObject a, String orderNo) {
        for (JsonObject o : orders) if (owned(a, o) && str(o, "ORDER_NO").equals(orderNo.trim())) return o;
        throw new Fail("订单不存在");
    }

    private static boolean owned(JsonObject account, JsonObject item) {
        return str(item, "ARTIFICER_NO").equals(str(account, "ARTIVICER_NO"));
    }

    private static JsonObject orderOut(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("ORDER_STATUSVALUE", statusText(status(o)));
        return c;
    }

    private static int status(JsonObject o) {
        return o.get("ORDER_STATUS").getAsInt();
    }

    private static String statusText(int status) {
        switch (status) {
            case 1: return "待接单";
            case 3: return "已接单";
            case 4: return "已出发";
            case 5: return "已完成";
            case -1: return "已拒单";
            default: return "未知";
        }
    }

    private static BigDecimal total(JsonObject o) {
        return num(o, "BASEAMOUNT").add(num(o, "ARTIFICEAMOUNT")).add(num(o, "SECONDAMOUNT"));
    }

    private static BigDecimal sum(List<JsonObject> list) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject o : list) s = s.add(total(o));
        return s;
    }

    private BigDecimal withdrawn(JsonObject a, String statusValue) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject w : withdrawals) {
            if (owned(a, w) && str(w, "STATUSVALUE").equals(statusValue)) s = s.add(num(w, "AMOUNT"));
        }
        return s;
    }

    private static boolean removed(JsonObject a) {
        return a.has("REMOVED") && a.get("REMOVED").getAsBoolean();
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : list) if (str(o, key).equals(value)) return o;
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static BigDecimal num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    private static JsonElement money(BigDecimal v) {
        return new JsonPrimitive(v.setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    private static String param(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static String required(Map<String, String> p, String key, String err) {
        String v = param(p, key).trim();
        if (v.isEmpty()) throw new Fail(err);
        return v;
    }

    private static int toInt(String s, String name) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：" + name);
        }
    }
}
