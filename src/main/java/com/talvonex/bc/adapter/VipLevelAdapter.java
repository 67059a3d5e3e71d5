/*
 * Lists VIP level rows in an AdapterView, each built from item_vip_level with two image resource
 * ids and a text.
 */
package com.talvonex.bc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonex.bc.R;
import com.talvonex.bc.enty.VipLevel;

import java.util.List;

public class VipLevelAdapter extends BaseAdapter {
	private List<VipLevel> list;
	private Activity activity;

	public VipLevelAdapter(List<VipLevel> list, Activity activity) {
		this.list = list;
		this.activity = activity;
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
		// The position doubles as the row id, so ids are not stable across list changes.
		return position;
	}

	/**
	 * A recycled row is reused as is and only its three views are rebound; inflating with attach
	 * false lets the AdapterView add the row itself.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_vip_level, parent, false);
		}
		VipLevel level = list.get(position);
		((ImageView) convertView.findViewById(R.id.member_img)).setImageResource(level.getImg());
		((TextView) convertView.findViewById(R.id.content)).setText(level.getContent());
		((ImageView) convertView.findViewById(R.id.level_img)).setImageResource(level.getLevel_img());
		return convertView;
	}
}
