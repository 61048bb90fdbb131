/*
 * Stand-in for the app's game server (which can't be had): a small HTTP server on loopback that
 * answers the endpoints the app's jobs call, in the envelope {"code":0,"msg":"","data":...},
 * computing each answer from the request and its own in-memory state. Point the app at it with
 * the system property "walk.backend" (NetworkClient.BACKEND_PROPERTY).
 */
package com.obvadex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    /** Tickets a user may draw a day; past it drawTicket answers DAILY_LIMIT. */
    public static final int DAILY_TICKETS = 5;
    public static final int DAILY_LIMIT = 1001;
    public static final int NOT_FOUND = 404;
    /** Gold in the red packet over the main screen. */
    public static final int RED_PACKET_GOLD = 200;
    static final int TOTAL_STAGES = 30;

    private final Gson gson = new Gson();
    private HttpServer server;

    // account
    int gold;
    int ticket;
    int ticketsDrawnToday;
    // game: current stage (1-based) and the pass rewards claimed per stage, by its gold_cron_id
    int stage = 1;
    final Map<Integer, Integer> passClaims = new HashMap<>();
    final Map<Integer, Boolean> boxesOpened = new HashMap<>();

    public synchronized int getGold() {
        return gold;
    }

    /** Puts the game at a stage, as if the ones before it were played. */
    public synchronized void setStage(int stage) {
        this.stage = stage;
    }

    public synchronized int getTicket() {
        return ticket;
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/apk/", this::apk);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** An offered app's APK: a few bytes naming it. */
    private void apk(HttpExchange exchange) throws IOException {
        byte[] bytes = ("APK " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject body = readJson(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        Object raw;
        synchronized (this) {
            raw = mediation(path, body);
        }
        if (raw != null) {
            sendRaw(exchange, raw);
            return;
        }
        Object answer;
        try {
            synchronized (this) {
                answer = route(exchange.getRequestURI().getPath(), query, body);
            }
        } catch (ApiError e) {
            send(exchange, e.code, e.getMessage(), null);
            return;
        }
        send(exchange, 0, "", answer);
    }

    /** An endpoint that answers with a server error, as a busy server would; null for none. */
    public volatile String failingPath;

    private Object route(String path, Map<String, String> query, JsonObject body) throws ApiError {
        if (path.equals(failingPath)) {
            throw new ApiError(500, "服务器繁忙，请稍后再试");
        }
        switch (path) {
            case "/wall/v2/getUserAttach":
                return account();
            case "/spin/get_stage":
                return stages();
            case "/spin/update_user_stage":
                return moveToStage(intOf(body, "gold_cron_id", 0));
            case "/spin/double_gold_coins":
                return claimPassReward(intOf(body, "gold_cron_id", 0));
            case "/spin/open_box":
                return openBox(intOf(body, "gold_cron_id", 0));
            case "/wall/v2/hasTicket":
                return map("hasticket", ticketsDrawnToday < DAILY_TICKETS);
            case "/wall/v2/drawTicket":
                return body.has("pkg") ? installReward(strOf(body, "pkg")) : drawTicket(intOf(body, "type", 0));
            case "/wall/v2/redPacket/draw":
                gold += RED_PACKET_GOLD;
                return map("gold", RED_PACKET_GOLD);
            case "/xtasks/report/add_ad":
                return map();
            case "/wifi/get_gold_coins":
                return redPacketWall();
            case "/wifi/open_gold_coins":
                return openRedPacket(intOf(body, "id", 0));
            case "/wifi/draw_gold_coins":
                return doubleRedPacket(intOf(body, "id", 0));
            case "/wall/v2/deposit/list":
                return gradeWithdraw();
            case "/wall/v2/pay":
                return pay(intOf(body, "id", 0));
            case "/wall/v2/deposit/detail":
                return withdrawRecords;
            case "/wall/v2/query":
                return map("money", account().get("money"), "currentScore", gold);
            case "/wall/v2/ticket/list":
                return couponCentre();
            case "/wall/v2/appList":
                return map("appList", apps());
            case "/wall/v2/appInfo":
                return reportApp(strOf(body, "pkg"), intOf(body, "state", 0));
            case "/rule/v1/calculate/appGlobalCrashConfig-prod":
                return map("refreshInterval", 600);
            case "/rule/v1/calculate/xzjm-adConfig-V2-prod":
                return adConfig();
            case "/xtasks/apk/info":
                return map("version_code", latestVersion, "apk_url", base + "/apk/walk.apk",
                        "upgrade_info", "新版本 " + latestVersion, "force_upgrade", 0);
            case "/award/v1/get/bonus":
                return bonus();
            case "/share/v1/code":
                return map("invite_code", strOf(body, "invite_code"));
            case "/rule/v1/calculate/xzjm-adPopupConfig-prod":
                return map("enable", true, "interval", 60);
            case "/login/v1/device":
                return deviceLogin();
            case "/login/v1/wechat":
                return login(strOf(body, "code"));
            case "/login/v1/refresh":
                return refresh(strOf(body, "token"));
            case "/login/v1/bind":
                return bindWeChat(strOf(body, "code"));
            default:
                throw new ApiError(NOT_FOUND, "no such endpoint: " + path);
        }
    }

    /** The app's ad positions, one id per kind, and its video rules. */
    private Map<String, Object> adConfig() {
        return map("video", ids("54421"), "banner", ids("3333"), "interstitial", ids("54427"),
                "temp", ids("54410"), "spread", ids("54400"), "self", ids("54410"),
                "usePreload", true, "videoDisplay", true, "videoInterval", 0,
                "videoInterstitial", false, "videoInterstitialTimes", 0, "videoNumb", 0);
    }

    private static List<Map<String, Object>> ids(String... ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            list.add(map("id", id));
        }
        return list;
    }

    private Map<String, Object> account() {
        return map("gold", gold, "ticket", ticket, "money", String.format(java.util.Locale.US, "%.2f", gold / 10000.0));
    }

    /** Stage n pays 100 + 10 n gold; every fifth stage holds a treasure box, every tenth a cash-out. */
    static int passAmount(int stageId) {
        return 100 + 10 * stageId;
    }

    private Map<String, Object> stages() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id = 1; id <= TOTAL_STAGES; id++) {
            list.add(map("stage_id", id, "id", id, "pass_amount", passAmount(id), "pass_multiple", "x2",
                    "is_box", id % 5 == 0 && !boxesOpened.containsKey(id) ? 1 : 0, "box_type", id % 5 == 0 ? 1 : 0,
                    "is_cash_out", id % 10 == 0 ? 1 : 0, "red_pkg_amount", 0, "box_amount", 50 * id));
        }
        return map("current_stage", stage, "total_stage", TOTAL_STAGES, "spinStage", list);
    }

    /** The game moves on to stage newStage, the one after the current stage. */
    private Map<String, Object> moveToStage(int newStage) throws ApiError {
        if (newStage != stage + 1 || newStage > TOTAL_STAGES) {
            throw new ApiError(1002, "stage " + newStage + " does not follow the current stage " + stage);
        }
        stage = newStage;
        return map("current_stage", stage);
    }

    /** A reached stage's pass reward: the first claim pays it, a second (after a video) doubles it. */
    private Map<String, Object> claimPassReward(int stageId) throws ApiError {
        if (stageId < 1 || stageId > stage) {
            throw new ApiError(1003, "stage " + stageId + " is not reached");
        }
        int claims = passClaims.getOrDefault(stageId, 0);
        if (claims >= 2) {
            throw new ApiError(1004, "stage " + stageId + " is already doubled");
        }
        passClaims.put(stageId, claims + 1);
        gold += passAmount(stageId);
        return map("name", "gold", "amount", passAmount(stageId));
    }

    private Map<String, Object> openBox(int stageId) throws ApiError {
        if (stageId <= 0 || stageId % 5 != 0 || stageId >= stage) {
            throw new ApiError(1005, "no box to open at stage " + stageId);
        }
        if (boxesOpened.containsKey(stageId)) {
            throw new ApiError(1006, "box of stage " + stageId + " is already open");
        }
        boxesOpened.put(stageId, true);
        gold += 50 * stageId;
        return map("name", "gold", "amount", 50 * stageId);
    }

    private Map<String, Object> drawTicket(int type) throws ApiError {
        if (ticketsDrawnToday >= DAILY_TICKETS) {
            throw new ApiError(DAILY_LIMIT, "今日奖券领取已达上限，请明日再来");
        }
        ticketsDrawnToday++;
        int drawn = type == 2 ? 2 : 1;
        ticket += drawn;
        return map("ticket", drawn, "total", ticket, "matchWithDraw", ticket >= WITHDRAW_TICKETS);
    }

    // ---- install-app tasks: three apps, each paying INSTALL_TICKETS once it is installed

    public static final int INSTALL_TICKETS = 3;
    public static final int WITHDRAW_TICKETS = 10;
    public static final int NOT_INSTALLED = 1008;
    public static final String[] APP_PKGS = {"com.walk.alpha", "com.walk.beta", "com.walk.gamma"};
    final Map<String, Integer> appStatus = new HashMap<>();
    final Map<String, Boolean> appPaid = new HashMap<>();
    private String base = "";

    public synchronized int appStatusOf(String pkg) {
        return appStatus.getOrDefault(pkg, 0);
    }

    // ---- the red-packet wall: nine packets, each paid once when opened and once more when doubled

    static final int WALL_PACKETS = 9;
    final Map<Integer, Integer> packetsOpened = new HashMap<>();

    /** Packet n holds 10 n gold. */
    static int packetGold(int id) {
        return 10 * id;
    }

    private Map<String, Object> redPacketWall() {
        List<Map<String, Object>> packets = new ArrayList<>();
        for (int id = 1; id <= WALL_PACKETS; id++) {
            packets.add(map("id", id, "value", packetGold(id), "multiple", "2", "is_open", packetsOpened.containsKey(id) ? 1 : 0));
        }
        return map("goldCoin", packets, "sum", WALL_PACKETS - packetsOpened.size());
    }

    private Map<String, Object> openRedPacket(int id) throws ApiError {
        if (id < 1 || id > WALL_PACKETS || packetsOpened.containsKey(id)) {
            throw new ApiError(1007, "packet " + id + " can't be opened");
        }
        packetsOpened.put(id, 1);
        gold += packetGold(id);
        return map("num", packetGold(id));
    }

    private Map<String, Object> doubleRedPacket(int id) throws ApiError {
        if (packetsOpened.getOrDefault(id, 0) != 1) {
            throw new ApiError(1004, "packet " + id + " is not open or already doubled");
        }
        packetsOpened.put(id, 2);
        gold += packetGold(id);
        return map("num", packetGold(id));
    }

    // ---- cash-out: one grade per amount, unlocked by a stage, paid with withdraw tickets and gold

    static final String[] WITHDRAW_MONEY = {"0.3", "1", "5"};
    static final int[] WITHDRAW_STAGE = {1, 5, 10};
    static final int[] WITHDRAW_COST = {1, 5, 10};
    public static final int WECHAT_NOT_BOUND = 101, UNDER_REVIEW = 102, GOLD_SHORT = 104, WITHDRAWN_TODAY = 106,
            TICKETS_SHORT = 201, STAGE_SHORT = 202;
    /** Amounts from this one on are paid after a review. */
    static final double REVIEWED_FROM = 5;
    final java.util.Set<Integer> withdrawn = new java.util.HashSet<>();
    final List<Map<String, Object>> withdrawRecords = new ArrayList<>();
    boolean withdrawnToday;

    /** Puts gold and withdraw tickets on the account, as if earned. */
    public synchronized void setAccount(int gold, int ticket) {
        this.gold = gold;
        this.ticket = ticket;
    }

    private Map<String, Object> gradeWithdraw() {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (int i = 0; i < WITHDRAW_MONEY.length; i++) {
            int status = withdrawn.contains(i + 1) ? 4 : stage < WITHDRAW_STAGE[i] ? 1 : ticket < WITHDRAW_COST[i] ? 2 : 3;
            tasks.add(map("id", i + 1, "money", WITHDRAW_MONEY[i], "already", Math.min(ticket, WITHDRAW_COST[i]),
                    "target", WITHDRAW_COST[i], "step", WITHDRAW_STAGE[i], "status", status));
        }
        return map("money", account().get("money"), "task", tasks);
    }

    private Map<String, Object> pay(int id) throws ApiError {
        if (id < 1 || id > WITHDRAW_MONEY.length || withdrawn.contains(id)) {
            throw new ApiError(NOT_FOUND, "no such withdraw: " + id);
        }
        int i = id - 1;
        if (!weChatBound) {
            throw new ApiError(WECHAT_NOT_BOUND, "请先绑定微信");
        }
        if (withdrawnToday) {
            throw new ApiError(WITHDRAWN_TODAY, "日提现次数已用完");
        }
        if (stage < WITHDRAW_STAGE[i]) {
            throw new ApiError(STAGE_SHORT, "关卡不足");
        }
        if (ticket < WITHDRAW_COST[i]) {
            throw new ApiError(TICKETS_SHORT, "提现券不足");
        }
        double money = Double.parseDouble(WITHDRAW_MONEY[i]);
        int cost = (int) Math.round(money * 10000);
        if (gold < cost) {
            throw new ApiError(GOLD_SHORT, "当前金币不足");
        }
        gold -= cost;
        ticket -= WITHDRAW_COST[i];
        withdrawn.add(id);
        withdrawnToday = true;
        boolean reviewed = money >= REVIEWED_FROM;
        withdrawRecords.add(0, map("money", WITHDRAW_MONEY[i] + "元", "date_time", java.time.LocalDate.now().toString(),
                "status", reviewed ? 0 : 1, "reason", reviewed ? "审核中" : "已到账"));
        if (reviewed) {
            throw new ApiError(UNDER_REVIEW, "提现审核中");
        }
        return map("money", WITHDRAW_MONEY[i]);
    }

    /** The coupon centre: tickets toward a withdraw, the video draws left today, the app and other tasks. */
    private Map<String, Object> couponCentre() {
        List<Object> logos = new ArrayList<>();
        for (String pkg : APP_PKGS) {
            if (appStatus.getOrDefault(pkg, 0) == 0) {
                logos.add("");
            }
        }
        boolean drawsLeft = ticketsDrawnToday < DAILY_TICKETS;
        return map("money", String.format(java.util.Locale.US, "%.2f", gold / 10000.0), "already", ticket,
                "target", WITHDRAW_TICKETS, "status", 1,
                "video", map("need", DAILY_TICKETS, "already", ticketsDrawnToday, "status", drawsLeft ? 1 : 2, "second", 0),
                "app", map("appLogos", logos, "ticket", INSTALL_TICKETS),
                "task", map("list", List.of(
                        map("logo", "", "ticket", "1", "title", "闯关领券", "status", 1, "type", 1),
                        map("logo", "", "ticket", "1", "title", "拆红包领券", "status", 1, "type", 2),
                        map("logo", "", "ticket", "1", "title", "回到游戏", "status", 1, "type", 6))));
    }

    private List<Map<String, Object>> apps() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String pkg : APP_PKGS) {
            list.add(app(pkg));
        }
        return list;
    }

    private Map<String, Object> app(String pkg) {
        String name = pkg.substring(pkg.lastIndexOf('.') + 1);
        return map("type", 1, "pkg", pkg, "name", name, "text", "试玩" + name, "desc", "安装并打开，得" + INSTALL_TICKETS + "张奖券",
                "appIcon", "", "downloadUrl", base + "/apk/" + pkg + ".apk", "deepLink", "",
                "status", appStatus.getOrDefault(pkg, 0));
    }

    private Map<String, Object> reportApp(String pkg, int state) throws ApiError {
        if (!java.util.Arrays.asList(APP_PKGS).contains(pkg)) {
            throw new ApiError(NOT_FOUND, "no such app: " + pkg);
        }
        appStatus.put(pkg, Math.max(state, appStatus.getOrDefault(pkg, 0)));
        return map("appList", java.util.Collections.singletonList(app(pkg)));
    }

    private Map<String, Object> installReward(String pkg) throws ApiError {
        if (appStatus.getOrDefault(pkg, 0) < 4) {
            throw new ApiError(NOT_INSTALLED, pkg + " is not installed");
        }
        if (appPaid.containsKey(pkg)) {
            throw new ApiError(DAILY_LIMIT, pkg + " is already paid");
        }
        appPaid.put(pkg, true);
        ticket += INSTALL_TICKETS;
        return map("ticket", INSTALL_TICKETS, "total", ticket, "matchWithDraw", ticket >= WITHDRAW_TICKETS);
    }

    /** The newest app version the server offers. */
    public volatile int latestVersion = 1;
    public static final int BONUS_GOLD = 8888;
    public static final int BONUS_TAKEN = 1009;
    boolean bonusTaken;

    /** The new user's bonus: once, BONUS_GOLD gold. */
    private Map<String, Object> bonus() throws ApiError {
        if (bonusTaken) {
            throw new ApiError(BONUS_TAKEN, "bonus already taken");
        }
        bonusTaken = true;
        gold += BONUS_GOLD;
        return map("score", BONUS_GOLD, "play_video", true);
    }

    // ---- the user: one account, first signed in by the install, logged in once WeChat is bound

    public static final int BAD_TOKEN = 401;
    public static final int WECHAT_TAKEN = 2001;
    String token = "";
    int tokens;
    boolean signedInBefore;
    boolean weChatBound;
    /** Set when the WeChat account is already bound to another user, so binding is refused. */
    public volatile boolean weChatBoundElsewhere;

    public synchronized String getToken() {
        return token;
    }

    private Map<String, Object> user() {
        return map("id", "u1", "userName", "walker", "headImg", "", "inviteCode", "W1", "token", token,
                "isNew", !signedInBefore, "isLogin", weChatBound, "wechatExtra", map("openId", "o1", "nickName", "walker"));
    }

    /** The install's own sign-in: a token for the account, not logged in until WeChat is bound. */
    private Map<String, Object> deviceLogin() {
        token = "t" + (++tokens);
        Map<String, Object> user = user();
        signedInBefore = true;
        return user;
    }

    private Map<String, Object> login(String code) throws ApiError {
        if (code.isEmpty()) {
            throw new ApiError(BAD_TOKEN, "no code");
        }
        weChatBound = true;
        return deviceLogin();
    }

    private Map<String, Object> refresh(String oldToken) throws ApiError {
        if (oldToken.isEmpty() || !oldToken.equals(token)) {
            throw new ApiError(BAD_TOKEN, "token expired");
        }
        token = "t" + (++tokens);
        return user();
    }

    private Map<String, Object> bindWeChat(String code) throws ApiError {
        if (weChatBoundElsewhere) {
            throw new ApiError(WECHAT_TAKEN, "该微信已绑定其他账号");
        }
        weChatBound = true;
        return user();
    }

    static String strOf(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // ---- the ad mediation's own protocol (no envelope)

    /** Networks (ad_from) answered per position; a position not set gets the own network (0). */
    final Map<String, List<Map<String, Object>>> adWaterfalls = new HashMap<>();
    public final List<String> adEvents = new ArrayList<>();
    public final List<String> rewardReports = new ArrayList<>();
    private int requestCount;

    /**
     * Sets the networks that the aggregation answer names for a position, in order; a network's
     * position id "" means that network has no ad for it.
     */
    public synchronized void setAdWaterfall(String position, Object... adFromAndPositionId) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (int i = 0; i < adFromAndPositionId.length; i += 2) {
            entries.add(entry((Integer) adFromAndPositionId[i], (String) adFromAndPositionId[i + 1]));
        }
        adWaterfalls.put(position, entries);
    }

    private Map<String, Object> entry(int adFrom, String positionId) {
        return map("reqid", "req" + (++requestCount), "aid", "a" + requestCount, "ad_from", adFrom,
                "download_tip", 0, "extra_info", "", "positionId", positionId,
                "unionInfo", map("appId", "app" + adFrom, "positionId", positionId, "renderType", 1,
                        "appKey", "key" + adFrom, "renderVersion", 1));
    }

    private Object mediation(String path, JsonObject body) {
        if (path.endsWith("/v3/ad/aggregation")) {
            JsonObject imp = body.has("imp") ? body.getAsJsonObject("imp") : new JsonObject();
            String position = imp.has("position") ? imp.get("position").getAsString() : "";
            List<Map<String, Object>> entries = adWaterfalls.get(position);
            if (entries == null) {
                entries = new ArrayList<>();
                entries.add(entry(0, position));
            }
            return map("result", 1, "message", "ok", "data", entries);
        }
        if (path.endsWith("/sdk/v1/init")) {
            return map("result", 1);
        }
        if (path.startsWith("/ad-behavior/")) {
            adEvents.add(body.has("action") ? body.get("action").getAsString() : "");
            return map("result", 1);
        }
        if (path.endsWith("/incentive/video/v2/complete/play")) {
            rewardReports.add(body.has("reqid") ? body.get("reqid").getAsString() : "");
            return map("result", 1);
        }
        return null;
    }

    // ---- plumbing

    private void sendRaw(HttpExchange exchange, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static int intOf(JsonObject body, String key, int defaultValue) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? defaultValue : value.getAsInt();
    }

    private static JsonObject readJson(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject form = new JsonObject();
        for (Map.Entry<String, String> e : parseQuery(text).entrySet()) {
            form.addProperty(e.getKey(), e.getValue());
        }
        return form;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private void send(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        Map<String, Object> envelope = map("code", code, "msg", msg, "data", data);
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
