/*
 * Runs the app's HTTP work through one lazily created xUtils HttpUtils: a file download, GET
 * requests and form-encoded POST requests, with results delivered asynchronously to
 * caller-supplied callbacks instead of return values. postJson builds its form body with
 * buildParams, which maps an action name and a map of values to server fields. Most actions also
 * carry the login and token read from DzpinApp at call time. JSON callers get either the parsed
 * body or a substitute object holding a fixed failure message, and they tell the two apart by its
 * key.
 */
package com.beldalia.dzp.dzpin.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.beldalia.dzp.dzpin.DzpinApp;

import java.io.File;
import java.util.Map;

/**
 * Static entry point for the app's HTTP calls. Every request shares one HttpUtils and reports its
 * result only through the callbacks below.
 */
public class ApiClient {

    /**
     * Created on first use by getHttpUtils and reused by every later call; the null check is not
     * synchronized.
     */
    private static HttpUtils httpUtils;

    private static HttpUtils getHttpUtils() {
        if (httpUtils == null) {
            // 15000 is the timeout in milliseconds passed to the HttpUtils constructor, i.e. 15
            // seconds.
            httpUtils = new HttpUtils(15000);
            // A zero cache expiry keeps GET responses from being answered out of the HttpUtils
            // cache, so each getJson call goes to the network.
            httpUtils.configCurrentHttpCacheExpiry(0L);
        }
        return httpUtils;
    }

