package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in backend's memory: named tables of JSON records (the field names are those of the
 * app's entity classes), each record with a unique "Id". Part of the stand-in for the app's
 * backend (runs and tests on this machine only); nothing is written to disk.
 */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private int nextId = 1000;

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a record, giving it an Id and a CreateTime when it has none. */
    JsonObject insert(String name, JsonObject rec) {
        if (num(rec.get("Id")) <= 0) {
            rec.addProperty("Id", nextId++);
        } else {
            nextId = Math.max(nextId, num(rec.get("Id")) + 1);
        }
        if (!rec.has("CreateTime")) {
            rec.addProperty("CreateTime", now());
        }
        table(name).add(rec);
        return rec;
    }

    JsonObject byId(String name, int id) {
        return first(name, r -> num(r.get("Id")) == id);
    }

    JsonObject first(String name, Predicate<JsonObject> p) {
        for (JsonObject r : table(name)) {
            if (p.test(r)) {
                return r;
            }
        }
        return null;
    }

    List<JsonObject> all(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(name)) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    int remove(String name, Predicate<JsonObject> p) {
        int before = table(name).size();
        table(name).removeIf(p);
        return before - table(name).size();
    }

    /** The paged answer the app reads: Rows plus RowCount, PageCount, PageIndex, PageSize. */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        int total = rows.size();
        if (size <= 0) {
            size = Math.max(total, 1);
        }
        page = Math.max(page, 1);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
            out.add(rows.get(i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("Rows", out);
        o.addProperty("RowCount", total);
        o.addProperty("PageCount", (total + size - 1) / size);
        o.addProperty("PageIndex", page);
        o.addProperty("PageSize", size);
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    /** A value as text for comparing: numbers without ".0", null as "". */
    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : Double.toString(d);
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static int num(JsonElement e) {
        String s = str(e).trim();
        try {
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A text token of the rule table as JSON: a number when it reads as one, else a string. */
    static JsonElement token(String v) {
        if (v.matches("-?\\d+")) {
            return new JsonPrimitive(Long.parseLong(v));
        }
        return new JsonPrimitive(v);
    }

    static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    static void add(JsonObject rec, String field, int delta) {
        rec.addProperty(field, num(rec.get(field)) + delta);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }
}
