// Stands in for the backend's guarantee calls: guarantee_check (list, detail, remark change),
// the contract/invoice/proof pictures of a guarantee and the guarantee notifications.
package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.reply;

final class Guarantees {
    static final int PAGE = 2;

    static void routes(Map<String, Backend.Route> m) {
        m.put("guarantee_check.list", Guarantees::list);
        m.put("guarantee_check.detail", Guarantees::detail);
        m.put("guarantee_check.change", Guarantees::change);
        m.put("guarantee_notify.list", Guarantees::notifications);
        for (String kind : new String[]{"contract", "invoice", "proof"}) {
            m.put("guarantee_" + kind + ".list", r -> pictures(r, kind));
            m.put("guarantee_" + kind + ".create", r -> create(r, kind));
            m.put("guarantee_" + kind + ".delete", r -> delete(r, kind));
        }
    }

    static Map<String, Object> list(Backend.Req r) {
        if (!r.company() || r.s.row("companies", "login", r.login()) == null) {
            return reply("exp", "company_not_exist", "state", "0");
        }
        if (r.user().getOrDefault("platform_user", "").isEmpty()) {
            return reply("exp", "platform_user_not_bind", "state", "0");
        }
        List<Map<String, String>> all = r.s.rows("guarantees", "login", r.login());
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (r.page() - 1) * PAGE; i < Math.min(all.size(), r.page() * PAGE); i++) {
            page.add(view(r, all.get(i)));
        }
        return reply("exp", "successful", "state", "1", "pw_page_total", Math.max(1, (all.size() + PAGE - 1) / PAGE),
                "pw_curr_page", r.page(), "list_guarantee", page);
    }

    static Map<String, Object> detail(Backend.Req r) {
        Map<String, String> g = r.s.row("guarantees", "id", r.get("id"), "login", r.login());
        if (g == null) {
            return reply("exp", "guarantee_not_exist", "state", "0");
        }
        Map<String, Object> out = view(r, g);
        out.put("exp", "successful");
        out.put("state", "1");
        return out;
    }

    static Map<String, Object> change(Backend.Req r) {
        Map<String, String> g = r.s.row("guarantees", "id", r.get("id"), "login", r.login());
        if (g == null) {
            return reply("exp", "guarantee_not_exist", "state", "0");
        }
        for (String k : new String[]{"contract_remark", "invoice_remark", "proof_remark"}) {
            if (r.has(k)) {
                g.put(k, r.get(k));
            }
        }
        return reply("exp", "update_successful", "state", "1");
    }

    private static Map<String, Object> view(Backend.Req r, Map<String, String> g) {
        Map<String, Object> out = new LinkedHashMap<>(g);
        for (String kind : new String[]{"contract", "invoice", "proof"}) {
            out.put(kind + "_count", String.valueOf(r.s.rows("guarantee_pics", "gid", g.get("id"), "kind", kind).size()));
        }
        return out;
    }

    static Map<String, Object> pictures(Backend.Req r, String kind) {
        Map<String, String> g = r.s.row("guarantees", "id", r.get("gid"), "login", r.login());
        if (g == null) {
            return reply("exp", "guarantee_not_exist", "state", "0");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> pic : r.s.rows("guarantee_pics", "gid", g.get("id"), "kind", kind)) {
            Map<String, String> item = new LinkedHashMap<>(pic);
            item.put(kind, item.remove("pic"));
            list.add(item);
        }
        return reply("exp", "successful", "state", "1", "status", g.get(kind + "_status"), "list_" + kind, list);
    }

    static Map<String, Object> create(Backend.Req r, String kind) {
        Map<String, String> g = r.s.row("guarantees", "id", r.get("gid"), "login", r.login());
        byte[] image = image(r.get("stream"));
        if (g == null || image == null) {
            return reply("exp", g == null ? "guarantee_not_exist" : "upload_error", "state", "0");
        }
        Map<String, String> pic = new LinkedHashMap<>();
        pic.put("gid", g.get("id"));
        pic.put("kind", kind);
        pic.put("cid", g.get("login"));
        pic.put("pic", r.s.putBlob(suffix(image), image));
        pic.put("remark", r.opt("remark"));
        pic.put("state", "0");
        pic.put("cdate", Store.now("yyyy-MM-dd"));
        pic.put("ctime", Store.now("yyyy-MM-dd HH:mm:ss"));
        return reply("exp", "create_successful", "state", "1", "id", r.s.insert("guarantee_pics", pic).get("id"));
    }

    /** One id in "id" or several in "delete_ids"; only while the guarantee's status is "0". */
    static Map<String, Object> delete(Backend.Req r, String kind) {
        List<Map<String, String>> pics = new ArrayList<>();
        for (String id : (r.has("delete_ids") ? r.get("delete_ids") : r.opt("id")).split(",")) {
            Map<String, String> pic = r.s.row("guarantee_pics", "id", id.trim(), "kind", kind);
            Map<String, String> g = pic == null ? null : r.s.row("guarantees", "id", pic.get("gid"), "login", r.login());
            if (g == null) {
                return reply("exp", "picture_not_exist", "state", "0");
            }
            if (!"0".equals(g.get(kind + "_status"))) {
                return reply("exp", "delete_forbidden", "state", "0", "message", "图片已审核，暂时不能删除");
            }
            pics.add(pic);
        }
        r.s.table("guarantee_pics").removeAll(pics);
        return reply("exp", "delete_successful", "state", "1");
    }

    /** Unread notifications of the login; each is handed out once. */
    static Map<String, Object> notifications(Backend.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> n : r.s.rows("notifications", "login", r.login())) {
            if (n.put("read", "1") != null) {
                continue;
            }
            list.add(reply("id", Integer.parseInt(n.get("id")), "gid", n.get("gid"), "content", n.get("content")));
        }
        return reply("exp", "successful", "state", "1", "list_notify", list);
    }

    /** Decodes a base64 upload (newlines and spaces allowed); null if it is not an image. */
    static byte[] image(String base64) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
            return suffix(b) == null ? null : b;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String suffix(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        if (b.length > 8 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return ".png";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return ".gif";
        }
        return null;
    }
}
