// Stands in for the backend's session calls: sign-in (token get), sign-out (token del), the
// service agreement flag (member_) and the app version (apk_version).
package backend;

import java.util.Map;

import static backend.Backend.reply;

final class Session {

    static void routes(Map<String, Backend.Route> m) {
        m.put("token.get", Session::signIn);
        m.put("token.del", Session::signOut);
        m.put("member_.change_state_agreement", Session::agreement);
        m.put("apk_version.detail", Session::version);
    }

    static Map<String, Object> signIn(Backend.Req r) {
        Map<String, String> u = r.user();
        if (u == null) {
            return reply("exp", "login_error", "state", "0", "expInterpretation", "账号不存在");
        }
        if (!u.get("passwd").equals(r.get("passwd"))) {
            return reply("exp", "login_error", "state", "0", "expInterpretation", "账号或密码错误");
        }
        return reply("exp", "active", "state", "1", "token", r.s.newToken(u.get("login")),
                "itrusCategory", u.get("itrusCategory"), "company", u.get("company"), "firstname", u.get("firstname"),
                "state_agreement", u.get("state_agreement"), "expInterpretation", "登录成功");
    }

    static Map<String, Object> signOut(Backend.Req r) {
        r.s.dropToken(r.get("token"));
        return reply("exp", "delete_successful", "state", "1");
    }

    /** A company login needs its company record before it can accept. */
    static Map<String, Object> agreement(Backend.Req r) {
        if (r.company() && r.s.row("companies", "login", r.login()) == null) {
            return Auth.noCompany();
        }
        r.user().put("state_agreement", r.opt("state_agreement"));
        return reply("exp", "successful", "state", "1");
    }

    static Map<String, Object> version(Backend.Req r) {
        Map<String, String> v = r.s.row("apk_version");
        return reply("exp", "successful", "state", "1", "version", v.get("version"), "url", v.get("url"));
    }
}
