/*
 * Lets the user enter an order number and bind it through a POST to Urls.bind_order. Tapping ok
 * rejects an empty field with a toast and otherwise sends the number as order_id. A successful
 * response shows the server's msg and closes the screen, while a failed one keeps it open for
 * another try.
 */
package com.talvonex.bc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.talvonex.bc.R;
import com.talvonex.bc.dao.BaseActivity;
import com.talvonex.bc.network.MQuery;
import com.talvonex.bc.network.NetAccess;
import com.talvonex.bc.network.NetResult;
import com.talvonex.bc.network.Urls;

import java.util.HashMap;

public class BindingOrderActivity extends BaseActivity implements View.OnClickListener,NetAccess.NetAccessListener{

    private MQuery mq;
    private EditText order_tv;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_binding_order);
    }

    @Override
    public void initData() {
        mq=new MQuery(this);
        mq.id(R.id.title).text("绑定订单");
        mq.id(R.id.back).clicked(this);
        mq.id(R.id.ok).clicked(this);
        order_tv=(EditText) findViewById(R.id.order_name);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                String order=order_tv.getText().toString();
                // Only an exactly empty string is rejected; input made only of spaces is sent as
                // typed.
                if(order.equals("")){
                    Toast.makeText(this, "订单号不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    sendOrderNumber(order);
                }
                break;

            default:
                break;
        }
    }

    private void sendOrderNumber(String ordernumber){
        HashMap<String, String> map=new HashMap<String, String>();
        map.put("order_id", ordernumber);
        // The reply arrives in onAccessComplete, because this activity is passed as the listener.
        mq.request().setParams3(map).byPost(Urls.bind_order,this);
    }
    @Override
    public void onAccessComplete(boolean isSuccess, String object, VolleyError error,
                                 String flag) {
        try {
            // NetResult.isSuccess decides success. On success, the msg field of the JSON body is
            // toasted before finish; an exception from parsing is caught, so the activity simply
            // stays open.
            if(NetResult.isSuccess(this, isSuccess, object, error)){
                Toast.makeText(this, JSONObject.parseObject(object).getString("msg"), Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
        }
    }
}
