/*
 * Keeps one shared instance around a single HttpUtil and posts JSON bodies through it, passing the
 * caller's callback along.
 */
package com.quavovan.utils.http;

import android.content.Context;

import com.jet.framework.okhttp.HttpUtil;
import com.jet.framework.okhttp.callback.ResultCallback;

public class MyHttpUtil {
    private static MyHttpUtil sInstance;
    private final HttpUtil mHttpUtil = new HttpUtil();

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MyHttpUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MyHttpUtil();
        }
        return sInstance;
    }

    public HttpUtil getHttpUtil() {
        return mHttpUtil;
    }

    /**
     * 以JSON为请求体POST到url，结果在主线程回调
     */
    public void getDataByJson(String json, String url, ResultCallback<?> callback) {
        mHttpUtil.postJson(url, json, callback);
    }
}
