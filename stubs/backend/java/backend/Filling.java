// Stands in for the backend's credit evaluation ("filling") calls: evaluation
// list/detail/create/change/able/able_company_apply, the attachments of an attribute value
// (evaluation_attrvalue_pic) and the two uploads (image image_upload, file file_upload).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.reply;

/**
 * An apply (a bank's request, state 17) gets at most one evaluation per login. The evaluation goes
 * 71 (filling) -> 72 (complete) -> 79 (submitted); 72 -> 71 withdraws.
 */
final class Filling {
    static final String[] FIELDS = {"cid", "company", "r21_login_id", "r13_login_id", "downstream", "evaluation_attribute",
            "year", "month", "core_login_id", "borrower_role", "borrower", "pic1", "pic2", "pic3"};
    /** Evaluations per page of f=list (small, so that a few records page). */
    static final int PAGE = 2;
    static final Set<String> FILE_TYPES = Set.of("xls", "xlsx", "csv", "doc", "docx", "txt", "pdf", "zip", "rar", "7z",
            "jpg", "jpeg", "png", "gif", "bmp");

    static void routes(Map<String, Backend.Route> m) {
        m.put("evaluation.list", Filling::list);
        m.put("evaluation.detail", Filling::detail);
        m.put("evaluation.create", Filling::create);
        m.put("evaluation.change", Filling::change);
        m.put("evaluation.able", r -> able(r, "able"));
        m.put("evaluation.able_company_apply", r -> able(r, "able_company_apply"));
        m.put("evaluation_attrvalue_pic.detail", Filling::files);
        m.put("evaluation_attrvalue_pic.create", Filling::addFile);
        m.put("evaluation_attrvalue_pic.delete", Filling::deleteFiles);
        m.put("image.image_upload", Filling::imageUpload);
        m.put("file.file_upload", Filling::fileUpload);
    }

