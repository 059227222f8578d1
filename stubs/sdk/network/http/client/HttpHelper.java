// Stand-in for network.http.client.HttpHelper, a renamed copy of xUtils 2's HttpUtils (used by
// utils/ApiClient): the same client under the helper's own method names.
package network.http.client;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpHelper extends HttpUtils {

    public HttpHelper(int connTimeout) {
        super(connTimeout);
    }

    public void configCacheExpiry(long expiry) {
        configCurrentHttpCacheExpiry(expiry);
    }

    public void sendWithParams(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        send(method, url, params, callBack);
    }
}
