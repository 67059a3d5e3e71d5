package com.talvonex.bc.network;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Chained helper over one view of an activity: pick it with id(), then set text, click listener,
 * adapter or image. request() starts a new network request.
 */
public class MQuery {
    private final Activity activity;
    private View view;

    public MQuery(Activity activity) {
        this.activity = activity;
    }

    public MQuery id(int id) {
        view = activity.findViewById(id);
        return this;
    }

    public MQuery id(View view) {
        this.view = view;
        return this;
    }

    public MQuery text(String text) {
        ((TextView) view).setText(text);
        return this;
    }

    public MQuery clicked(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    public MQuery adapter(ListAdapter adapter) {
        ((AbsListView) view).setAdapter(adapter);
        return this;
    }

    public MQuery image(int resId) {
        ((ImageView) view).setImageResource(resId);
        return this;
    }

    public NetAccess request() {
        return new NetAccess(activity);
    }
}
