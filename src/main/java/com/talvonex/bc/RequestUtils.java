/*
 * Chooses how to open a goods' page: the setters chain on one instance, then showDetail either
 * opens the first link that is set or asks the server for one and opens the answer in
 * onAccessComplete. The instance itself is the request's listener, so one instance serves one
 * lookup.
 */
package com.talvonex.bc;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.hq.adsdk.main568.AllIntentUntil;
import com.talvonex.bc.network.MQuery;
import com.talvonex.bc.network.NetAccess;
import com.talvonex.bc.network.NetResult;
import com.talvonex.bc.network.Urls;

import java.util.HashMap;

/**
 * Opens a goods' detail page: the first non-empty of highcommission_url, yhq_url and url, or,
 * when all three are empty, the url that goods_detail answers for its id and fnuo_id.
 */
public class RequestUtils implements NetAccess.NetAccessListener {
    private Activity activity;
    private String id, fnuoId, url, yhqUrl, highcommission_url;

    public RequestUtils(Activity activity) {
        this.activity = activity;
    }

    public RequestUtils setId(String id) {
        this.id = id;
        return this;
    }

    public RequestUtils setFnuoId(String fnuoId) {
        this.fnuoId = fnuoId;
        return this;
    }

    public RequestUtils setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestUtils setYhqUrl(String yhqUrl) {
        this.yhqUrl = yhqUrl;
        return this;
    }

    public RequestUtils setHighcommission_url(String highcommission_url) {
        this.highcommission_url = highcommission_url;
        return this;
    }

    public void showDetail() {
        for (String link : new String[]{highcommission_url, yhqUrl, url}) {
            // TextUtils.isEmpty counts null and "" alike, so an unset link and a blank one are
            // both skipped.
            if (!TextUtils.isEmpty(link)) {
                AllIntentUntil.goHqMWeb(activity, link);
                return;
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("fnuo_id", fnuoId);
        // setParams3 adds the token when someone is signed in and a sign over id, fnuo_id and that
        // token; the "detail" flag is not checked on return.
        new MQuery(activity).request().setParams3(map).setFlag("detail").byPost(Urls.goods_detail, this);
    }

    @Override
    public void onAccessComplete(boolean access, String info, VolleyError error, String flag) {
        if (NetResult.isSuccess(activity, access, info, error)) {
            // Reads data.url from the answer; a failed or unsuccessful answer has already been
            // toasted by NetResult.
            AllIntentUntil.goHqMWeb(activity, JSONObject.parseObject(info).getJSONObject("data").getString("url"));
        }
    }
}
