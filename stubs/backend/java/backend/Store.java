// Stands in for the backend's database: tables of string records loaded from
// backend/seed.json, plus sessions, SMS captchas and stored uploads, all in memory.
package backend;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Every record is a Map of strings with an "id" and a "sign" (random hex, checked on change,
 * able and delete). Public accessors are for tests.
 */
public class Store {
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId;

    Store() {
        load();
    }

    synchronized void load() {
        tables.clear();
        tokens.clear();
        captchas.clear();
        blobs.clear();
        nextId = 1000;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, String>>> seed = Backend.GSON.fromJson(in,
                    new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
            seed.forEach((table, rows) -> rows.forEach(row -> insert(table, new LinkedHashMap<>(row))));
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json", e);
        }
        for (Map<String, String> b : table("blobs")) {
            blobs.put(b.get("name"), Base64.getDecoder().decode(b.get("base64")));
        }
    }

    // ---- for tests ----

    /** The last SMS code sent to this mobile and not yet used, or null. */
    public synchronized String captchaFor(String mobile) {
        return captchas.get(mobile);
    }

    /** The micro-deposit amount (yuan, e.g. "0.37") paid to this company login's account, or null. */
    public synchronized String depositFor(String login) {
        Map<String, String> account = row("bankaccounts", "login", login);
        return account == null ? null : account.get("paymentAmount");
    }

    /**
     * The first record of a table whose fields equal the given pairs, e.g.
     * row("companies", "login", "7001").get("apply_state"). Tables: users, companies, persons,
     * bankaccounts, itrusign_users, contracts, guarantees, guarantee_pics, notifications,
     * material_categories, company_materials, applys, evaluations, attributes, attrvalues,
     * attrvalue_pics, core_companies, banks, provinces, cities, branches, apk_version.
     */
    public synchronized Map<String, String> row(String table, String... kv) {
        List<Map<String, String>> rows = rows(table, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized List<Map<String, String>> rows(String table, String... kv) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : table(table)) {
            boolean match = true;
            for (int i = 0; i < kv.length; i += 2) {
                match &= Objects.equals(r.get(kv[i]), kv[i + 1]);
            }
            if (match) {
                out.add(r);
            }
        }
        return out;
    }

    /** Bytes served under /files/, /view/ and /0-0/ for this name, or null. */
    public synchronized byte[] blob(String name) {
        return blobs.get(name);
    }

    // ---- for the areas ----

    List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Map<String, String> insert(String table, Map<String, String> row) {
        if (!row.containsKey("id")) {
            row.put("id", String.valueOf(nextId++));
        }
        row.putIfAbsent("sign", hex(8));
        table(table).add(row);
        return row;
    }

    /** The record of this login in a per-login table, created with the given defaults if missing. */
    Map<String, String> own(String table, String login, String... defaults) {
        Map<String, String> row = row(table, "login", login);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("login", login);
            for (int i = 0; i < defaults.length; i += 2) {
                row.put(defaults[i], defaults[i + 1]);
            }
            insert(table, row);
        }
        return row;
    }

    String newToken(String login) {
        String token = hex(16);
        tokens.put(token, login);
        return token;
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    boolean signedIn(String login, String token) {
        return login != null && token != null && login.equals(tokens.get(token));
    }

    String issueCaptcha(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(mobile, code);
        return code;
    }

    /** True if code is the captcha sent to mobile; a matching code is used up. */
    boolean takeCaptcha(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(captchas.get(mobile))) {
            return false;
        }
        captchas.remove(mobile);
        return true;
    }

    /** Stores bytes under a new name "<hex><suffix>" and returns the name. */
    String putBlob(String suffix, byte[] bytes) {
        String name = hex(6) + suffix;
        blobs.put(name, bytes);
        return name;
    }

    void saveBlob(String name, byte[] bytes) {
        blobs.put(name, bytes);
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    int random(int bound) {
        return random.nextInt(bound);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
