/*
 * Part of the stand-in for the app's server (see BackendServer): its state in memory.
 * Named collections of JsonObject records ("shops", "orders", "messages", ...), seeded from every *.json file of
 * the data directory (system property backend.data, default stubs/backend/data under the working directory).
 * Each file is a JSON object: collection name → array of records; files merge (arrays are appended).
 * In seeds a string value "now", "now-3600", "today", "today+36000" becomes unix seconds (today = local midnight),
 * so that seeded records can lie on the day the server runs.
 * Also keeps uploaded files (served under /attachs/) and the SMS codes sent (phone → code).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
    private static final Pattern TIME = Pattern.compile("^(now|today)([+-]\\d+)?$");

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, String> idFields = new HashMap<>();
    private final Map<String, byte[]> attachs = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private int uploads;

    /** A store seeded from the data directory. */
    public static Store seeded() throws IOException {
        Store s = new Store();
        File dir = new File(System.getProperty("backend.data", "stubs/backend/data"));
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no backend data directory: " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            s.load(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        return s;
    }

    /** Merges one seed: {"collection": [records], ...}. */
    public synchronized void load(String json) {
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> list = list(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                list.add(times(r).getAsJsonObject());
            }
        }
    }

    private static JsonElement times(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                f.setValue(times(f.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, times(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TIME.matcher(e.getAsString());
            if (m.matches()) {
                long base = "now".equals(m.group(1)) ? nowSeconds() : todayStart();
                long off = m.group(2) == null ? 0 : Long.parseLong(m.group(2).replace("+", ""));
                return new JsonPrimitive(String.valueOf(base + off));
            }
        }
        return e;
    }

    // ---- collections

    /** The live list of a collection (created empty if absent). Tests read state through it. */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> l = collections.get(name);
        if (l == null) {
            l = new ArrayList<>();
            collections.put(name, l);
        }
        return l;
    }

    /** First record whose field equals value (as strings), or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonObject r : list(name)) {
            if (value != null && value.equals(str(r, field))) {
                return r;
            }
        }
        return null;
    }

    /** All records whose field equals value (as strings), in order. */
    public synchronized List<JsonObject> findAll(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list(name)) {
            if (value != null && value.equals(str(r, field))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Sets the id field of a collection (default: the name without its last "s" + "_id", orders → order_id). */
    public synchronized void idField(String name, String field) {
        idFields.put(name, field);
    }

    public synchronized String idFieldOf(String name) {
        String f = idFields.get(name);
        if (f != null) return f;
        return (name.endsWith("s") ? name.substring(0, name.length() - 1) : name) + "_id";
    }

    /** Adds the record, giving it the next id (max id + 1) in the collection's id field; returns it. */
    public synchronized JsonObject insert(String name, JsonObject record) {
        String field = idFieldOf(name);
        long max = 0;
        for (JsonObject r : list(name)) {
            try {
                max = Math.max(max, Long.parseLong(str(r, field)));
            } catch (NumberFormatException ignored) {
                // 非数字 id 不计
            }
        }
        record.addProperty(field, String.valueOf(max + 1));
        list(name).add(record);
        return record;
    }

    /** Removes the records whose field equals value; returns how many. */
    public synchronized int remove(String name, String field, String value) {
        int n = 0;
        for (Iterator<JsonObject> it = list(name).iterator(); it.hasNext(); ) {
            if (value != null && value.equals(str(it.next(), field))) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    // ---- helpers

    /** Page (from 1) of a list; empty past the end. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= list.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** A JsonArray of copies of the records. */
    public static JsonArray array(Collection<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) {
            a.add(copy(r));
        }
        return a;
    }

    public static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    /** A field as a string ("" if absent or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a number (0 if absent or not a number). */
    public static double dbl(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money as the app shows it: two decimals. */
    public static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** Unix seconds now, as a String. (java.time: not the clock a test sandbox may fake) */
    public static String now() {
        return String.valueOf(nowSeconds());
    }

    static long nowSeconds() {
        return Instant.now().getEpochSecond();
    }

    /** Unix seconds of today's local midnight. */
    public static long todayStart() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Whether a unix-seconds string lies on today's local date. */
    public static boolean isToday(String unix) {
        try {
            long t = Long.parseLong(unix.trim());
            long start = todayStart();
            return t >= start && t < start + 86400;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- uploads and SMS codes

    /** Keeps an uploaded file; returns its path under /attachs/ (the app prefixes Api.BASE_PIC_URL). */
    public synchronized String saveUpload(UploadedFile f) {
        String ext = ".jpg";
        if (f.filename != null && f.filename.lastIndexOf('.') >= 0) {
            ext = f.filename.substring(f.filename.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        }
        String path = "upload/" + (++uploads) + ext;
        attachs.put(path, f.bytes);
        return path;
    }

    /** Bytes of a file under /attachs/, or null. */
    public synchronized byte[] attach(String path) {
        return attachs.get(path);
    }

    /** Puts a file the server offers under /attachs/ (e.g. the update package of client/app/checkupgrade). */
    public synchronized void putAttach(String path, byte[] bytes) {
        attachs.put(path, bytes);
    }

    public synchronized void putSms(String phone, String code) {
        smsCodes.put(phone, code);
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String sms(String phone) {
        return smsCodes.get(phone);
    }
}
