// Stand-in for the outside library com.jet.framework (not served by any registry): its HTTP helper, handing on to OkHttp and Gson.
package com.jet.framework.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jet.framework.okhttp.callback.ResultCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private OkHttpClient mClient = new OkHttpClient();

    public void setConnectTimeout(long read, long write, long connect, TimeUnit unit) {
        mClient = mClient.newBuilder().readTimeout(read, unit).writeTimeout(write, unit).connectTimeout(connect, unit).build();
    }

    /** Posts the JSON body to the URL; the callback hears of it on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void postJson(String url, String json, final ResultCallback callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        callback.onBefore(request);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(callback, call, e, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response reply = response) {
                    if (!reply.isSuccessful()) {
                        throw new IOException("HTTP " + reply.code());
                    }
                    deliver(callback, call, null, mGson.fromJson(reply.body().string(), callback.mType));
                } catch (Exception e) {
                    deliver(callback, call, e, null);
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(final ResultCallback callback, final Call call, final Exception error, final Object result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(call, error);
                } else {
                    callback.onResponse(result);
                }
                callback.onAfter();
            }
        });
    }
}
