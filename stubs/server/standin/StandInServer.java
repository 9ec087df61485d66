package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * A STAND-IN for the app's backend, for runs and tests on this machine only. It is not the
 * product's server: it listens on the loopback address, keeps everything in memory, and speaks the
 * wire protocol of the app's network layer (britenex.buddha.appCenter, see
 * /work/tools/notes/protocol.md): POST /api with {"Method","Params","SessionId","RequestSign"}
 * answered by the envelope {"Error","Result","ResponseSign","UsePool","SessionId"}; uploads as
 * POST /?t=kind&id=session&f=.ext; plain GETs for uploaded files, pages, placeholder pictures,
 * the weather and the update file.
 * <p>
 * Every "Service.Method" the app can call is answered (rules.txt, {@link Rules}, {@link Handlers});
 * operator content (books, temples, news, banners, prizes...) comes from seed.json. Payment,
 * recharge, membership, gift, draw and unlock calls answer unpaid or locked; only a test's own
 * call of {@link #setPaid} or {@link #setBalance} changes that. Check codes are made here and kept:
 * the app never gets them in an answer, a test reads them with {@link #checkCode}.
 * <p>
 * Use: {@code StandInServer s = StandInServer.start(); Config.setApiBaseUrl(s.url()); ... s.stop();}
 */
public final class StandInServer {

    final Store store = new Store();
    final Handlers handlers = new Handlers(this);
    private final Rules rules = new Rules();
    private final HttpServer http;
    private final JsonObject seed;
    private final String seedText;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, Integer> balances = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private byte[] picture;
    private byte[] buddhaZip;

    /** Starts a stand-in on a free loopback port. */
    public static StandInServer start() {
        return start(0);
    }

    /** Starts a stand-in on the given loopback port (0: a free one). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend: " + e, e);
        }
    }

    /** Runs the stand-in until the process ends: {@code java standin.StandInServer [port]}. */
    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        java.lang.System.out.println("stand-in backend at " + s.url());
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            seedText = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", url());
        }
        seed = JsonParser.parseString(seedText).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement rec : e.getValue().getAsJsonArray()) {
                    store.insert(e.getKey(), rec.getAsJsonObject().deepCopy());
                }
            }
        }
        http.start();
    }

    /** The base URL, e.g. http://127.0.0.1:PORT (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last check code made for a phone number or email address (null when none). */
    public synchronized String checkCode(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /** Marks a user (by user Code) as having paid: memberships and locked content open. */
    public synchronized void setPaid(String userCode) {
        setPaid(userCode, true);
    }

    public synchronized void setPaid(String userCode, boolean isPaid) {
        if (isPaid) {
            paid.add(userCode);
        } else {
            paid.remove(userCode);
        }
    }

    /** Sets a user's balance (by user Code); spending calls then succeed up to it. */
    public synchronized void setBalance(String userCode, int money) {
        balances.put(userCode, money);
    }

    public synchronized int balance(String userCode) {
        return balances.getOrDefault(userCode, 0);
    }

    /** Publishes a release, as an operator would: the update file's lines (version code, name, notes). */
    public synchronized void publishUpdate(String updateFile) {
        seed.addProperty("UpdateFile", updateFile);
    }

    /** Sets one of the operator's settings (System.GetSettingV2), e.g. StartupPic1 = "type,id,picture url". */
    public synchronized void publishSetting(String name, String value) {
        seed.getAsJsonObject("Settings").addProperty(name, value);
    }

    /** The user Code of a registered account (email, phone or code), null when none. */
    public synchronized String userCode(String account) {
        JsonObject u = handlers.account(account);
        return u == null ? null : Store.str(u.get("Code"));
    }

    /** The "Service.Method" names called so far, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** Every "Service.Method" this stand-in answers. */
    public Set<String> methods() {
        return rules.names();
    }

    boolean isPaid(String userCode) {
        return paid.contains(userCode);
    }

    void spend(String userCode, int money) {
        int have = balances.getOrDefault(userCode, 0);
        if (money > have) {
            throw new Fail("Your balance is not enough");
        }
        balances.put(userCode, have - money);
    }

    String newCode(String target) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target, code);
        return code;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    JsonElement seed(String key) {
        JsonElement e = seed.get(key);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    String seedText() {
        return seedText;
    }

    /** Signs out every session of a user. */
    void dropSessions(String userCode) {
        sessions.values().forEach(s -> {
            if (userCode.equals(s.user)) {
                s.user = null;
            }
        });
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (ex.getRequestMethod().equals("POST") && path.endsWith("/api")) {
                send(ex, 200, "application/json; charset=utf-8", rpc(new String(body, StandardCharsets.UTF_8)));
            } else if (ex.getRequestMethod().equals("POST") && query.containsKey("t")) {
                send(ex, 200, "application/json; charset=utf-8", upload(query, body));
            } else {
                get(ex, path, query);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] rpc(String text) {
        JsonObject req;
        try {
            req = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            req = new JsonObject();
        }
        String method = Store.str(req.get("Method"));
        JsonArray params = req.has("Params") && req.get("Params").isJsonArray() ? req.getAsJsonArray("Params") : new JsonArray();
        String sid = Store.str(req.get("SessionId"));
        Session session = sessions.get(sid);
        if (session == null) {
            session = new Session(hex(16));
            sessions.put(session.id, session);
        }
        calls.add(method);
        JsonElement result = JsonNull.INSTANCE;
        String error = "";
        try {
            Rules.Rule rule = rules.get(method);
            if (rule == null) {
                throw new Fail(method.isEmpty() ? "Bad request: no Method" : "Unknown method: " + method);
            }
            Call c = new Call(this, method, params, session);
            result = rule.op.equals("h") ? handlers.handle(c) : rules.run(rule, c);
        } catch (Fail f) {
            error = f.getMessage();
        } catch (RuntimeException e) {
            error = "The server failed on " + method + ": " + e;
        }
        JsonObject env = new JsonObject();
        env.addProperty("Error", error);
        String sign = error.isEmpty() ? md5(method + result) : "";
        boolean pool = !sign.isEmpty() && sign.equals(Store.str(req.get("RequestSign")));
        env.add("Result", pool || result == null ? JsonNull.INSTANCE : result);
        env.addProperty("ResponseSign", sign);
        env.addProperty("UsePool", pool);
        env.addProperty("SessionId", session.id);
        return env.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] upload(Map<String, String> q, byte[] body) {
        JsonObject answer = new JsonObject();
        String id = q.getOrDefault("id", "");
        boolean known = sessions.containsKey(id) || store.first("User", u -> Store.str(u.get("Code")).equals(id)) != null;
        if (!known || body.length == 0) {
            answer.addProperty("succeed", false);
            answer.addProperty("msg", !known ? "Unknown session" : "Empty file");
        } else {
            String f = q.getOrDefault("f", "");
            int dot = f.lastIndexOf('.');
            String name = "upload/t" + q.get("t").replaceAll("\\W", "") + "/" + hex(16) + (dot >= 0 ? f.substring(dot).replaceAll("[^.\\w]", "") : "");
            files.put("/" + name, body);
            answer.addProperty("succeed", true);
            answer.addProperty("msg", name);
        }
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void get(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String lower = path.toLowerCase();
        JsonObject texts = seed.getAsJsonObject("Texts");
        if (files.containsKey(path)) {
            send(ex, 200, "application/octet-stream", files.get(path));
        } else if (texts != null && texts.has(path)) {
            send(ex, 200, "text/plain; charset=utf-8", Store.str(texts.get(path)).getBytes(StandardCharsets.UTF_8));
        } else if (lower.endsWith("/weatherinfo")) {
            JsonObject w = seed("Weather").getAsJsonObject();
            w.getAsJsonArray("lives").get(0).getAsJsonObject().addProperty("city", q.getOrDefault("city", ""));
            send(ex, 200, "application/json; charset=utf-8", w.toString().getBytes(StandardCharsets.UTF_8));
        } else if (lower.endsWith("/android_fl.txt")) {
            send(ex, 200, "text/plain", Store.str(seed.get("UpdateFile")).getBytes(StandardCharsets.US_ASCII));
        } else if (lower.endsWith(".apk")) { // the released package: a placeholder of the stand-in
            send(ex, 200, "application/vnd.android.package-archive", ("package " + path).getBytes(StandardCharsets.US_ASCII));
        } else if (lower.endsWith("buddha_android.zip")) {
            send(ex, 200, "application/zip", buddhaZip());
        } else if (lower.endsWith("/getrewardnew.html")) {
            send(ex, 200, "text/html; charset=utf-8", handlers.lampRewardPage(q.get("id")).getBytes(StandardCharsets.UTF_8));
        } else if (lower.endsWith(".html") || lower.endsWith(".htm") || lower.equals("/")) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                    + "<body><h1>" + path.replaceAll("[<>&]", "") + "</h1><p>Page of the stand-in backend.</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (lower.matches(".*\\.(png|jpg|jpeg|gif|webp|bmp)$")) {
            send(ex, 200, "image/png", picture());
        } else if (lower.matches(".*\\.(mp3|wav|m4a|aac)$")) {
            send(ex, 200, "audio/wav", sound());
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
        }
    }

    /** The placeholder picture: a small solid square. */
    private byte[] picture() throws IOException {
        if (picture == null) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    img.setRGB(x, y, new Color(0xC8, 0xA0, 0x50).getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            picture = out.toByteArray();
        }
        return picture;
    }

    /** The placeholder sound: a quarter second of silence (WAV, 8 kHz, 8 bit, mono). */
    private static byte[] sound() {
        int n = 2000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) 0x80);
        }
        return b.array();
    }

    /** The buddha picture pack the start screen unpacks: 38 placeholder pictures. */
    private byte[] buddhaZip() throws IOException {
        if (buddhaZip == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (int i = 1; i <= 38; i++) {
                    zip.putNextEntry(new ZipEntry(String.format("buddha_%02d.png", i)));
                    zip.write(picture());
                    zip.closeEntry();
                }
            }
            buddhaZip = out.toByteArray();
        }
        return buddhaZip;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    static String md5(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A client session: its id, the signed-in user's Code, and the phones/emails it verified. */
    static final class Session {
        final String id;
        String user;
        final Map<String, String> verified = new HashMap<>();

        Session(String id) {
            this.id = id;
        }
    }

    /** An answer with an Error text (shown to the user by the app). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message);
        }
    }

    /** One RPC call: its method, positional parameters and session. */
    static final class Call {
        final StandInServer server;
        final String method;
        final JsonArray params;
        final Session session;

        Call(StandInServer server, String method, JsonArray params, Session session) {
            this.server = server;
            this.method = method;
            this.params = params;
            this.session = session;
        }

        JsonElement arg(int i) {
            return i >= 0 && i < params.size() ? params.get(i) : null;
        }

        String str(int i) {
            return Store.str(arg(i));
        }

        int num(int i) {
            return Store.num(arg(i));
        }

        /** A parameter that is a JSON object, or a text holding one; null otherwise. */
        JsonObject object(int i) {
            JsonElement e = arg(i);
            if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException ex) {
                    return null;
                }
            }
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        /** The signed-in user's record, null when the session has none. */
        JsonObject user() {
            String code = session.user;
            return code == null ? null : server.store.first("User", u -> Store.str(u.get("Code")).equals(code));
        }

        String userCode() {
            JsonObject u = user();
            return u == null ? null : Store.str(u.get("Code"));
        }

        /** The signed-in user's Code; an error answer when nobody is signed in. */
        String code() {
            String code = userCode();
            if (code == null) {
                throw new Fail("Please sign in first");
            }
            return code;
        }
    }
}
