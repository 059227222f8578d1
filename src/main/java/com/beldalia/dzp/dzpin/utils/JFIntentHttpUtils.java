/*
 * Static HTTP helpers built on one shared xUtils HttpUtils client. Callers pass a URL and a
 * callback, the request runs asynchronously, and the outcome comes back through one of three
 * callback interfaces. GET requests return either a JSON array or a JSON object. POST requests
 * first turn an action name and a map of values into form body fields through postParams, then
 * parse the reply as a JSON object. The object-returning methods report both network failure and
 * unparsable bodies as an object holding an "exp" key with a fixed message, so callers check for
 * that key rather than for null. The array method and the download method signal failure in their
 * own ways.
 */
package com.beldalia.dzp.dzpin.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.beldalia.dzp.dzpin.MyApplacation;

import java.io.File;
import java.util.Map;

public class JFIntentHttpUtils {

	/**
	 * Receives the parsed JSON array from httpGetArray, or null when the request fails or the body
	 * is not an array.
	 */
	public interface JFIntentCallBack1 {
		void result(JSONArray result);
	}

	/**
	 * Receives the parsed reply from httpGet and httpPost; on failure it is an object whose "exp"
	 * key holds a fixed message.
	 */
	public interface JFIntentCallBack {
		void result(JSONObject result);
	}

	/**
	 * Receives the outcome of httpDownLoad as a single string, which is either a file name or a
	 * failure message.
	 */
	public static interface JFInentDownBack {
		public void result(String resultPath);
	}

	/**
	 * Shared client, created on first use by getHttpUtils and reused by every request; the request
	 * methods assign it back to this field, which leaves the same instance in place.
	 */
	private static HttpUtils httpUtils;

	private static HttpUtils getHttpUtils() {
		if (httpUtils == null) {
			// Built once with a 15000 ms timeout; the zero cache expiry makes cached GET results
			// expire at once, so repeated GETs to the same URL fetch fresh data.
			httpUtils = new HttpUtils(15000);//构造超时
			httpUtils.configCurrentHttpCacheExpiry(0);
		}
		return httpUtils;
	}

