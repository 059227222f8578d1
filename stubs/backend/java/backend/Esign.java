// Stands in for the backend's e-sign calls: the iTrusign user (itrusign_user detail/apply) and
// the contracts (esign_r17 list/contract_detail/contract_sign/contract_get/get_captcha_mobile),
// with a signed contract served as a PDF the backend writes from the contract's stored content.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.reply;

/** A contract row is one signer's copy: id (e_c_s_id), e_c_id, state ("1" = signed), esign_state, esign_contract_state. */
final class Esign {
    static final int PAGE = 10;

    static void routes(Map<String, Backend.Route> m) {
        m.put("itrusign_user.detail", Esign::userDetail);
        m.put("itrusign_user.apply", Esign::userApply);
        m.put("esign_r17.get_captcha_mobile", Esign::captcha);
        m.put("esign_r17.list", Esign::list);
        m.put("esign_r17.contract_detail", Esign::detail);
        m.put("esign_r17.contract_sign", Esign::sign);
        m.put("esign_r17.contract_get", Esign::get);
    }

    /** An SMS code for creating the signing user or for signing a contract, with the client's 6 random digits. */
    static Map<String, Object> captcha(Backend.Req r) {
        if (!r.opt("usages").matches("user/create|contract/sign") || !r.opt("rand").matches("\\d{6}")) {
            return reply("exp", "param_error", "state", "0", "message", "参数错误");
        }
        return Auth.captcha(r);
    }

    /** The signing identity: the company and its legal person's mobile, or the person. */
    private static String[] identity(Backend.Req r) {
        Map<String, String> user = r.s.row("itrusign_users", "login", r.login());
        if (user != null) {
            return new String[]{user.get("userId"), user.get("name"), user.get("mobile")};
        }
        Map<String, String> c = r.s.row("companies", "login", r.login());
        Map<String, String> p = Auth.person(r);
        return r.company() && c != null ? new String[]{"", c.get("name"), c.get("legalMobile")}
                : new String[]{"", p.get("name"), p.get("mobile")};
    }

    static Map<String, Object> userDetail(Backend.Req r) {
        String[] id = identity(r);
        return reply("exp", "successful", "state", "1", "message", "", "userId", id[0], "name", id[1], "mobile", id[2]);
    }

    /** Creates the signing user after the SMS code sent to the identity's mobile. */
    static Map<String, Object> userApply(Backend.Req r) {
        String[] id = identity(r);
        if (!id[0].isEmpty()) {
            return reply("exp", "user_exist", "state", "0", "message", "T签约用户已存在");
        }
        if (!r.s.takeCaptcha(id[2], r.get("captcha"))) {
            return reply("exp", "captcha_error", "state", "0", "message", "验证码错误");
        }
        Map<String, String> user = new LinkedHashMap<>();
        user.put("login", r.login());
        user.put("userId", r.s.hex(8).toUpperCase(Locale.ROOT));
        user.put("name", r.has("name") ? r.get("name") : id[1]);
        user.put("mobile", id[2]);
        r.s.insert("itrusign_users", user);
        return reply("exp", "create_successful", "state", "1", "message", "T签约用户创建成功", "userId", user.get("userId"));
    }

    static Map<String, Object> list(Backend.Req r) {
        if (identity(r)[0].isEmpty()) {
            return reply("exp", "itrusign_user_not_exist", "state", 0, "message", "未创建T签约用户");
        }
        List<Map<String, String>> all = r.s.rows("contracts", "login", r.login());
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (r.page() - 1) * PAGE; i < Math.min(all.size(), r.page() * PAGE); i++) {
            Map<String, Object> c = new LinkedHashMap<>(all.get(i));
            c.remove("contract_html");
            c.put("title", c.get("contract_title"));
            page.add(c);
        }
        return reply("exp", "successful", "state", 1, "pw_page_total", Math.max(1, (all.size() + PAGE - 1) / PAGE),
                "pw_curr_page", r.page(), "pw_rec_total", String.valueOf(all.size()), "list_contracts", page);
    }

    private static Map<String, String> contract(Backend.Req r) {
        return r.s.row("contracts", "id", r.get("e_c_s_id"), "e_c_id", r.get("e_c_id"), "login", r.login());
    }

    static Map<String, Object> detail(Backend.Req r) {
        Map<String, String> c = contract(r);
        if (c == null) {
            return reply("exp", "contract_not_exist", "state", "0");
        }
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.put("mobile", identity(r)[2]);
        out.put("exp", "successful");
        return out;
    }

    /** Signs a contract that waits for signing (esign_state 3, contract state 2, not signed). */
    static Map<String, Object> sign(Backend.Req r) {
        Map<String, String> c = contract(r);
        if (c == null || !c.get("sign").equals(r.get("sign"))) {
            return reply("exp", c == null ? "contract_not_exist" : "sign_error", "state", 0, "message", "合同信息已变更");
        }
        if (!"3".equals(c.get("esign_state")) || !"2".equals(c.get("esign_contract_state")) || "1".equals(c.get("state"))) {
            return reply("exp", "contract_state_error", "state", 0, "message", "合同当前不可签约");
        }
        if (!r.s.takeCaptcha(identity(r)[2], r.get("captcha"))) {
            return reply("exp", "captcha_error", "state", 0, "message", "验证码错误");
        }
        c.put("state", "1");
        c.put("esign_state", "9");
        c.put("sign_time", Store.now("yyyy-MM-dd HH:mm:ss"));
        return reply("exp", "successful", "state", 1, "message", "合同签约成功");
    }

    static Map<String, Object> get(Backend.Req r) {
        Map<String, String> c = r.s.row("contracts", "e_c_id", r.get("e_c_id"), "login", r.login());
        if (c == null || !"1".equals(c.get("state"))) {
            return reply("exp", c == null ? "contract_not_exist" : "contract_not_signed", "state", 0);
        }
        String name = "contract-" + c.get("id") + ".pdf";
        if (r.s.blob(name) == null) {
            r.s.saveBlob(name, pdf(c.get("contract_title"), c.get("contract_html").replaceAll("<[^>]*>", " ").trim(), "Contract " + c.get("e_c_id") + " signed by "
                    + identity(r)[0] + " " + c.getOrDefault("sign_time", c.get("cdate"))));
        }
        return reply("exp", "successful", "state", 1, "pdf", r.base + "/files/" + name);
    }

    /** A one-page PDF: title and text in the document info (UTF-16), an ASCII line on the page. */
    static byte[] pdf(String title, String content, String line) {
        String text = "BT /F1 14 Tf 72 760 Td (" + line.replaceAll("[^ -~]|[()\\\\]", "?") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Title <" + utf16(title) + "> /Subject <" + utf16(content) + "> /Producer (dzpin stub backend) >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R /Info 6 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String utf16(String text) {
        StringBuilder hex = new StringBuilder("FEFF");
        for (char ch : text.toCharArray()) {
            hex.append(String.format("%04X", (int) ch));
        }
        return hex.toString();
    }
}
