/*
 * Runs a bottom tab bar. Each MainBottomImage becomes a tab of equal width with an icon and a
 * name, and isCheckMap records, by position, which tabs are checked. A checked tab shows img1 with
 * red text; an unchecked one shows img with gray1 text. Every bind also calls getNewMsg, which
 * posts a count request when the user is logged in. The response then shows or hides a new-message
 * count on the tab whose item is isVisiable, using the holder and position saved during binding.
 * Taps go to the OnItemClickListener the caller sets.
 */
package com.talvonex.bc.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.talvonex.bc.R;
import com.talvonex.bc.enty.MainBottomImage;
import com.talvonex.bc.network.MQuery;
import com.talvonex.bc.network.NetAccess;
import com.talvonex.bc.network.NetResult;
import com.talvonex.bc.network.Urls;
import com.talvonex.bc.utils.DensityUtil;
import com.talvonex.bc.utils.ImageUtils;
import com.talvonex.bc.utils.ScreenUtil;
import com.talvonex.bc.utils.Token;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainBottomImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NetAccess.NetAccessListener{
    private List<MainBottomImage> list;
    /**
     * Every position that gets bound needs an entry here, because onBindViewHolder unboxes the
     * Boolean for it directly.
     */
    public Map<Integer,Boolean> isCheckMap=new HashMap<>();
    private Activity activity;
    public MainBottomImageAdapter(Activity activity, List<MainBottomImage> list) {
        this.activity=activity;
        this.list=list;
        configCheckMap(false);
    }

    /**
     * Sets positions 1 to size-1 to bool and then forces position 0 to true, so the first tab is
     * checked whatever bool is. With bool true every tab ends up checked; with an empty list only
     * key 0 is added.
     */
    public void configCheckMap(boolean bool){
        for (int i = 1; i < list.size(); i++) {
            isCheckMap.put(i,bool);
        }
        isCheckMap.put(0,true);
    }

    /**
     * Leaves exactly one position checked, or none if position is outside 0 to size-1. Nothing is
     * redrawn until the rows are bound again.
     */
    public void setTrue(int position){
        for (int i = 0; i < list.size(); i++) {
            if (i==position) {
                isCheckMap.put(i, true);
            }else{
                isCheckMap.put(i, false);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_main_bottom, parent,false);
        return new MyHolder(v);
    }

    /**
     * mViewHolder and mPos hold the message tab from its latest bind. mIsCallback turns true after
     * the first successful response; from then on each bind sets the badge visibility from
     * isVisiable.
     */
    private RecyclerView.ViewHolder mViewHolder;
    private boolean mIsCallback = false;
    private int mPos;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder){
            // The message tab's holder and position are kept, so the count response updates that
            // row whichever tab was bound last.
            if (list.get(position).isVisiable()) {
                mPos = position;
                mViewHolder = holder;
            }
            ImageUtils.setImage(activity, list.get(position).getImg1(), ((MyHolder) holder).img);
            ((MyHolder) holder).name.setText(list.get(position).getName());
            if (isCheckMap.get(position)){
                ImageUtils.setImage(activity, list.get(position).getImg1(), ((MyHolder) holder).img);
                ((MyHolder) holder).name.setTextColor(activity.getResources().getColor(R.color.red));
            }else{
                ImageUtils.setImage(activity, list.get(position).getImg(), ((MyHolder) holder).img);
                ((MyHolder) holder).name.setTextColor(activity.getResources().getColor(R.color.gray1));
            }

            // Until a response has arrived, the badge keeps the layout's default visibility, or
            // whatever a recycled holder last showed.
            if(mIsCallback){
                if(list.get(position).isVisiable()){
                    ((MyHolder) holder).mTvNewMsgNum.setVisibility(View.VISIBLE);
                }else{
                    ((MyHolder) holder).mTvNewMsgNum.setVisibility(View.GONE);
                }
            }

            // A request goes out on every bind, so binding five tabs while logged in sends five
            // count requests.
            getNewMsg();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        LinearLayout ly;
        TextView name;
        ImageView img;
        TextView mTvNewMsgNum;
        public MyHolder(View view) {
            super(view);
            mTvNewMsgNum = (TextView) view.findViewById(R.id.tv_msg_num);
            ly=(LinearLayout) view.findViewById(R.id.ly);
            name=(TextView) view.findViewById(R.id.name);
            img=(ImageView) view.findViewById(R.id.img);
            ViewGroup.LayoutParams lp=ly.getLayoutParams();
            // For example, a 1080 px screen with 5 items gives each tab 216 px.
            lp.width=ScreenUtil.getScreenWidth(activity)/list.size();
            lp.height=ViewGroup.LayoutParams.MATCH_PARENT;
            ly.setLayoutParams(lp);
            ViewGroup.LayoutParams lp1 = img.getLayoutParams();
            // The icon is a fixed 23 dp square, converted to pixels for the current screen
            // density.
            lp1.width = DensityUtil.dip2px(activity, 23);
            lp1.height = DensityUtil.dip2px(activity, 23);
            img.setLayoutParams(lp1);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives RecyclerView's NO_POSITION (-1) when the holder's position
            // is not known. If no listener has been set, taps are ignored.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }


    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A fresh MQuery is made for each call. Nothing is sent unless Token.isLogin() is true, and
     * the request carries getNewToken under the "number" flag.
     */
    private void getNewMsg(){
        MQuery mq = new MQuery(activity);
        if(Token.isLogin()){
            HashMap<String,String> map=new HashMap<>();
            map.put("token",Token.getNewToken());
            mq.request().setParams3(map).setFlag("number").byCachePost(Urls.getCount,this);
        }
    }

    /**
     * mIsCallback is set on any successful response before the flag is checked. For "number", the
     * badge is updated only if the item at mPos is isVisiable: an is_new of "1" shows the data's
     * count, and any other value hides the badge.
     */
    @Override
    public void onAccessComplete(boolean access, String info, VolleyError error, String flag) {
        if (NetResult.isSuccess(activity, access, info, error)){
            mIsCallback = true;
            if(flag.equals("number")){
                JSONObject jsonObjectData=JSONObject.parseObject(info).getJSONObject("data");
                String isHasNewMsg = jsonObjectData.getString("is_new");
                if(list.get(mPos).isVisiable()){
                    if(isHasNewMsg.equals("1")){
                        ((MyHolder) mViewHolder).mTvNewMsgNum.setVisibility(View.VISIBLE);
                        ((MyHolder) mViewHolder).mTvNewMsgNum.setText(jsonObjectData.getString("count"));
                    }else{
                        ((MyHolder) mViewHolder).mTvNewMsgNum.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
