/*
 * Binds a list of HomeGrid entries to grid cells that show an image and a title, and makes each
 * cell open a screen picked by its position. getView inflates item_home_grid only when no recycled
 * view is passed in, and keeps the looked-up views in a ViewHolder stored as the view's tag. It
 * then loads the image with Glide and sets the title through MQuery. Taps on positions 0, 2 and 3
 * open HighReturnActivity with different title and type extras, position 1 opens BrandActivity,
 * position 4 opens MallReturnActivity, and any other position does nothing.
 */
package com.talvonex.bc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvonex.bc.R;
import com.talvonex.bc.enty.HomeGrid;
import com.talvonex.bc.network.MQuery;
import com.talvonex.bc.ui.BrandActivity;
import com.talvonex.bc.ui.HighReturnActivity;
import com.talvonex.bc.ui.MallReturnActivity;

import java.util.List;

public class HomeGridAdapter extends BaseAdapter{
	private List<HomeGrid> list;
	Activity activity;
	ViewHolder holder;
	MQuery mq;
	public HomeGridAdapter(List<HomeGrid> list, Activity activity) {
		this.list = list;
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
		// A new holder and MQuery are made on every call; when a recycled view comes in, the new
		// holder is dropped in favour of the one kept in its tag.
		holder = new ViewHolder();
		mq=new MQuery(activity);
		if (convertView == null) {
			convertView=LayoutInflater.from(activity).inflate(R.layout.item_home_grid, parent,false);
			holder.img=(ImageView) convertView.findViewById(R.id.img);
			holder.text=(TextView) convertView.findViewById(R.id.home_title);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		Glide.with(activity).load(list.get(position).getImg()).dontAnimate().into(holder.img);
		mq.id(holder.text).text(list.get(position).getName());
		
		
		// The listener is set again on every bind, so a recycled cell always reacts for the
		// position it shows now and not for the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// These are separate ifs, but the position tests cannot overlap, so at most one
				// screen opens per tap; positions 0, 2 and 3 differ only in their title, type_one
				// and type_two extras.
				if(position==0) {
					Intent intent = new Intent(activity, HighReturnActivity.class);
					intent.putExtra("title", "超高返");
					intent.putExtra("type_one", "3");
					intent.putExtra("type_two", "1");
					intent.putExtra("item", "0");
					activity.startActivity(intent);
				}
				if(position==1) {
					activity.startActivity(new Intent(activity, BrandActivity.class));
				}
				if(position==2) {
					Intent intent = new Intent(activity, HighReturnActivity.class);
					intent.putExtra("title", "9块9");
					intent.putExtra("type_one", "1");
					intent.putExtra("type_two", "2");
					intent.putExtra("item", "0");
					activity.startActivity(intent);
				}
				if(position==3) {
					Intent intent = new Intent(activity, HighReturnActivity.class);
					intent.putExtra("title", "天天特价");
					intent.putExtra("type_one", "7");
					intent.putExtra("type_two", "3");
					intent.putExtra("item", "0");
					activity.startActivity(intent);
				}
				if(position==4) {
					Intent intent=new Intent(activity, MallReturnActivity.class);
					activity.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView text;
	}
}