	/*
	 * httpget 下载文件方法
	 */
	public static void httpDownLoad(String path, String savePath, final JFInentDownBack callBack) {
		// On success the callback gets only the name of the saved file, not its full path, so
		// callers must join it with savePath themselves. On failure it gets the fixed message
		// string instead, and the two cases can only be told apart by their content.
		getHttpUtils().download(path, savePath, new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				callBack.result(responseInfo.result.getName());
			}

			@Override
			public void onFailure(HttpException e, String s) {
				callBack.result("网络连接失败");
			}
		});
	}

	/*
	* httpget 获取Json数组方法
	*/
	public static void httpGetArray(String path, final JFIntentCallBack1 callBack) {
		httpUtils = getHttpUtils();
		// On network failure the callback gets null. If the body is not a JSON array, the
		// exception is printed and the callback also gets null.
		httpUtils.send(HttpRequest.HttpMethod.GET, path, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONArray jsonObject;
				try {
					jsonObject = JSONObject.parseArray(responseInfo.result);
					callBack.result(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
					callBack.result(null);
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				callBack.result(null);
			}
		});
	}

	/*
	 * httpget 获取Json对象方法
	 */
	public static void httpGet(String path, final JFIntentCallBack callBack) {
		httpUtils = getHttpUtils();
		// If the body is not valid JSON, a stack trace is printed and the callback gets an object
		// carrying an "exp" key. Network failure is reported as an object carrying an "exp" key.
		httpUtils.send(HttpRequest.HttpMethod.GET, path, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject;
				try {
					jsonObject = JSONObject.parseObject(responseInfo
							.result);
					callBack.result(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("exp", "网络连接失败");
					callBack.result(jsonObject1);
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("exp", "网络连接失败");
					callBack.result(jsonObject);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	/*
	 * httppost 获取Json对象方法
	 */
	public static void httpPost(final String path, final String action, final Map<String, Object> map,
								final JFIntentCallBack callBack) {
		// Same reply handling as httpGet: a parsed object on success, and an object with an "exp"
		// key holding the fixed message when the body cannot be parsed or the network call fails.
		httpUtils = getHttpUtils();
		// postParams runs synchronously before the request is queued, so a missing map key or a
		// null action throws here in the caller's thread rather than reaching the callback.
		httpUtils.send(HttpRequest.HttpMethod.POST, path, postParams(action, map), new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject jsonObject;
				try {
					jsonObject = JSONObject
							.parseObject(responseInfo.result);
					callBack.result(jsonObject);
				} catch (JSONException e) {
					JSONObject jsonObject1 = new JSONObject();
					jsonObject1.put("exp", "网络连接失败");
					callBack.result(jsonObject1);
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("exp", "网络连接失败");
					callBack.result(jsonObject);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	/*
	 * post请求参数集合方法
	 */
	private static RequestParams postParams(String action, Map<String, Object> map) {
		// Maps an action name to the form fields the server expects. Each case sets the "_a" and
		// "f" selectors, and every case except login adds the stored account and token from
		// MyApplacation. An action with no matching case returns an empty parameter set.
		RequestParams params = new RequestParams();
		// Switching on a null action throws NullPointerException. Required map values are read
		// with toString(), so a missing key also throws NullPointerException; only the keys
		// guarded by a null or containsKey check are optional.
		switch (action) {
 			case "upLoad":     //上传收货附件
				params.addBodyParameter("_a", "proof");
				params.addBodyParameter("f", "create");
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				params.addBodyParameter("consignee", map.get("consignee").toString());
				params.addBodyParameter("shipments_date", map.get("date").toString());
				// The remark key must be present here, since toString() is called on it, but an
				// empty remark is simply left out of the body.
				if (!map.get("remark").toString().isEmpty()) {
					params.addBodyParameter("remark", map.get("remark").toString());
				}
				// The map holds an image path; the field sent as stream is whatever
				// BitmapStringUtils.imageToBase64 returns for that path.
				params.addBodyParameter("stream", BitmapStringUtils.imageToBase64(map.get("stream").toString()));
				break;
			case "deleteReceiptOfGoods":      //删除收货附件
				params.addBodyParameter("_a", "proof");
				params.addBodyParameter("f", "delete");
				params.addBodyParameter("id", map.get("id").toString());
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				break;
			case "change":      //开票列表开票/删除开票操作
				params.addBodyParameter("_a", "invoice");
				params.addBodyParameter("f", "able");
				// The invoice id comes from the INVOICEID key, while the relate and delete cases
				// below read their ids from differently named keys, so each caller must use the
				// keys its action expects.
				params.addBodyParameter("id", map.get("INVOICEID").toString());
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				break;
			case "relate":      //开票关联放款
				params.addBodyParameter("_a", "invoice_loans");
				params.addBodyParameter("f", "create");
				params.addBodyParameter("invoice_id", map.get("INVOICE").toString());
				params.addBodyParameter("loan_id", map.get("LOAN").toString());
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				break;
			case "delete":      //开票取消放款
				params.addBodyParameter("_a", "invoice_loans");
				params.addBodyParameter("f", "delete");
				// Unlike relate, this case reads the ids from the SINVOICE and CHECKLOAN keys.
				params.addBodyParameter("invoice_id", map.get("SINVOICE").toString());
				params.addBodyParameter("loan_id", map.get("CHECKLOAN").toString());
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				break;
			case "get_invoices":      //开票获取列表
				params.addBodyParameter("_a", "guarantee_invoice");
				params.addBodyParameter("f", "list");
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				params.addBodyParameter("gid", map.get("gid").toString());
				break;
			case "get_proof":      //凭证获取列表
				params.addBodyParameter("_a", "guarantee_proof");
				params.addBodyParameter("f", "list");
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				params.addBodyParameter("gid", map.get("gid").toString());
				break;
			case "get_contract":      //合同获取列表
				params.addBodyParameter("_a", "guarantee_contract");
				params.addBodyParameter("f", "list");
				params.addBodyParameter("token", MyApplacation.getToken());
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("gid", map.get("gid").toString());
				break;
			case "updateRemark"://备注栏目的修改
				params.addBodyParameter("_a", "guarantee_check");
				params.addBodyParameter("f", "change");
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				params.addBodyParameter("id", map.get("ID").toString());
				// The code value picks which remark field is sent: for example, code "proof" sends
				// the remark as proof_remark, while any other unlisted code sends the id with no
				// remark field at all.
				switch (map.get("code").toString()) {
					case "invoice":
						params.addBodyParameter("invoice_remark", map.get("remark").toString());
						break;
					case "proof":
						params.addBodyParameter("proof_remark", map.get("remark").toString());
						break;
					case "contract":
						params.addBodyParameter("contract_remark", map.get("remark").toString());
						break;
				}
				break;
			// Exit and passpictrues are the only cases that also send "_d" = "app".
			case "exit":
				params.addBodyParameter("_d", "app");
				params.addBodyParameter("_a", "token");
				params.addBodyParameter("f", "del");
				params.addBodyParameter("code", "YOUR_CLIENT_CODE");
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				break;
			// The only case that takes the account and password from the map instead of
			// MyApplacation, and the only one that sends no token.
			case "login":
				params.addBodyParameter("_a", "token");
				params.addBodyParameter("f", "get");
				params.addBodyParameter("code", "YOUR_CLIENT_CODE");
				params.addBodyParameter("login", map.get("login").toString());
				params.addBodyParameter("passwd", map.get("passwd").toString());
				break;
			case "guarantee_detail":
				// Logs the stored account and the id before building the detail request.
				Log.i("com.beldalia.dzp.dzpin", String.format("login is %s, id is %s", MyApplacation.getAccount(), map.get("id").toString()));
				params.addBodyParameter("_a", "guarantee_check");
				params.addBodyParameter("f", "detail");
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				params.addBodyParameter("id", map.get("id").toString());
				break;
			case "notification":
				params.addBodyParameter("_a", "guarantee_notify");
				params.addBodyParameter("f", "list");
				params.addBodyParameter("token", MyApplacation.getToken());
				params.addBodyParameter("login", MyApplacation.getAccount());
				break;
			case "createContract":
				params.addBodyParameter("_a", "guarantee_contract");
				params.addBodyParameter("f", "create");
				params.addBodyParameter("gid", map.get("gid").toString());
				// REMARK is optional in the three create cases: a null or missing value leaves the
				// remark field out of the body.
				if(map.get("REMARK") != null){
					params.addBodyParameter("remark", map.get("REMARK").toString());
				}
				params.addBodyParameter("stream", BitmapStringUtils.imageToBase64(map.get("PHOTO").toString()));
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				break;
			case "deleteContract":
				params.addBodyParameter("_a", "guarantee_contract");
				params.addBodyParameter("f", "delete");
				// The delete cases send id and delete_ids only when their keys exist, so one call
				// can carry either, both or neither.
				if(map.containsKey("ID"))
					params.addBodyParameter("id", map.get("ID").toString());
				if(map.containsKey("delete_ids"))
					params.addBodyParameter("delete_ids", map.get("delete_ids").toString());
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				break;
			case "createInvoice":
				params.addBodyParameter("_a", "guarantee_invoice");
				params.addBodyParameter("f", "create");
				params.addBodyParameter("gid", map.get("gid").toString());
				if(map.get("REMARK") != null){
					params.addBodyParameter("remark", map.get("REMARK").toString());
				}
				params.addBodyParameter("stream", BitmapStringUtils.imageToBase64(map.get("PHOTO").toString()));
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				break;
			case "deleteInvoice":
				params.addBodyParameter("_a", "guarantee_invoice");
				params.addBodyParameter("f", "delete");
				if(map.containsKey("ID"))
					params.addBodyParameter("id", map.get("ID").toString());
				if(map.containsKey("delete_ids"))
					params.addBodyParameter("delete_ids", map.get("delete_ids").toString());
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				break;
			case "createProof":
				params.addBodyParameter("_a", "guarantee_proof");
				params.addBodyParameter("f", "create");
				params.addBodyParameter("gid", map.get("gid").toString());
				if(map.get("REMARK") != null){
					params.addBodyParameter("remark", map.get("REMARK").toString());
				}
				params.addBodyParameter("stream", BitmapStringUtils.imageToBase64(map.get("PHOTO").toString()));
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				break;
			case "deleteProof":
				params.addBodyParameter("_a", "guarantee_proof");
				params.addBodyParameter("f", "delete");
				if(map.containsKey("ID"))
					params.addBodyParameter("id", map.get("ID").toString());
				if(map.containsKey("delete_ids"))
					params.addBodyParameter("delete_ids", map.get("delete_ids").toString());
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				break;
			case "passpictrues":
				Log.i("上传图片", "postParams:login =  " + MyApplacation.getAccount());
				params.addBodyParameter("_d", "app");
				params.addBodyParameter("_a", "company_materials");
				params.addBodyParameter("f", "create");
				params.addBodyParameter("login", MyApplacation.getAccount());
				params.addBodyParameter("token", MyApplacation.getToken());
				// The category is read from the CATETORY key, spelled that way, and the image path
				// from FILEPATH.
				params.addBodyParameter("category", map.get("CATETORY").toString());
				params.addBodyParameter("stream", BitmapStringUtils.imageToBase64(map.get("FILEPATH").toString()));
				break;
		}
		return params;
	}
}
