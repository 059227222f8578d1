// Stands in for the backend's real-name authentication calls: the enterprise record
// (itrus_company_r17), its payment account, bank reference lists and micro-deposit check, and the
// personal record (itrus_person_r17) with its bank-card check and face check.
package backend;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.reply;

/**
 * Company record: apply_state (company check), bankaccount_apply_state ("300002" = deposit sent),
 * state ("1" = deposit verified). Person record (also the legal person of a company login):
 * state (info submitted), apply_state (bank-card check), face_state.
 */
final class Auth {
    static final String[] COMPANY = {"name", "type", "idCode", "legalName", "legalId", "legalMobile", "agree_flag", "address", "fax", "email"};
    static final String[] PERSON = {"name", "idCard", "bankcard", "mobile", "agree_flag", "address", "email"};
    static final String[] ACCOUNT = {"name", "bankAccount", "bankCode", "bankName", "provinceCode", "cityCode", "branchBankName"};

    static void routes(Map<String, Backend.Route> m) {
        m.put("itrus_company_r17.view", Auth::companyView);
        m.put("itrus_company_r17.detail", Auth::companyDetail);
        m.put("itrus_company_r17.change", Auth::companyChange);
        m.put("itrus_company_r17.get_captcha_mobile", Auth::captcha);
        m.put("itrus_company_r17.apply", Auth::companyApply);
        m.put("itrus_company_r17.bankaccount_detail", Auth::accountDetail);
        m.put("itrus_company_r17.bankaccount_change", Auth::accountChange);
        m.put("itrus_company_r17.bankaccount_apply", Auth::accountApply);
        m.put("itrus_company_r17.get_itrus_cityinfo", Auth::cities);
        m.put("itrus_company_r17.get_itrus_branchbankinfo", Auth::branches);
        m.put("itrus_company_r17.payment_query", Auth::paymentQuery);
        m.put("itrus_company_r17.payment", Auth::payment);
        m.put("itrus_company_r17.payment_verify", Auth::paymentVerify);
        m.put("itrus_person_r17.detail", Auth::personDetail);
        m.put("itrus_person_r17.change", Auth::personChange);
        m.put("itrus_person_r17.get_captcha_mobile", Auth::captcha);
        m.put("itrus_person_r17.apply", Auth::personApply);
        m.put("itrus_person_r17.face_apply", Auth::faceApply);
    }

    static Map<String, String> person(Backend.Req r) {
        return r.s.own("persons", r.login(), "name", "", "idCard", "", "bankcard", "", "mobile", "", "address", "", "email", "",
                "state", "0", "apply_state", "0", "face_state", "0");
    }

    static Map<String, String> account(Backend.Req r, Map<String, String> company) {
        return r.s.own("bankaccounts", r.login(), "name", company.get("name"), "bankAccount", "", "bankCode", "", "bankName", "",
                "provinceCode", "", "cityCode", "", "branchBankName", "");
    }

    static Map<String, Object> noCompany() {
        return reply("exp", "company_not_exist", "state", "0", "message", "企业信息未创建");
    }

    static Map<String, Object> companyView(Backend.Req r) {
        Map<String, String> c = r.s.row("companies", "login", r.login());
        if (c == null) {
            return noCompany();
        }
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.put("person_state", person(r).get("apply_state"));
        out.put("face_state", person(r).get("face_state"));
        out.put("exp", "successful");
        out.put("message", "");
        return out;
    }

    static Map<String, Object> companyDetail(Backend.Req r) {
        Map<String, String> c = r.s.row("companies", "login", r.login());
        if (c == null) {
            return noCompany();
        }
        Map<String, Object> out = new LinkedHashMap<>(c);
        Map<String, String> legal = r.s.row("persons", "login", r.login());
        // A company without legal data of its own shows the legal person this login checked by bank card.
        if ((c.get("legalName") + c.get("legalId") + c.get("legalMobile")).isEmpty() && legal != null && "1".equals(legal.get("apply_state"))) {
            out.put("legalName", legal.get("name"));
            out.put("legalId", legal.get("idCard"));
            out.put("legalMobile", legal.get("mobile"));
        }
        Map<String, String> user = r.s.row("itrusign_users", "login", r.login());
        out.put("userId", user == null ? "" : user.get("userId"));
        out.put("state", Backend.num(c.get("state")));
        out.put("exp", "successful");
        return out;
    }

    /**
     * With a captcha (sent to legalMobile) every field is stored; without one only a checked
     * company may change address, fax and email.
     */
    static Map<String, Object> companyChange(Backend.Req r) {
        Map<String, String> c = r.s.row("companies", "login", r.login());
        if (c == null) {
            return noCompany();
        }
        return change(r, c, COMPANY, r.get("legalMobile"), r.has("captcha"));
    }

