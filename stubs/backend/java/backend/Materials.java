// Stands in for the backend's company material calls: the category list (conf_apply_materials)
// and the pictures of a category (company_materials list/create/delete). A category with
// edit_state 0 is read-only; one holds at most pic_limit pictures. A seeded file record names its
// thumbnail in "img", served as a full URL.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.reply;

final class Materials {

    static void routes(Map<String, Backend.Route> m) {
        m.put("conf_apply_materials.list", Materials::categories);
        m.put("company_materials.list", Materials::list);
        m.put("company_materials.create", Materials::create);
        m.put("company_materials.delete", Materials::delete);
    }

    static Map<String, Object> categories(Backend.Req r) {
        if (!r.company() || r.s.row("companies", "login", r.login()) == null) {
            return reply("exp", "company_not_exist", "state", "0");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> c : r.s.rows("material_categories")) {
            list.add(reply("code", c.get("code"), "name", c.get("name"), "remark", c.get("remark"),
                    "pic_num", r.s.rows("company_materials", "login", r.login(), "category", c.get("code")).size(),
                    "pic_limit", Backend.num(c.get("pic_limit"))));
        }
        return reply("exp", "successful", "state", "1", "list_category_materials", list);
    }

    static Map<String, Object> list(Backend.Req r) {
        Map<String, String> c = r.s.row("material_categories", "code", r.get("category"));
        if (!r.company() || c == null) {
            return reply("exp", r.company() ? "category_not_exist" : "company_not_exist", "state", "0");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> pic : r.s.rows("company_materials", "login", r.login(), "category", c.get("code"))) {
            Map<String, Object> item = reply("id", pic.get("id"), "pic1", pic.get("pic1"));
            if (pic.containsKey("img")) {
                item.put("img", r.base + "/0-0/" + pic.get("img"));
            }
            list.add(item);
        }
        return reply("exp", "successful", "state", "1", "edit_state", Backend.num(c.get("edit_state")), "list_company_materials", list);
    }

    static Map<String, Object> create(Backend.Req r) {
        Map<String, String> c = r.s.row("material_categories", "code", r.get("category"));
        byte[] image = Guarantees.image(r.get("stream"));
        if (!r.company() || c == null || image == null) {
            return reply("exp", image == null ? "upload_error" : "category_not_exist", "state", "0");
        }
        if (Backend.num(c.get("edit_state")) == 0) {
            return reply("exp", "category_not_editable", "state", "0");
        }
        if (r.s.rows("company_materials", "login", r.login(), "category", c.get("code")).size() >= Backend.num(c.get("pic_limit"))) {
            return reply("exp", "pic_limit_exceeded", "state", "0");
        }
        Map<String, String> pic = new LinkedHashMap<>();
        pic.put("login", r.login());
        pic.put("category", c.get("code"));
        pic.put("pic1", r.s.putBlob(Guarantees.suffix(image), image));
        return reply("exp", "create_successful", "state", "1", "id", r.s.insert("company_materials", pic).get("id"));
    }

    static Map<String, Object> delete(Backend.Req r) {
        Map<String, String> c = r.s.row("material_categories", "code", r.get("category"));
        if (c == null || Backend.num(c.get("edit_state")) == 0) {
            return reply("exp", c == null ? "category_not_exist" : "category_not_editable", "state", "0");
        }
        List<Map<String, String>> pics = new ArrayList<>();
        for (String id : r.opt("id").split(",")) {
            Map<String, String> pic = r.s.row("company_materials", "id", id.trim(), "login", r.login(), "category", r.get("category"));
            if (pic == null) {
                return reply("exp", "picture_not_exist", "state", "0");
            }
            pics.add(pic);
        }
        r.s.table("company_materials").removeAll(pics);
        return reply("exp", "delete_successful", "state", "1");
    }
}
