// Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: the calls the app makes, run on OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import com.lzy.okgo.request.*;
import java.util.*;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    public final OkHttpClient client = new OkHttpClient();
    // Calls from enqueue until their callback ran on the main thread
    public final Set<Call> calls = Collections.synchronizedSet(new HashSet<>());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * The application is ignored here; OkGo keeps it.
     */
    public OkGo init(Application app) {
        return this;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public void cancelTag(Object tag) {
        synchronized (calls) {
            for (Call c : calls) if (c.request().tag() == tag) c.cancel();
        }
    }
}