    static Map<String, Object> personChange(Backend.Req r) {
        Map<String, String> p = person(r);
        Map<String, Object> out = change(r, p, PERSON, r.get("mobile"), !r.has("change_flag"));
        if ("1".equals(out.get("state")) && !r.has("change_flag")) {
            p.put("state", "1");
        }
        return out;
    }

    private static Map<String, Object> change(Backend.Req r, Map<String, String> rec, String[] fields, String mobile, boolean full) {
        if (r.has("sign") && !rec.get("sign").equals(r.get("sign"))) {
            return reply("exp", "sign_error", "state", "0", "message", "数据已变更，请刷新");
        }
        if (full ? !r.s.takeCaptcha(mobile, r.get("captcha")) : !"1".equals(rec.get("apply_state"))) {
            return reply("exp", full ? "captcha_error" : "not_applied", "state", "0", "message", full ? "验证码错误" : "尚未完成认证");
        }
        for (String k : full ? fields : new String[]{"address", "fax", "email"}) {
            if (r.has(k)) {
                rec.put(k, r.get(k));
            }
        }
        if (full) {
            rec.put("apply_state", "0");
        }
        return reply("exp", "update_successful", "state", "1");
    }

    static Map<String, Object> captcha(Backend.Req r) {
        String mobile = r.opt("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return reply("exp", "mobile_error", "state", "0", "message", "手机号码格式错误");
        }
        r.s.issueCaptcha(mobile);
        return reply("exp", "successful", "state", "1", "message", "验证码已发送");
    }

    /** The company check (idb0011): needs name, an 18-character code and the legal person. */
    static Map<String, Object> companyApply(Backend.Req r) {
        Map<String, String> c = r.s.row("companies", "login", r.login());
        if (c == null) {
            return noCompany();
        }
        if (c.get("name").isEmpty() || c.get("idCode").length() < 18 || c.get("legalName").isEmpty()
                || !c.get("legalId").matches("\\d{17}[\\dXx]") || !c.get("legalMobile").matches("1\\d{10}")) {
            return reply("exp", "apply_failed", "state", "0", "message", "企业信息不完整或有误");
        }
        c.put("apply_state", "1");
        return reply("exp", "successful", "state", "1", "message", "企业认证成功");
    }

    static Map<String, Object> accountDetail(Backend.Req r) {
        Map<String, String> c = r.s.row("companies", "login", r.login());
        if (c == null) {
            return noCompany();
        }
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, String> a = account(r, c);
        out.put("id", a.get("id"));
        out.put("sign", a.get("sign"));
        for (String k : ACCOUNT) {
            out.put(k, a.get(k));
        }
        out.put("listItrusBankinfo", r.s.rows("banks"));
        out.put("listItrusProvinceinfo", r.s.rows("provinces"));
        out.put("exp", "successful");
        out.put("state", "1");
        return out;
    }

    /** A changed account drops any earlier deposit. */
    static Map<String, Object> accountChange(Backend.Req r) {
        Map<String, String> c = r.s.row("companies", "login", r.login());
        if (c == null) {
            return noCompany();
        }
        Map<String, String> a = account(r, c);
        if (r.has("sign") && !a.get("sign").equals(r.get("sign"))) {
            return reply("exp", "sign_error", "state", "0");
        }
        for (String k : ACCOUNT) {
            a.put(k, r.opt(k));
        }
        a.remove("orderNumber");
        a.remove("paymentAmount");
        c.put("bankaccount_apply_state", "");
        c.put("state", "0");
        return reply("exp", "update_successful", "state", "1");
    }

    /** Bank account check (idb0039): sends a random deposit of 0.01-0.99 yuan to the account. */
    static Map<String, Object> accountApply(Backend.Req r) {
        Map<String, String> c = r.s.row("companies", "login", r.login());
        if (c == null) {
            return noCompany();
        }
        Map<String, String> a = account(r, c);
        for (String k : ACCOUNT) {
            if (a.get(k).isEmpty()) {
                return reply("exp", "bankaccount_incomplete", "state", "0", "message", "对公账户信息不完整");
            }
        }
        a.put("orderNumber", "PO" + Store.now("yyyyMMddHHmmss") + (100 + r.s.random(900)));
        a.put("paymentAmount", new BigDecimal(1 + r.s.random(99)).movePointLeft(2).toPlainString());
        a.put("order_sign", r.s.hex(8));
        c.put("bankaccount_apply_state", "300002");
        return reply("exp", "successful", "state", "1", "message", "已向对公账户打款，请查询到账金额");
    }