    static Map<String, Object> list(Backend.Req r) {
        List<Map<String, Object>> applys = new ArrayList<>();
        for (Map<String, String> a : r.s.rows("applys", "login", r.login())) {
            if (r.page() == 1 && r.s.row("evaluations", "aid", a.get("id")) == null) {
                applys.add(view(r, a, null));
            }
        }
        List<Map<String, String>> all = r.s.rows("evaluations", "login", r.login());
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (r.page() - 1) * PAGE; i < Math.min(all.size(), r.page() * PAGE); i++) {
            page.add(view(r, r.s.row("applys", "id", all.get(i).get("aid")), all.get(i)));
        }
        return reply("exp", "successful", "state", "1", "pw_page_total", Math.max(1, (all.size() + PAGE - 1) / PAGE),
                "pw_curr_page", r.page(), "list_applys", applys, "list_evaluations", page);
    }

    /** The apply's fields overlaid by the evaluation's (state 17 and no sign while there is none). */
    private static Map<String, Object> view(Backend.Req r, Map<String, String> apply, Map<String, String> ev) {
        Map<String, Object> out = new LinkedHashMap<>(apply);
        out.remove("products");
        out.put("aid", apply.get("id"));
        out.put("state", "17");
        out.put("sign", "");
        if (ev != null) {
            out.putAll(ev);
        }
        out.put("amount", Backend.num(apply.get("amount")));
        List<Map<String, Object>> banks = new ArrayList<>();
        for (String name : apply.get("products").split("\\|")) {
            banks.add(reply("Particular", reply("name", name)));
        }
        out.put("Category_banks", Backend.GSON.toJson(banks));
        return out;
    }

    static Map<String, Object> detail(Backend.Req r) {
        Map<String, String> apply = r.s.row("applys", "id", r.get("aid"), "login", r.login());
        if (apply == null) {
            return reply("exp", "evaluation_not_exist", "state", "0");
        }
        Map<String, String> ev = r.s.row("evaluations", "aid", apply.get("id"));
        Map<String, Object> out = view(r, apply, ev);
        if (ev == null) {
            // a record not yet filled in proposes the company's legal representative as borrower
            Map<String, String> company = r.s.row("companies", "login", r.login());
            out.put("borrower_role", "法定代表人");
            out.put("borrower", company == null ? "" : company.get("legalName"));
        }
        for (String k : new String[]{"year", "month", "borrower", "borrower_role", "core_company", "core_login_id", "pic1", "pic2", "pic3"}) {
            out.putIfAbsent(k, "");
        }
        for (int i = 1; i <= 3; i++) {
            out.put("pic" + i + "_type", out.get("pic" + i).toString().isEmpty() ? "" : "files");
        }
        List<Map<String, Object>> attributes = new ArrayList<>();
        for (Map<String, String> attr : r.s.rows("attributes", "scheme", apply.get("evaluation_attribute"))) {
            Map<String, Object> a = new LinkedHashMap<>(attr);
            Map<String, String> value = ev == null ? null : value(r, ev, attr);
            a.put("attrvalue", value == null ? "" : value.get("attrvalue"));
            a.put("attrvalue_id", value == null ? "" : value.get("id"));
            a.put("pic_num", value == null ? 0 : r.s.rows("attrvalue_pics", "e_a_id", value.get("id")).size());
            attributes.add(a);
        }
        List<Map<String, Object>> companies = new ArrayList<>();
        for (Map<String, String> c : r.s.rows("core_companies", "login", r.login())) {
            companies.add(reply("core_company", c.get("core_company"), "core_login_id", c.get("core_login_id")));
        }
        out.put("list_evaluation_attributes", attributes);
        out.put("list_downstream_companys", companies);
        out.put("exp", "successful");
        return out;
    }

    /** The stored value of one attribute in an evaluation, created empty on first use. */
    private static Map<String, String> value(Backend.Req r, Map<String, String> ev, Map<String, String> attr) {
        Map<String, String> value = r.s.row("attrvalues", "eid", ev.get("id"), "attr_id", attr.get("id"));
        if (value == null) {
            value = new LinkedHashMap<>();
            value.put("eid", ev.get("id"));
            value.put("attr_id", attr.get("id"));
            value.put("attrvalue", "");
            r.s.insert("attrvalues", value);
        }
        return value;
    }

    static Map<String, Object> create(Backend.Req r) {
        Map<String, String> apply = r.s.row("applys", "id", r.get("aid"), "login", r.login());
        if (apply == null || r.s.row("evaluations", "aid", apply.get("id")) != null) {
            return reply("exp", apply == null ? "evaluation_not_exist" : "evaluation_exist", "state", "0");
        }
        Map<String, String> ev = new LinkedHashMap<>();
        ev.put("aid", apply.get("id"));
        ev.put("login", r.login());
        ev.put("state", "71");
        ev.put("cdate", Store.now("yyyy-MM-dd"));
        ev.put("test_time", "");
        save(r, r.s.insert("evaluations", ev), apply);
        return reply("exp", "create_successful", "state", "1", "id", ev.get("id"));
    }

    static Map<String, Object> change(Backend.Req r) {
        Map<String, String> ev = r.s.row("evaluations", "id", r.get("id"), "login", r.login());
        if (ev == null || !ev.get("sign").equals(r.get("sign"))) {
            return reply("exp", ev == null ? "evaluation_not_exist" : "sign_error", "state", "0");
        }
        if (!"71".equals(ev.get("state"))) {
            return reply("exp", "state_error", "state", "0", "message", "当前状态不能修改");
        }
        save(r, ev, r.s.row("applys", "id", ev.get("aid")));
        return reply("exp", "update_successful", "state", "1");
    }

    /** Stores the form fields and, per attribute, attrvalue_<id> (4-character codes). */
    private static void save(Backend.Req r, Map<String, String> ev, Map<String, String> apply) {
        for (String k : FIELDS) {
            if (r.has(k)) {
                ev.put(k, r.get(k));
            }
        }
        Map<String, String> core = r.s.row("core_companies", "login", r.login(), "core_login_id", ev.get("core_login_id"));
        ev.put("core_company", core == null ? "" : core.get("core_company"));
        for (Map<String, String> attr : r.s.rows("attributes", "scheme", apply.get("evaluation_attribute"))) {
            Map<String, String> value = value(r, ev, attr);
            if (attr.get("code").length() == 4 && r.has("attrvalue_" + attr.get("id"))) {
                value.put("attrvalue", r.get("attrvalue_" + attr.get("id")));
            }
        }
    }

    /** f=able: 71 -> 72 (complete) or 72 -> 71 (withdraw); f=able_company_apply: 72 -> 79. */
    static Map<String, Object> able(Backend.Req r, String f) {
        Map<String, String> ev = r.s.row("evaluations", "id", r.get("id"), "login", r.login());
        if (ev == null || !ev.get("sign").equals(r.get("sign" + ev.get("id")))) {
            return reply("exp", ev == null ? "evaluation_not_exist" : "sign_error", "state", "0");
        }
        String from = ev.get("state");
        String to = r.opt("state");
        boolean allowed = f.equals("able") ? (from.equals("71") && to.equals("72")) || (from.equals("72") && to.equals("71"))
                : from.equals("72") && to.equals("79");
        if (!allowed) {
            return reply("exp", "state_error", "state", "0", "message", "状态不能从" + from + "变为" + to);
        }
        ev.put("state", to);
        if (to.equals("79")) {
            ev.put("test_time", Store.now("yyyy-MM-dd HH:mm:ss"));
        }
        return reply("exp", "update_successful", "state", "1");
    }

    /** The attribute value's attachments; editable (post_state "1") while the evaluation is 71. */
    static Map<String, Object> files(Backend.Req r) {
        Map<String, String> ev = owner(r);
        if (ev == null) {
            return reply("exp", "attrvalue_not_exist", "state", "0");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> f : r.s.rows("attrvalue_pics", "e_a_id", r.get("e_a_id"))) {
            list.add(reply("id", f.get("id"), "sign", f.get("sign"), "pic1", f.get("pic1"), "type", f.get("type")));
        }
        return reply("exp", "successful", "state", "1", "post_state", "71".equals(ev.get("state")) ? "1" : "0",
                "list_evaluation_attrvalue_pics", list);
    }

    static Map<String, Object> addFile(Backend.Req r) {
        Map<String, String> ev = owner(r);
        if (ev == null || !"71".equals(ev.get("state")) || r.s.blob(r.opt("pic1")) == null) {
            return reply("exp", ev == null ? "attrvalue_not_exist" : "create_error", "state", "0");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("e_a_id", r.get("e_a_id"));
        f.put("type", "files".equals(r.get("type")) ? "files" : "images");
        f.put("pic1", r.get("pic1"));
        return reply("exp", "create_successful", "state", "1", "id", r.s.insert("attrvalue_pics", f).get("id"));
    }

    /** id is a comma list; each id needs its sign<id>. */
    static Map<String, Object> deleteFiles(Backend.Req r) {
        List<Map<String, String>> files = new ArrayList<>();
        for (String id : r.opt("id").split(",")) {
            Map<String, String> f = owner(r) == null ? null : r.s.row("attrvalue_pics", "id", id.trim(), "e_a_id", r.get("e_a_id"));
            if (f == null || !f.get("sign").equals(r.get("sign" + f.get("id")))) {
                return reply("exp", f == null ? "file_not_exist" : "sign_error", "state", "0");
            }
            files.add(f);
        }
        r.s.table("attrvalue_pics").removeAll(files);
        return reply("exp", "delete_successful", "state", "1");
    }

    /** The evaluation that holds attribute value e_a_id, if it belongs to the login. */
    private static Map<String, String> owner(Backend.Req r) {
        Map<String, String> value = r.s.row("attrvalues", "id", r.get("e_a_id"));
        return value == null ? null : r.s.row("evaluations", "id", value.get("eid"), "login", r.login());
    }

    static Map<String, Object> imageUpload(Backend.Req r) {
        byte[] image = Guarantees.image(r.get("stream"));
        if (image == null) {
            return reply("exp", "upload_error", "state", "0");
        }
        return reply("exp", "create_successful", "state", "1", "pic", r.s.putBlob(Guarantees.suffix(image), image));
    }

    /** Multipart part "pic"; the stored path is "<hex>/<file name>". */
    static Map<String, Object> fileUpload(Backend.Req r) {
        Backend.Upload up = r.files.get("pic");
        if (up == null) {
            return reply("exp", "upload_error", "state", "0");
        }
        String name = up.filename.substring(Math.max(up.filename.lastIndexOf('/'), up.filename.lastIndexOf('\\')) + 1);
        if (!FILE_TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
            return reply("exp", "upload_invalid_filetype", "state", "0");
        }
        return reply("exp", "create_successful", "state", "1", "file", r.s.putBlob("/" + name, up.bytes));
    }
}
