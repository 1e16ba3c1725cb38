/*
 * Posts form-encoded requests to a host read from preferences and turns each JSON reply into
 * callbacks. Each public method wraps its typed listener in an OnRequestListener stored in
 * mRequestListener and calls requestUrl, which adds stored credentials, signs the parameters when
 * a UID is saved, and enqueues the call on OkHttp. The OkHttp callback passes the raw body, or the
 * string "timeout" on an I/O failure, through mHandler, which dispatches on the reply's status,
 * data and err fields.
 */
package com.lorbedex.wolfs_artificer.http;

import android.os.Handler;
import android.os.Message;

import com.lorbedex.wolfs_artificer.base.BaseApplication;
import com.lorbedex.wolfs_artificer.util.LD_PreferencesUtil;
import com.lorbedex.wolfs_artificer.util.LD_StringUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest<T> {
    /**
     * Every public method overwrites this field, so mHandler hands each reply to the listener set
     * by the most recent call on this instance.
     */
    private OnRequestListener mRequestListener;
    /**
     * Read once when the instance is built, so a HOST saved later only affects new instances.
     */
    private String HOST = LD_PreferencesUtil.getStringData("HOST", "http://api.example/");
    /**
     * Built without a looper argument, so it uses the looper of the thread that creates this
     * object, and listeners run there rather than on OkHttp's thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String result = msg.obj.toString();
            if (result == null || result.equals("")) {
                if (mRequestListener != null) {
                    mRequestListener.onFail("请检查您的网络");
                }
            } else {
                // onFailure sends this string for any IOException, not only timeouts.
                if (result.equals("timeout")) {
                    if (mRequestListener != null) {
                        mRequestListener.onFail("请求超时");
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A reply without a boolean status throws JSONException and ends in the
                        // parse-error callback.
                        if (jsonObject.getBoolean("status")) {
                            // When data is absent the listener gets an empty string, which
                            // queryList cannot parse as an array.
                            if (jsonObject.has("data")) {
                                mRequestListener.onSuccess(jsonObject.get("data"));
                            } else {
                                mRequestListener.onSuccess("");
                            }

                        } else {
                            // A false status needs an err string; without one, getString throws
                            // and the parse-error message is sent instead.
                            mRequestListener.onFail(jsonObject.getString("err"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mRequestListener.onFail("数据解析异常");
                    }
                }
            }
            return false;
        }
    });

    public void queryModel(String url, final Class<T> clazz, Map<String, Object> params, final OnQueryModelListener<T> queryModelListener) {

        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result) {
                // result is the value from JSONObject.get; its toString gives JSON text that Gson
                // maps onto clazz by field name.
                queryModelListener.success(new Gson().fromJson(result.toString(), clazz));
            }

            @Override
            public void onFail(String msg) {
                queryModelListener.fail(msg);
            }
        };
        requestUrl(url, params, mRequestListener);
    }

    /**
     * Only success or failure is reported; the data value is not passed on.
     */
    public void upLoadData(String url, final Class<T> clazz, Map<String, Object> params, final OnUploadListener uploadListener) {

        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result) {
                uploadListener.success();
            }

            @Override
            public void onFail(String msg) {
                uploadListener.fail(msg);
            }
        };
        requestUrl(url, params, mRequestListener);
    }

    public void upLoadData(String url, Map<String, Object> params, final OnUploadListener uploadListener) {

        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result) {
                uploadListener.success();
            }

            @Override
            public void onFail(String msg) {
                uploadListener.fail(msg);
            }
        };
        requestUrl(url, params, mRequestListener);
    }

    public void queryList(String url, final Class<T> clazz, Map<String, Object> params, final OnQueryListListener<T> queryListListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object result) {
                JSONArray jsonArray = null;
                try {
                    List<T> dataList = new ArrayList<T>();
                    // Each element is turned back into a string and parsed on its own, so data
                    // [{"ID":1},{"ID":2}] gives a two-item list; non-array data, including the
                    // empty string sent when data is missing, throws and reaches fail.
                    jsonArray = new JSONArray(result.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        dataList.add(new Gson().fromJson(jsonArray.getString(i), clazz));

                    }
                    queryListListener.success(dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    queryListListener.fail("解析失败");
                }
            }

            @Override
            public void onFail(String msg) {
                queryListListener.fail(msg);
            }
        };
        requestUrl(url, params, mRequestListener);
    }

    private void requestUrl(String url, Map<String, Object> params, final OnRequestListener requestListener) {
        // Plain concatenation, so url must be relative to HOST, whose default ends with a slash.
        url = HOST + url;
        // A new client with a 10 s connect and 20 s read timeout is built for every request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        FormBody.Builder builder = new FormBody.Builder();
        // Credentials are written into the caller's map, which must be mutable, and before
        // signing, so they are in both the body and Sign.
        if (BaseApplication.model != null) {
            params.put("UserName", BaseApplication.model.ACCOUNT);
            params.put("PassWord", BaseApplication.model.PASSWORD);
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // A null value becomes the text "null" in the body, while sign leaves that key out.
            builder.add(entry.getKey(), entry.getValue() + "");
        }
        FormBody body = builder.build();
        final long ts = System.currentTimeMillis() / 1000;
        String sign = sign(ts, params);
        Request.Builder requestBuilder;
        // sign returns null when no UID is stored; the request then carries no Uid, Sign or Ts
        // headers.
        if (sign == null) {
            requestBuilder = new Request.Builder().url(url).post(body);
        } else {
            requestBuilder = new Request.Builder().url(url).post(body)
                    .addHeader("Uid", LD_PreferencesUtil.getStringData("UID", ""))
                    .addHeader("Sign", sign)
                    .addHeader("Ts", ts + "");
        }
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.obj = "timeout";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp thread; the body is read whatever the HTTP status and left to
                // mHandler to parse.
                String result = response.body().string();
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Collects uid, ts and every parameter whose value is non-null and not empty, lowercases the
     * parameter keys, sorts all keys, joins them as key=value with &, appends APP_TOKEN and hashes
     * the text with LD_StringUtil.getMD5. Example: uid u, ts 100 and params {Page=1, Key=""} give
     * page=1&ts=100&uid=u followed by the token.
     */
    private String sign(long ts, Map<String, Object> params) {

        String uid = LD_PreferencesUtil.getStringData("UID", "");
        if (uid == null || uid.equals("")) {
            return null;
        }
        Map<String, Object> head = new HashMap<>();
        head.put("uid", LD_PreferencesUtil.getStringData("UID", ""));
        head.put("ts", ts);
        Object[] keys = params.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            if (params.get(keys[i]) != null &&!(params.get(keys[i]) + "").equals("")) {
                head.put(keys[i].toString().toLowerCase(), params.get(keys[i]));
            }
        }
        Object[] allKey = head.keySet().toArray();
        Arrays.sort(allKey);

        StringBuffer builder = new StringBuffer();
        // head always holds uid and ts at this point, so allKey is never empty and the last pair
        // can be added without a trailing &.
        for (int i = 0; i < allKey.length - 1; i++) {
            builder.append((allKey[i] + "")).append("=").append(head.get(allKey[i])).append("&");
        }
        builder.append(allKey[allKey.length - 1] + "").append("=").append(head.get(allKey[allKey.length - 1]));
        builder.append(LD_PreferencesUtil.getStringData("APP_TOKEN", ""));
        return LD_StringUtil.getMD5(builder.toString().getBytes());
    }

    public interface OnQueryModelListener<T> {
        void success(T result);

        void fail(String msg);
    }

    public interface OnQueryListListener<T> {
        void success(List<T> result);

        void fail(String msg);
    }

    public interface OnUploadListener {
        void success();

        void fail(String msg);
    }

    /**
     * Bridge from mHandler's JSON dispatch to the typed listeners above; onSuccess receives the
     * data value or an empty string.
     */
    public interface OnRequestListener {
        void onSuccess(Object result);

        void onFail(String msg);
    }
}
