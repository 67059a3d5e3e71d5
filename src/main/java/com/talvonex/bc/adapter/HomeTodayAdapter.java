/*
 * Binds HomeToday goods to list rows that show an image, a title, a return text and a price, and
 * opens a goods detail through RequestUtils when a row is tapped. The URLs handed to RequestUtils
 * depend on two stored preference strings, appopentaobao_onoff and dg_goods_open_type. The adapter
 * is also a NetAccessListener: addfoot and sendOrder post signed requests through the mq field,
 * which getView creates. Those two methods therefore need at least one getView call before they
 * run. Their responses come back through onAccessComplete.
 */
package com.talvonex.bc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.talvonex.bc.R;
import com.talvonex.bc.RequestUtils;
import com.talvonex.bc.enty.HomeToday;
import com.talvonex.bc.network.MQuery;
import com.talvonex.bc.network.NetAccess;
import com.talvonex.bc.network.NetResult;
import com.talvonex.bc.network.Urls;
import com.talvonex.bc.utils.L;
import com.talvonex.bc.utils.SPUtils;
import com.talvonex.bc.utils.Sign;
import com.talvonex.bc.utils.Token;

import java.util.HashMap;
import java.util.List;

public class HomeTodayAdapter extends BaseAdapter implements NetAccess.NetAccessListener{
	List<HomeToday> list;
	Activity activity;
	ViewHolder holder;
	MQuery mq;
	public HomeTodayAdapter(List<HomeToday> list, Activity activity) {
		this.list=list;
		this.activity=activity;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		mq = new MQuery(activity);
		holder = new ViewHolder();
		if (convertView == null) {
			convertView=LayoutInflater.from(activity).inflate(R.layout.item_today_list, parent, false);
			holder.ly=(LinearLayout) convertView.findViewById(R.id.ly);
			holder.img=(ImageView) convertView.findViewById(R.id.today_img);
			holder.title=(TextView) convertView.findViewById(R.id.today_title);
			holder.go=(TextView) convertView.findViewById(R.id.today_go);
			holder.price=(TextView) convertView.findViewById(R.id.today_price);
			holder.fanli=(TextView) convertView.findViewById(R.id.fanli_tv);
			holder.lq_fan_price=(TextView) convertView.findViewById(R.id.lq_fan_price);
			holder.ll_lq=(LinearLayout) convertView.findViewById(R.id.ll_lq);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Glide.with(activity).load(list.get(position).getGoods_img()).dontAnimate().into(holder.img);
		holder.title.setText(list.get(position).getGoods_title());
		holder.fanli.setText(list.get(position).getReturnfb());
		// yhq "1" gives the price a prefix and shows ll_lq. Any other value, null included, shows a
		// plain price and hides ll_lq.
		try {
			if (list.get(position).getYhq() != null){
				if (list.get(position).getYhq().equals("1")){
					holder.price.setText("券后价¥"+list.get(position).getGoods_price());
					holder.ll_lq.setVisibility(View.VISIBLE);
					holder.lq_fan_price.setText(list.get(position).getYhq_span());
				}else{
					holder.price.setText("¥"+list.get(position).getGoods_price());
					holder.ll_lq.setVisibility(View.GONE);
					holder.lq_fan_price.setText(list.get(position).getYhq_span());
				}
			}else{
				holder.price.setText("¥"+list.get(position).getGoods_price());
				holder.ll_lq.setVisibility(View.GONE);
				holder.lq_fan_price.setText(list.get(position).getYhq_span());
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		holder.ly.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Four cases: onoff "0" with type "0" passes every URL; onoff "0" with another
				// type passes only fnuo_url; onoff "1" with type "0" passes only yhq_url; onoff
				// "1" with another type passes no URLs. A missing preference reads as "", which
				// matches no branch, so the tap does nothing.
				if (SPUtils.getPrefString(activity,"appopentaobao_onoff","").equals("0")){
					if(SPUtils.getPrefString(activity,  "dg_goods_open_type","").equals("0")){
						new RequestUtils(activity).setId(list.get(position).getId())
								.setFnuoId(list.get(position).getFnuo_id())
								.setUrl(list.get(position).getFnuo_url())
								.setYhqUrl(list.get(position).getYhq_url())
								.setHighcommission_url(list.get(position).getHighcommission_url())
								.showDetail();
					}else{
						new RequestUtils(activity).setId(list.get(position).getId())
								.setFnuoId(list.get(position).getFnuo_id())
								.setUrl(list.get(position).getFnuo_url())
								.setYhqUrl("")
								.setHighcommission_url("")
								.showDetail();
					}
				}else if(SPUtils.getPrefString(activity, "appopentaobao_onoff", "").equals("1")) {
					if(SPUtils.getPrefString(activity,  "dg_goods_open_type","").equals("0")){
						new RequestUtils(activity).setId(list.get(position).getId())
								.setFnuoId(list.get(position).getFnuo_id())
								.setUrl("")
								.setYhqUrl(list.get(position).getYhq_url())
								.setHighcommission_url("")
								.showDetail();
					}else {
						new RequestUtils(activity).setId(list.get(position).getId())
								.setFnuoId(list.get(position).getFnuo_id())
								.setUrl("")
								.setYhqUrl("")
								.setHighcommission_url("")
								.showDetail();
					}
				}
			}
		});
		return convertView;
	}
	/**
	 * The sign is built from name+value pairs, so a goodsid of "42" adds "goodsid42" next to
	 * "token" plus the token. The request uses the flag "send", so its response is handled by the
	 * "send" branch of onAccessComplete, not the "addfoot" one.
	 */
	private void addfoot(String goodsid){
		HashMap<String, String> map=new HashMap<>();
		map.put("token", Token.getToken(activity));
		map.put("goodsid", goodsid);
		map.put("sign", Sign.getSign("token"+Token.getToken(activity),"goodsid"+goodsid));
		mq.request().setParams(map).setFlag("send").byPost(Urls.add_foot, this);
	}
	/**
	 * Same scheme as addfoot, with the order_id pair in place of goodsid; the response also
	 * arrives under the "send" flag.
	 */
	private void sendOrder(String order_id){
		HashMap<String, String> map=new HashMap<>();
		map.put("token", Token.getToken(activity));
		map.put("order_id", order_id);
		map.put("sign", Sign.getSign("token"+Token.getToken(activity),"order_id"+order_id));
		mq.request().setParams(map).setFlag("send").byPost(Urls.send_order, this);
	}
	
	/**
	 * info is parsed before success is checked. Any exception, such as unparsable info or a null
	 * flag, is caught and ignored. On success, either flag only logs the server's msg field.
	 */
	@Override
	public void onAccessComplete(boolean access, String info, VolleyError error, String flag) {
		try {
			JSONObject json=JSONObject.parseObject(info);
			if(flag.equals("send")&&NetResult.isSuccess(activity, access, info, error)) {
				L.i(json.getString("msg"));
			}
			if(flag.equals("addfoot")&&NetResult.isSuccess(activity, access, info, error)) {
				L.i(json.getString("msg"));
			}
		} catch (Exception e) {
			
		}
	}
	/**
	 * Row views are looked up once per inflated row and then reused through the row's tag.
	 */
	class ViewHolder{
		ImageView img;
		TextView title;
		TextView go;
		TextView price;
		TextView fanli;
		TextView lq_fan_price;
		LinearLayout ly,ll_lq;
	}
}
