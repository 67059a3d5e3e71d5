package com.talvonex.bc.network;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

public class NetResult {
    /**
     * True when the request got through and the answer's success is "1". Otherwise the answer's
     * msg, or a network error, is toasted.
     */
    public static boolean isSuccess(Context context, boolean access, String info, VolleyError error) {
        if (!access || info == null) {
            Toast.makeText(context, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        JSONObject json = JSONObject.parseObject(info);
        if ("1".equals(json.getString("success"))) {
            return true;
        }
        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
        return false;
    }
}