    static Map<String, Object> cities(Backend.Req r) {
        return reply("exp", "successful", "state", "1", "list", r.s.rows("cities", "provinceCode", r.get("provinceCode")));
    }

    static Map<String, Object> branches(Backend.Req r) {
        List<Map<String, String>> list = r.s.rows("branches", "cityCode", r.get("cityCode"), "bankCode", r.get("bankCode"));
        return list.isEmpty() ? reply("exp", "取数据失败", "state", "0") : reply("exp", "successful", "state", "1", "list", list);
    }

    static Map<String, Object> paymentQuery(Backend.Req r) {
        Map<String, String> a = r.s.row("bankaccounts", "login", r.login());
        if (a == null || !a.containsKey("orderNumber")) {
            return reply("exp", "payment_not_exist", "state", "0", "message", "尚未打款");
        }
        String no = a.get("bankAccount");
        return reply("exp", "successful", "state", "1", "message",
                "已向尾号" + no.substring(Math.max(0, no.length() - 4)) + "的账户打款，请查询到账金额");
    }

    static Map<String, Object> payment(Backend.Req r) {
        Map<String, String> a = r.s.row("bankaccounts", "login", r.login());
        if (a == null || !a.containsKey("orderNumber")) {
            return reply("exp", "payment_not_exist", "state", "0", "message", "尚未打款");
        }
        Map<String, String> c = r.s.row("companies", "login", r.login());
        return reply("exp", "successful", "state", "1", "orderNumber", a.get("orderNumber"), "sign", a.get("order_sign"),
                "apply_state", c.get("bankaccount_apply_state"), "verify_state", c.get("state"), "message", "请输入对公账户收到的打款金额");
    }

    /** Compares paymentAmount (float text) with the deposit of this order. */
    static Map<String, Object> paymentVerify(Backend.Req r) {
        Map<String, String> a = r.s.row("bankaccounts", "login", r.login(), "orderNumber", r.get("orderNumber"));
        if (a == null || (r.has("sign") && !a.get("order_sign").equals(r.get("sign")))) {
            return reply("exp", a == null ? "payment_not_exist" : "sign_error", "state", "0", "message", "打款订单不存在");
        }
        BigDecimal paid;
        try {
            paid = new BigDecimal(r.opt("paymentAmount").trim());
        } catch (NumberFormatException e) {
            paid = BigDecimal.ONE.negate();
        }
        if (paid.compareTo(new BigDecimal(a.get("paymentAmount"))) != 0) {
            return reply("exp", "payment_verify_error", "state", "0", "message", "打款金额不正确");
        }
        Map<String, String> c = r.s.row("companies", "login", r.login());
        c.put("state", "1");
        c.put("bankaccount_apply_state", "1");
        return reply("exp", "successful", "state", "1", "message", "对公账户验证成功");
    }

    static Map<String, Object> personDetail(Backend.Req r) {
        Map<String, Object> out = new LinkedHashMap<>(person(r));
        Map<String, String> user = r.s.row("itrusign_users", "login", r.login());
        out.put("userId", user == null ? "" : user.get("userId"));
        out.put("category", r.user().get("itrusCategory"));
        out.put("exp", "successful");
        out.put("message", "");
        return out;
    }

    /** Bank-card check (idc0006) of the submitted record: ID number, card 16-19 digits, mobile. */
    static Map<String, Object> personApply(Backend.Req r) {
        Map<String, String> p = person(r);
        if (!"idc0006".equals(r.get("serviceCode")) || !"1".equals(p.get("state")) || p.get("name").isEmpty() || !p.get("idCard").matches("\\d{17}[\\dXx]")
                || !p.get("bankcard").matches("\\d{16,19}") || !p.get("mobile").matches("1\\d{10}")) {
            return reply("exp", "apply_failed", "state", "0", "message", "银行卡信息核验未通过");
        }
        p.put("apply_state", "1");
        return reply("exp", "successful", "state", "1", "message", "银行卡核验成功");
    }

    /** Face check (idc0003): one JPEG/PNG frame after the bank-card check. */
    static Map<String, Object> faceApply(Backend.Req r) {
        Map<String, String> p = person(r);
        byte[] frame = Guarantees.image(r.opt("selfImg"));
        if (!"idc0003".equals(r.get("serviceCode")) || !"1".equals(p.get("apply_state")) || frame == null) {
            return reply("exp", "face_failed", "state", "0", "message", "人脸核验未通过");
        }
        p.put("face_state", "1");
        p.put("selfUrl", r.s.putBlob(Guarantees.suffix(frame), frame));
        return reply("exp", "successful", "state", "1", "message", "人脸核验成功");
    }
}
