/*
 * Fills each InvitedFriend row of a BaseQuickAdapter list, using the layout given to the
 * constructor, with the nickname, the phone, the count followed by 单, and the returnf amount
 * followed by 元.
 */
package com.talvonex.bc.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonex.bc.R;
import com.talvonex.bc.enty.InvitedFriend;

import java.util.List;

public class InvitedFriendsRankAdapter extends BaseQuickAdapter<InvitedFriend,BaseViewHolder> {
    public InvitedFriendsRankAdapter(@LayoutRes int layoutResId, @Nullable List<InvitedFriend> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitedFriend item) {
        helper.setText(R.id.user_name,item.getNickname());
        helper.setText(R.id.user_phone,item.getPhone());
        // The count is joined as text, so a count of 3 shows as "3单".
        helper.setText(R.id.count,item.getCount()+"单");
        helper.setText(R.id.money,item.getReturnf()+"元");
    }
}
