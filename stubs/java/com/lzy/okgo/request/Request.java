// Stand-in for OkGo 3's request base: params and a tag, then the call runs on OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import java.io.IOException;
import java.util.*;
import okhttp3.*;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final String url;
    private final boolean post;
    private Object tag;

    Request(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public R params(String key, Object value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public void execute(StringCallback cb) {
        // okgo.redirect sends the same path and query to that scheme, host and port
        HttpUrl r = HttpUrl.parse(System.getProperty("okgo.redirect", ""));
        HttpUrl.Builder ub = HttpUrl.get(url).newBuilder();
        // When okgo.redirect holds no parseable URL, parse gives null and the request keeps its
        // own host; OkGo itself has no such redirect.
        if (r != null) ub.scheme(r.scheme()).host(r.host()).port(r.port());
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet())
            if (post) form.add(e.getKey(), e.getValue());
            else ub.addQueryParameter(e.getKey(), e.getValue());
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(ub.build()).tag(tag);
        if (post) b.post(form.build());
        Handler main = new Handler(Looper.getMainLooper());
        Call c = OkGo.getInstance().client.newCall(b.build());
        OkGo.getInstance().calls.add(c);
        c.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                // The IOException is dropped, so callbacks see only a null body, while OkGo's own
                // Response carries the exception.
                deliver(call, false, null);
            }

            public void onResponse(Call call, okhttp3.Response resp) {
                try {
                    deliver(call, resp.isSuccessful(), resp.body().string());
                } catch (IOException e) { // the body broke off
                    onFailure(call, e);
                }
            }

            void deliver(Call call, boolean ok, String body) {
                main.post(() -> {
                    OkGo.getInstance().calls.remove(call);
                    if (call.isCanceled()) return; // a cancelled call calls back nothing
                    if (ok) cb.onSuccess(new Response<>(body));
                    else cb.onError(new Response<>(body));
                });
            }
        });
    }
}
