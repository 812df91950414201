// In-memory data of the stand-in backend: named tables of JSON objects keyed by id, seeded from /seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A table is a JsonObject from id to row, in insertion order; ids are numeric strings from a per-table
 * counter. An area may use any new table name: it is created empty on first use.
 */
final class Store {
    static final String PACKAGES = "packages";
    static final String ADDONS = "addons";
    static final String ACCOUNTS = "accounts";

    private final Map<String, JsonObject> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    Store() {
        JsonObject seed = readSeed();
        load(seed, PACKAGES, "package_id");
        load(seed, ADDONS, "addon_id");
        load(seed, ACCOUNTS, "user_id");
    }

    /** The rows of a table by id; created empty if it does not exist yet. */
    JsonObject table(String name) {
        JsonObject table = tables.get(name);
        if (table == null) {
            table = new JsonObject();
            tables.put(name, table);
        }
        return table;
    }

    /** A row by id, or null. */
    JsonObject get(String table, String id) {
        JsonElement row = id == null ? null : table(table).get(id);
        return row == null ? null : row.getAsJsonObject();
    }

    /** The rows of a table as an array, in insertion order. */
    JsonArray list(String table) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonElement> e : table(table).entrySet()) {
            rows.add(e.getValue());
        }
        return rows;
    }

    /** Stores row under the next id of the table, writes that id into row[idField] and returns it. */
    String insert(String table, String idField, JsonObject row) {
        int id = lastId(table) + 1;
        lastIds.put(table, id);
        String key = String.valueOf(id);
        row.addProperty(idField, key);
        table(table).add(key, row);
        return key;
    }

    private int lastId(String table) {
        Integer last = lastIds.get(table);
        return last == null ? 0 : last;
    }

    private void load(JsonObject seed, String table, String idField) {
        JsonArray rows = seed.getAsJsonArray(table);
        for (JsonElement row : rows) {
            String id = row.getAsJsonObject().get(idField).getAsString();
            table(table).add(id, row);
            lastIds.put(table, Math.max(lastId(table), Integer.parseInt(id)));
        }
    }

    static JsonObject readSeed() {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("/seed.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read /seed.json", e);
        }
    }
}
