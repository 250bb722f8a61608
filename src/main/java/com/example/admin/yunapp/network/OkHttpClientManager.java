/*
 * Sends POST requests with a form or multipart body through one shared OkHttpClient and parses the
 * body with Gson into the type captured by the caller's ResultCallback subclass. The result or the
 * error is delivered on the main thread. Each public method builds a body and hands it to post,
 * which adds the public headers (optionally without the token) and enqueues the call. Parsing runs
 * on OkHttp's thread, and the callbacks run on the main looper.
 */
package com.example.admin.yunapp.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.admin.yunapp.bean.ServiceUrlBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: POST 表单/文件, 结果用Gson解析后在主线程回调
 */
public class OkHttpClientManager {

    private static final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(ServiceConstants.HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(ServiceConstants.HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(ServiceConstants.HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();
    /**
     * sendSuccess and sendFail post through this main-looper Handler, so callbacks may touch
     * views.
     */
    private static final Handler mDelivery = new Handler(Looper.getMainLooper());
    private static final Gson mGson = new Gson();

    /**
     * 表单提交
     */
    public static <T> void postAsyn(ServiceUrlBean url, ResultCallback<T> callback, Param[] params) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null params array throws NullPointerException here; pass an empty array instead.
        for (Param param : params) {
            builder.add(param.key, param.value);
        }
        post(url, builder.build(), true, callback);
    }

    /**
     * 表单提交, 不带登录相关的头信息(Token)
     */
    public static <T> void postAsynWithoutToken(ServiceUrlBean url, ResultCallback<T> callback, Param[] params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params) {
            builder.add(param.key, param.value);
        }
        post(url, builder.build(), false, callback);
    }

    /**
     * 上传文件, 文本参数作为表单part一起提交
     */
    public static <T> void postAsyn(ServiceUrlBean url, ResultCallback<T> callback, File file, String fileKey, Param[] params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Param param : params) {
            builder.addFormDataPart(param.key, param.value);
        }
        if (file != null) {
            builder.addFormDataPart(fileKey, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        post(url, builder.build(), true, callback);
    }

    private static <T> void post(ServiceUrlBean url, RequestBody body, boolean withToken, final ResultCallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(fixUrl(url.getHost_url())).post(body);
        for (Map.Entry<String, String> entry : ServiceConstants.GetHttpPublicParams().entrySet()) {
            // Only postAsynWithoutToken passes false. In that case just the KEY_TOKEN entry is
            // skipped, and the other public headers are still sent.
            if (!withToken && ServiceConstants.KEY_TOKEN.equals(entry.getKey())) {
                continue;
            }
            // Empty or null header values are left out entirely.
            if (!TextUtils.isEmpty(entry.getValue())) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        final Request request = builder.build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException so that it reaches onError like a
                    // network failure, for example as "HTTP 500".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Gson errors also go to onError. An empty body parses to null, which is
                    // passed on to onResponse.
                    T result = mGson.fromJson(response.body().string(), callback.mType);
                    sendSuccess(result, callback);
                } catch (Exception e) {
                    sendFail(request, e, callback);
                } finally {
                    // Closing in finally releases the connection on every path.
                    response.close();
                }
            }
        });
    }

    /**
     * NETWORK 以"/"结尾而部分接口以"/"开头, 把路径中的"//"合成一个
     */
    private static String fixUrl(String url) {
        int start = url.indexOf("://") + 3;
        return url.substring(0, start) + url.substring(start).replace("//", "/");
    }

    private static <T> void sendFail(final Request request, final Exception e, final ResultCallback<T> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private static <T> void sendSuccess(final T result, final ResultCallback<T> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    public static abstract class ResultCallback<T> {
        Type mType;

        public ResultCallback() {
            // Needs a subclass with a concrete type argument, for example new
            // ResultCallback<Foo>() {...}. A raw subclass makes this cast throw
            // ClassCastException.
            Type superclass = getClass().getGenericSuperclass();
            mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            // Null values become empty strings before they reach any body builder.
            this.value = value == null ? "" : value;
        }
    }
}