    /**
     * Saves url to the path targetFile. On success the callback gets only the bare file name from
     * File.getName(), without its directory. On failure it gets the fixed failure text, so callers
     * can only distinguish the outcomes by comparing against that text.
     */
    public static void downloadFile(String url, String targetFile, StringCallback callback) {
        getHttpUtils().download(url, targetFile, new RequestCallBack<File>() {
            @Override
            public void onFailure(HttpException e, String s) {
                e.printStackTrace();
                Log.i("-----", "onFailure: " + s);
                callback.onResult("网络连接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                callback.onResult(responseInfo.result.getName());
            }
        });
    }

    /**
     * A failed request is reported as a JSON object with a single "exp" key. A body that is not
     * valid JSON is reported the same way.
     */
    public static void getJson(String url, JsonCallback callback) {
        getHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("exp", "网络连接失败");
                    callback.onResult(json);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = JSON.parseObject(responseInfo.result);
                    callback.onResult(json);
                } catch (JSONException e) {
                    JSONObject json = new JSONObject();
                    json.put("exp", "网络连接失败");
                    callback.onResult(json);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * As in getJson, a body that fails to parse is also reported as an "exp" object, so the
     * callback is called in that case too.
     */
    public static void postJson(String url, String action, Map<String, Object> params, JsonCallback callback) {
        // buildParams runs synchronously here, before the request is queued. A missing required
        // key therefore throws NullPointerException to the caller instead of reaching the
        // callback, and the login and token sent are those current at this moment.
        getHttpUtils().send(HttpRequest.HttpMethod.POST, url, buildParams(action, params), new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("exp", "网络连接失败");
                    callback.onResult(json);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = JSON.parseObject(responseInfo.result);
                    callback.onResult(json);
                } catch (JSONException e) {
                    JSONObject json = new JSONObject();
                    json.put("exp", "网络连接失败");
                    callback.onResult(json);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Translates an action name into form body fields. Every listed action sets the dispatch pair
     * "_a" and "f", and most also send the login and token from DzpinApp. An unlisted action falls
     * to default and returns an empty RequestParams, so the POST carries no fields. Keys read with
     * params.get(...).toString() are required; only the containsKey or null checks mark optional
     * ones. Key case differs between actions (for example "ID" versus "id"), so callers must match
     * each case exactly.
     */
    private static RequestParams buildParams(String action, Map<String, Object> params) {
        RequestParams p = new RequestParams();
        // action must not be null: switching on a null String throws NullPointerException.
        switch (action) {
            // Only login sends the passwd from params instead of the stored token, together with a
            // fixed app_code field.
            case "login":
                p.addBodyParameter("_a", "token");
                p.addBodyParameter("f", "get");
                p.addBodyParameter("app_code", "bankofsun");
                p.addBodyParameter("login", params.get("login").toString());
                p.addBodyParameter("passwd", params.get("passwd").toString());
                break;
            case "guarantee_detail":
                p.addBodyParameter("_a", "guarantee_check");
                p.addBodyParameter("f", "detail");
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                p.addBodyParameter("id", params.get("id").toString());
                break;
            // exit adds "_d" and sends its fixed value under "code", where login uses "app_code".
            case "exit":
                p.addBodyParameter("_d", "app");
                p.addBodyParameter("_a", "token");
                p.addBodyParameter("f", "del");
                p.addBodyParameter("code", "bankofsun");
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                break;
            case "notification":
                p.addBodyParameter("_a", "guarantee_notify");
                p.addBodyParameter("f", "list");
                p.addBodyParameter("token", DzpinApp.getToken());
                p.addBodyParameter("login", DzpinApp.getAccount());
                break;
            case "get_invoices":
                p.addBodyParameter("_a", "guarantee_invoice");
                p.addBodyParameter("f", "list");
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                p.addBodyParameter("gid", params.get("gid").toString());
                break;
            case "get_contract":
                p.addBodyParameter("_a", "guarantee_contract");
                p.addBodyParameter("f", "list");
                p.addBodyParameter("token", DzpinApp.getToken());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("gid", params.get("gid").toString());
                break;
            case "get_proof":
                p.addBodyParameter("_a", "guarantee_proof");
                p.addBodyParameter("f", "list");
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                p.addBodyParameter("gid", params.get("gid").toString());
                break;
            case "updateRemark": {
                p.addBodyParameter("_a", "guarantee_check");
                p.addBodyParameter("f", "change");
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                // The id comes from the upper-case "ID" key here, unlike guarantee_detail, which
                // reads "id".
                p.addBodyParameter("id", params.get("ID").toString());
                // code picks which remark field is sent; any other value sends the request with no
                // remark field at all.
                switch (params.get("code").toString()) {
                    case "proof":
                        p.addBodyParameter("proof_remark", params.get("remark").toString());
                        break;
                    case "invoice":
                        p.addBodyParameter("invoice_remark", params.get("remark").toString());
                        break;
                    case "contract":
                        p.addBodyParameter("contract_remark", params.get("remark").toString());
                        break;
                }

            }
            // This break sits after the block's closing brace and still ends the updateRemark
            // case.
            break;

            case "deleteProof":
                p.addBodyParameter("_a", "guarantee_proof");
                p.addBodyParameter("f", "delete");
                // id and delete_ids are optional and independent: either, both or neither may be
                // sent, depending on which keys the map holds.
                if (params.containsKey("ID"))
                    p.addBodyParameter("id", params.get("ID").toString());
                if (params.containsKey("delete_ids"))
                    p.addBodyParameter("delete_ids", params.get("delete_ids").toString());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                break;


            case "relate":
                p.addBodyParameter("_a", "invoice_loans");
                p.addBodyParameter("f", "create");
                // relate and delete send the same pair of server fields from different map keys:
                // INVOICE and LOAN here, SINVOICE and CHECKLOAN in delete.
                p.addBodyParameter("invoice_id", params.get("INVOICE").toString());
                p.addBodyParameter("loan_id", params.get("LOAN").toString());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                break;

            case "change":
                p.addBodyParameter("_a", "invoice");
                p.addBodyParameter("f", "able");
                p.addBodyParameter("id", params.get("INVOICEID").toString());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                break;

            case "delete":
                p.addBodyParameter("_a", "invoice_loans");
                p.addBodyParameter("f", "delete");
                p.addBodyParameter("invoice_id", params.get("SINVOICE").toString());
                p.addBodyParameter("loan_id", params.get("CHECKLOAN").toString());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                break;

            // 货运收据
            case "createProof":
                p.addBodyParameter("_a", "guarantee_proof");
                p.addBodyParameter("f", "create");
                p.addBodyParameter("gid", params.get("gid").toString());
                // REMARK is optional, since a null value or a missing key skips it. PHOTO is
                // required and is sent as its toString(), without the Base64 encoding that
                // uploadPic applies.
                if (params.get("REMARK") != null)
                    p.addBodyParameter("remark", params.get("REMARK").toString());
                p.addBodyParameter("stream", params.get("PHOTO").toString());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                break;

            // 合同
            case "createContract":
                p.addBodyParameter("_a", "guarantee_contract");
                p.addBodyParameter("f", "create");
                p.addBodyParameter("gid", params.get("gid").toString());
                if (params.get("REMARK") != null)
                    p.addBodyParameter("remark", params.get("REMARK").toString());
                p.addBodyParameter("stream", params.get("PHOTO").toString());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                break;

            // 发票
            case "createInvoice":
                p.addBodyParameter("_a", "guarantee_invoice");
                p.addBodyParameter("f", "create");
                p.addBodyParameter("gid", params.get("gid").toString());
                if (params.get("REMARK") != null)
                    p.addBodyParameter("remark", params.get("REMARK").toString());
                p.addBodyParameter("stream", params.get("PHOTO").toString());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                break;

            case "deleteFile":
                p.addBodyParameter("_d", "app");
                p.addBodyParameter("_a", "evaluation_attrvalue_pic");
                p.addBodyParameter("f", "delete");
                p.addBodyParameter("token", DzpinApp.getToken());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("e_a_id", params.get("e_a_id").toString());
                // id may hold several comma-separated ids, and sign must hold the same number of
                // comma-separated values in the same order.
                String id = params.get("id").toString();
                p.addBodyParameter("id", id);
                Log.i("-------", "id: &id=" + id);
                String sign = params.get("sign").toString();
                String[] ids = id.split(",");
                String[] signs = sign.split(",");
                String str_sign = "";
                // Each id gets its own field named "sign" plus that id. Example: id "3,7" with
                // sign "a,b" adds sign3=a and sign7=b. If sign has fewer values than id, signs[i]
                // throws ArrayIndexOutOfBoundsException; extra sign values are ignored.
                for (int i = 0; i < ids.length; i++) {
                    p.addBodyParameter("sign" + ids[i], signs[i]);
                    // str_sign only accumulates query-style text for the log line; it is never
                    // added to the request.
                    str_sign = str_sign + "&sign" + ids[i] + "=" + signs[i];
                    Log.i("-----", "sign: " + str_sign);
                }
                break;

            case "uploadPic":
                p.addBodyParameter("_d", "app");
                p.addBodyParameter("_a", "image");
                p.addBodyParameter("f", "image_upload");
                p.addBodyParameter("token", DzpinApp.getToken());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("name", params.get("name").toString());
                // The value under upload_url is passed to ImageUtils.encodeImageToBase64, and that
                // result is sent as stream.
                p.addBodyParameter("stream", ImageUtils.encodeImageToBase64(params.get("upload_url").toString()));
                break;

            case "passpictrues": {
                p.addBodyParameter("_d", "app");
                p.addBodyParameter("_a", "company_materials");
                p.addBodyParameter("f", "create");
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                // The category comes from the map key spelled "CATETORY", so callers must use that
                // exact key.
                p.addBodyParameter("category", params.get("CATETORY").toString());
                p.addBodyParameter("stream", ImageUtils.encodeImageToBase64(params.get("FILEPATH").toString()));
            }
            break;

            case "deletePics": {
                p.addBodyParameter("_d", "app");
                p.addBodyParameter("_a", "company_materials");
                p.addBodyParameter("f", "delete");
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                p.addBodyParameter("category", params.get("category").toString());
                p.addBodyParameter("id", params.get("id").toString());
                break;
            }

            case "fileList":
                p.addBodyParameter("_d", "app");
                p.addBodyParameter("_a", "evaluation_attrvalue_pic");
                p.addBodyParameter("f", "detail");
                p.addBodyParameter("token", DzpinApp.getToken());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("e_a_id", params.get("e_a_id").toString());
                break;

            case "upLoad":
                p.addBodyParameter("_a", "proof");
                p.addBodyParameter("f", "create");
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                p.addBodyParameter("consignee", params.get("consignee").toString());
                p.addBodyParameter("shipments_date", params.get("date").toString());
                // remark must be present in the map, because toString on a missing key throws, but
                // it is sent only when non-empty. The map key "date" is sent as shipments_date.
                if (!params.get("remark").toString().isEmpty())
                    p.addBodyParameter("remark", params.get("remark").toString());
                p.addBodyParameter("stream", ImageUtils.encodeImageToBase64(params.get("stream").toString()));
                break;

            case "deleteReceiptOfGoods":
                p.addBodyParameter("_a", "proof");
                p.addBodyParameter("f", "delete");
                p.addBodyParameter("id", params.get("id").toString());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                break;

            case "deleteContract":
                p.addBodyParameter("_a", "guarantee_contract");
                p.addBodyParameter("f", "delete");
                // As in deleteProof, id and delete_ids are each sent only when their key is
                // present.
                if (params.containsKey("ID"))
                    p.addBodyParameter("id", params.get("ID").toString());
                if (params.containsKey("delete_ids"))
                    p.addBodyParameter("delete_ids", params.get("delete_ids").toString());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                break;

            case "deleteInvoice":
                p.addBodyParameter("_a", "guarantee_invoice");
                p.addBodyParameter("f", "delete");
                // As in deleteProof, id and delete_ids are each sent only when their key is
                // present.
                if (params.containsKey("ID"))
                    p.addBodyParameter("id", params.get("ID").toString());
                if (params.containsKey("delete_ids"))
                    p.addBodyParameter("delete_ids", params.get("delete_ids").toString());
                p.addBodyParameter("login", DzpinApp.getAccount());
                p.addBodyParameter("token", DzpinApp.getToken());
                break;

            default:
                break;
        }
        return p;
    }

    /**
     * Receives the outcome of downloadFile as text: a file name or the failure message.
     */
    public interface StringCallback {
        void onResult(String msg);
    }

    /**
     * Receives the parsed body, or the substitute failure object, from getJson and postJson.
     */
    public interface JsonCallback {
        void onResult(JSONObject json);
    }

}
