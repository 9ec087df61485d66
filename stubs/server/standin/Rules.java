/*
 * Loads the table once at construction by reading the rules.txt resource line by line, skipping
 * blank and "#" lines, and parse splits each line on whitespace into name, op, table (for most
 * ops), a comma list of positional argument tokens where "." means none, then flags that are
 * either "w:field=value" or "w:field!=value" conditions or key[=value] options. For each call, run
 * first demands sign-in when the rule has "me" or "auth", then dispatches on the op against the
 * server's shared Store. filter turns argument tokens, "where" pairs and the "me"/"my" flags into
 * one predicate that every condition must pass. write and stamp fill a new or matched record from
 * the call's parameters and the signed-in user, sort orders the rows, and result chooses the
 * answer from the "r" option or the op's default.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standin.StandInServer.Call;
import standin.StandInServer.Fail;

/**
 * The generic part of the stand-in backend (runs and tests on this machine only): the rule table
 * rules.txt says for each "Service.Method" which family of record-store operation answers it
 * (list/get/add/set/edit/del/count/inc on a table), how its positional parameters map to record
 * fields, and what shape the answer has. Methods whose logic needs more are marked "h" there and
 * answered by {@link Handlers}.
 */
final class Rules {

    static final String PAY_ERROR = "Payment is not available on this server";
    private static final Map<String, String> ERRORS = Map.of(
            "thirdparty", "Third-party sign-in is not available on this server; sign in with an account",
            "onekey", "One-key phone sign-in is not available on this server; sign in with an account");

    /** One line of rules.txt. */
    static final class Rule {
        String name;
        String op;
        String table;
        String[] args = new String[0];
        final Map<String, String> opts = new HashMap<>();
        final List<String[]> where = new ArrayList<>();

        boolean has(String flag) {
            return opts.containsKey(flag);
        }

        String opt(String key, String def) {
            return opts.getOrDefault(key, def);
        }

        int index(String token) {
            return Arrays.asList(args).indexOf(token);
        }
    }

    private final Map<String, Rule> rules = new LinkedHashMap<>();

