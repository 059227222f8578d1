/*
 * Stand-in for the vendor's metering client of the almevel wrappers (sdk.auth.HttpUtil;
 * auth.support and base.net hold the same client under their names, not a public library): the
 * quota check (get) and the charge request (post) sent to the vendor's licence server. That
 * server is a licence service, so this stand-in always refuses: it sends nothing and answers
 * every request with a refusal in the server's reply form ({"status":..,"message":..}), on the
 * main thread.
 */
package sdk.auth;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

public class HttpUtil {

    private static final String STATUS_REFUSED = "0";

    private static final String MESSAGE_REFUSED = "授权未通过";

    protected HttpUtil() {
    }

    public static void post(String url, String form, RequestCallback callback) {
        refuse(callback);
    }

    public static void get(String code, RequestCallback callback) {
        refuse(callback);
    }

    private static void refuse(final RequestCallback callback) {
        JSONObject reply = new JSONObject();
        reply.put("status", STATUS_REFUSED);
        reply.put("message", MESSAGE_REFUSED);
        final String response = reply.toJSONString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestComplete(response);
            }
        });
    }

    public interface RequestCallback {
        void onRequestComplete(String response);
    }
}
