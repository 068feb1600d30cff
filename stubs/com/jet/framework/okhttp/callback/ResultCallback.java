// Stand-in for the outside library com.jet.framework (not served by any registry): the callback of its HTTP helper.
package com.jet.framework.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;

public abstract class ResultCallback<T> {
    /** The type that the reply is parsed into: the T of the caller's subclass. */
    public final Type mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