    Rules() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Rules.class.getResourceAsStream("/standin/rules.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    Rule r = parse(line.split("\\s+"));
                    rules.put(r.name, r);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("rules.txt: " + e, e);
        }
    }

    private static Rule parse(String[] t) {
        Rule r = new Rule();
        r.name = t[0];
        r.op = t[1];
        int flags = 2;
        if (r.op.equals("seed") || r.op.equals("err")) {
            r.table = t[2];
            flags = 3;
        } else if (!r.op.equals("pay") && !r.op.equals("h")) {
            r.table = t[2];
            r.args = t[3].equals(".") ? new String[0] : t[3].split(",");
            flags = 4;
        }
        for (int i = flags; i < t.length; i++) {
            String f = t[i];
            if (f.startsWith("w:")) {
                int eq = f.indexOf('=');
                boolean not = f.charAt(eq - 1) == '!';
                r.where.add(new String[]{f.substring(2, not ? eq - 1 : eq), not ? "!=" : "=", f.substring(eq + 1)});
            } else {
                int eq = f.indexOf('=');
                r.opts.put(eq < 0 ? f : f.substring(0, eq), eq < 0 ? "" : f.substring(eq + 1));
            }
        }
        return r;
    }

    Rule get(String method) {
        return rules.get(method);
    }

    java.util.Set<String> names() {
        return rules.keySet();
    }

    JsonElement run(Rule r, Call c) {
        if (r.has("me") || r.has("auth")) {
            c.code();
        }
        Store st = c.server.store;
        switch (r.op) {
            case "seed":
                return c.server.seed(r.table);
            case "err":
                throw new Fail(ERRORS.get(r.table));
            case "pay": {
                String code = c.userCode();
                String k = code != null && c.server.isPaid(code) && r.has("paid") ? r.opt("paid", "") : r.opt("r", "null");
                if (k.equals("err")) {
                    throw new Fail(PAY_ERROR);
                }
                return JsonParser.parseString(k);
            }
            case "list": {
                List<JsonObject> rows = st.all(r.table, filter(r, c, false));
                keepSearch(r, c);
                sort(r, rows);
                if (r.has("raw")) {
                    return Store.array(rows);
                }
                int p = r.index("p"), s = r.index("s"), n = r.index("n");
                return Store.page(rows, p < 0 ? 1 : c.num(p), s >= 0 ? c.num(s) : n >= 0 ? c.num(n) : 0);
            }
            case "get": {
                List<JsonObject> rows = st.all(r.table, filter(r, c, false));
                sort(r, rows);
                JsonObject rec = rows.isEmpty() ? null : rows.get(0);
                if (rec == null && r.has("my")) {
                    rec = st.first(r.table, x -> !x.has("UserCode"));
                }
                if (rec == null && r.index("#") >= 0) {
                    throw new Fail("Not found");
                }
                return rec == null ? JsonNull.INSTANCE : result(r, c, rec, 0, 0);
            }
            case "count":
                return new JsonPrimitive(st.all(r.table, filter(r, c, false)).size());
            case "add": {
                JsonObject rec = new JsonObject();
                write(r, c, rec);
                stamp(r, c, rec);
                rec.remove("Id");
                st.insert(r.table, rec);
                String bump = r.opt("bump", null);
                if (bump != null) {
                    String[] b = bump.split("[.:]");
                    JsonObject target = st.byId(b[0], c.num(Integer.parseInt(b[2])));
                    if (target != null) {
                        Store.add(target, b[1], 1);
                    }
                }
                return result(r, c, rec, 0, merit(r, c));
            }
            case "set": {
                JsonObject rec = st.first(r.table, filter(r, c, true));
                boolean created = rec == null;
                if (created) {
                    rec = new JsonObject();
                }
                write(r, c, rec);
                if (created) {
                    stamp(r, c, rec);
                    st.insert(r.table, rec);
                } else {
                    rec.addProperty("UpdateTime", Store.now());
                }
                return result(r, c, rec, 0, merit(r, c));
            }
            case "edit": {
                List<JsonObject> rows = st.all(r.table, filter(r, c, true));
                if (rows.isEmpty()) {
                    throw new Fail("Not found");
                }
                for (JsonObject rec : rows) {
                    write(r, c, rec);
                    rec.addProperty("UpdateTime", Store.now());
                }
                return result(r, c, rows.get(0), rows.size(), 0);
            }
            case "del": {
                int n = st.remove(r.table, filter(r, c, false));
                if (n == 0 && r.index("#") >= 0) {
                    throw new Fail("Not found");
                }
                return result(r, c, null, n, 0);
            }
            case "inc": {
                String field = r.opt("f", "Times");
                List<JsonObject> rows = st.all(r.table, filter(r, c, false));
                if (rows.isEmpty()) {
                    if (r.index("#") >= 0) {
                        throw new Fail("Not found");
                    }
                    JsonObject rec = new JsonObject();
                    write(r, c, rec);
                    stamp(r, c, rec);
                    rows.add(st.insert(r.table, rec));
                }
                rows.forEach(rec -> Store.add(rec, field, 1));
                return result(r, c, rows.get(0), Store.num(rows.get(0).get(field)), 0);
            }
            default:
                throw new Fail("Unknown rule for " + r.name);
        }
    }

    /**
     * The records a rule means: arguments named as fields filter (on writes only "!" keys and "#"
     * do), "where" pairs filter, and "me"/"my" keep the signed-in user's records.
     */
    private Predicate<JsonObject> filter(Rule r, Call c, boolean writes) {
        List<Predicate<JsonObject>> ps = new ArrayList<>();
        for (int i = 0; i < r.args.length; i++) {
            String tok = r.args[i];
            String v = Store.str(c.arg(i));
            if (tok.equals("#")) {
                List<String> ids = Arrays.asList(v.split("\\s*,\\s*"));
                ps.add(x -> ids.contains(Store.str(x.get("Id"))));
            } else if (tok.equals("*")) {
                JsonObject o = c.object(i);
                if (writes && o != null && Store.num(o.get("Id")) > 0 && r.index("#") < 0) {
                    String id = Store.str(o.get("Id"));
                    ps.add(x -> Store.str(x.get("Id")).equals(id));
                }
            } else if (tok.startsWith("!")) {
                String f = tok.substring(1);
                ps.add(x -> Store.str(x.get(f)).equals(v));
            } else if (tok.startsWith("~")) {
                String f = tok.substring(1);
                if (!v.isEmpty()) {
                    ps.add(x -> Store.str(x.get(f)).toLowerCase().contains(v.toLowerCase()));
                }
            } else if (tok.startsWith(">")) {
                String f = tok.substring(1);
                int min = Store.num(c.arg(i));
                ps.add(x -> Store.num(x.get(f)) > min);
            } else if (!writes && isField(tok) && !v.isEmpty() && !v.equals("0") && !v.equals("-1")) {
                ps.add(x -> Store.str(x.get(tok)).equals(v));
            }
        }
        boolean whereFilters = !(r.op.equals("add") || r.op.equals("edit"));
        for (String[] w : r.where) {
            if (whereFilters) {
                String v = w[2].equals("$me") ? c.code() : w[2];
                boolean eq = w[1].equals("=");
                ps.add(x -> Store.str(x.get(w[0])).equals(v) == eq);
            }
        }
        String code = c.userCode();
        if (r.has("me") || (r.has("my") && code != null)) {
            ps.add(x -> Store.str(x.get("UserCode")).equals(code));
        } else if (r.has("my")) {
            ps.add(x -> !x.has("UserCode"));
        }
        return x -> ps.stream().allMatch(p -> p.test(x));
    }

    private static boolean isField(String tok) {
        return Character.isUpperCase(tok.charAt(0));
    }

    /** Writes the arguments named as fields (and the "where" values) into a record. */
    private void write(Rule r, Call c, JsonObject rec) {
        for (int i = 0; i < r.args.length; i++) {
            String tok = r.args[i];
            if (tok.equals("*")) {
                JsonObject o = c.object(i);
                if (o != null) {
                    o.entrySet().forEach(e -> {
                        if (!e.getKey().equals("Id")) {
                            rec.add(e.getKey(), e.getValue());
                        }
                    });
                }
            } else if (tok.startsWith("!") || isField(tok)) {
                String f = tok.startsWith("!") ? tok.substring(1) : tok;
                JsonElement v = c.arg(i);
                // a time sent to the minute is kept, and answered, in the protocol's yyyy-MM-dd HH:mm:ss
                if (v != null && v.isJsonPrimitive() && v.getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")) {
                    v = new JsonPrimitive(v.getAsString() + ":00");
                }
                rec.add(f, Store.orNull(v));
            }
        }
        for (String[] w : r.where) {
            if (w[1].equals("=")) {
                rec.add(w[0], w[2].equals("$me") ? new JsonPrimitive(c.code()) : Store.token(w[2]));
            }
        }
    }

    /** Marks a new record as the signed-in user's, with the author fields the app shows. */
    private void stamp(Rule r, Call c, JsonObject rec) {
        JsonObject u = c.user();
        if (u == null) {
            return;
        }
        rec.addProperty("UserCode", Store.str(u.get("Code")));
        author(rec, "", u);
        String as = r.opt("as", null);
        if (as != null) {
            author(rec, as, u);
        }
    }

    static void author(JsonObject rec, String prefix, JsonObject u) {
        for (String f : new String[]{"Code", "Name", "FaceImageCode"}) {
            if (!rec.has(prefix + f)) {
                rec.add(prefix + f, Store.orNull(u.get(f)));
            }
        }
        if (prefix.isEmpty() && !rec.has("Sex")) {
            rec.addProperty("Sex", u.has("Sex") && u.get("Sex").getAsBoolean() ? 1 : 0);
        }
    }

    private int merit(Rule r, Call c) {
        int m = Integer.parseInt(r.opt("m", "0"));
        String code = c.userCode();
        if (m > 0 && code != null) {
            c.server.handlers.merit(code, m, r.name);
            return m;
        }
        return 0;
    }

    /** Keeps what a signed-in user searched for (read back by the ListMySearch methods). */
    private void keepSearch(Rule r, Call c) {
        String code = c.userCode();
        int i = r.index("~" + searchField(r));
        if (!r.has("hist") || code == null || i < 0 || Store.str(c.arg(i)).isEmpty()) {
            return;
        }
        String words = Store.str(c.arg(i));
        Store st = c.server.store;
        st.remove("SearchLog", x -> Store.str(x.get("UserCode")).equals(code)
                && Store.str(x.get("Scope")).equals(r.table) && Store.str(x.get("KeyWords")).equals(words));
        JsonObject rec = new JsonObject();
        rec.addProperty("UserCode", code);
        rec.addProperty("Scope", r.table);
        rec.addProperty("KeyWords", words);
        st.insert("SearchLog", rec);
    }

    private static String searchField(Rule r) {
        for (String a : r.args) {
            if (a.startsWith("~")) {
                return a.substring(1);
            }
        }
        return "";
    }

    private static void sort(Rule r, List<JsonObject> rows) {
        Comparator<JsonObject> byId = Comparator.comparingInt(x -> Store.num(x.get("Id")));
        String by = r.opt("sort", null);
        if (by != null) {
            rows.sort(Comparator.<JsonObject>comparingInt(x -> Store.num(x.get(by))).thenComparing(byId).reversed());
        } else {
            rows.sort(r.has("asc") ? byId : byId.reversed());
        }
    }

    /** The answer a rule gives (its r= option, or the op's usual answer). */
    private static JsonElement result(Rule r, Call c, JsonObject rec, int n, int merit) {
        String def;
        switch (r.op) {
            case "add":
                def = "id";
                break;
            case "get":
                def = "rec";
                break;
            case "inc":
                def = "n";
                break;
            default:
                def = "true";
        }
        String k = r.opt("r", def);
        switch (k) {
            case "id":
                return new JsonPrimitive(Store.num(rec.get("Id")));
            case "true":
                return new JsonPrimitive(true);
            case "rec":
                return rec.deepCopy();
            case "n":
                return new JsonPrimitive(n);
            case "time":
                return new JsonPrimitive(Store.now());
            case "res":
                return Handlers.meritResult(rec == null ? Store.num(c.arg(0)) : Store.num(rec.get("Id")), merit);
            default:
                if (k.startsWith("@")) {
                    JsonElement v = rec == null ? null : rec.get(k.substring(1));
                    return v == null ? new JsonPrimitive("") : v;
                }
                return JsonParser.parseString(k);
        }
    }

    static JsonArray ids(String csv) {
        JsonArray a = new JsonArray();
        for (String s : csv.split("\\s*,\\s*")) {
            if (!s.isEmpty()) {
                a.add(Store.token(s));
            }
        }
        return a;
    }
}
