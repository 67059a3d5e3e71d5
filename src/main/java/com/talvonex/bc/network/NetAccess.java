/*
 * Each NetAccess carries one request's params and flag; setters chain, and byPost or byCachePost
 * sends it through one RequestQueue shared by the whole process. The flag travels back so one
 * listener can tell several requests apart. A cached fallback is reported with access true, so the
 * listener cannot tell it from a fresh answer.
 */
package com.talvonex.bc.network;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvonex.bc.utils.Sign;
import com.talvonex.bc.utils.Token;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one POST request and hands its answer to a NetAccessListener, on the main thread.
 */
public class NetAccess {
    public interface NetAccessListener {
        void onAccessComplete(boolean access, String info, VolleyError error, String flag);
    }

    /**
     * Made once, from the application context, so it keeps no activity alive.
     */
    private static RequestQueue requestQueue;
    private final Context context;
    /**
     * setParams and setParams3 keep the caller's map, not a copy, so later changes to it reach the
     * request body.
     */
    private Map<String, String> params = new HashMap<>();
    private String flag = "";

    public NetAccess(Context context) {
        this.context = context;
    }

    public NetAccess setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Adds the signed-in token when the map has none, then a sign over all params sorted by name.
     */
    public NetAccess setParams3(Map<String, String> params) {
        if (!params.containsKey("token") && Token.isLogin()) {
            params.put("token", Token.getToken(context));
        }
        // The token goes in before the names are sorted, so it is signed; sign is added last and
        // is not. Example: type=2 and sort=1 give pairs "sort1" and "type2", signed as
        // "sort1type2" plus the key.
        List<String> names = new ArrayList<>(params.keySet());
        Collections.sort(names);
        String[] pairs = new String[names.size()];
        for (int i = 0; i < pairs.length; i++) {
            pairs[i] = names.get(i) + params.get(names.get(i));
        }
        params.put("sign", Sign.getSign(pairs));
        this.params = params;
        return this;
    }

    public NetAccess setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public void byPost(String url, NetAccessListener listener) {
        send(url, listener, false);
    }

    /**
     * Like byPost, but the last answer that got through for this URL is kept, and handed over
     * when the request fails.
     */
    public void byCachePost(String url, NetAccessListener listener) {
        send(url, listener, true);
    }

    private void send(String url, final NetAccessListener listener, final boolean cached) {
        final RequestQueue queue = queue(context);
        final Request<String> request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // flag is read from this NetAccess when the answer is delivered, not when
                        // the request is sent.
                        listener.onAccessComplete(true, response, null, flag);
                    }
                }, null) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public void deliverError(VolleyError error) {
                // Only cached requests look in the queue's cache; with no stored entry the real
                // error is passed on.
                Cache.Entry entry = cached ? queue.getCache().get(getCacheKey()) : null;
                if (entry != null) {
                    // Volley's parser falls back to ISO-8859-1 when the stored headers name no
                    // charset.
                    listener.onAccessComplete(true, new String(entry.data,
                            Charset.forName(HttpHeaderParser.parseCharset(entry.responseHeaders))), null, flag);
                } else {
                    listener.onAccessComplete(false, null, error, flag);
                }
            }
        };
        // Volley caches requests by default, so byPost must switch it off.
        request.setShouldCache(cached);
        queue.add(request);
    }

    private static synchronized RequestQueue queue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
