/*
 * Loads the image string into the view with Glide tied to the activity's lifecycle, shown without
 * Glide's fade-in.
 */
package com.talvonex.bc.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {
    public static void setImage(Activity activity, String url, ImageView img) {
        Glide.with(activity).load(url).dontAnimate().into(img);
    }
}
