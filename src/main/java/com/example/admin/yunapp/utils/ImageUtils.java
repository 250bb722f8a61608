/*
 * Loads images into ImageViews with Glide: circle-cropped avatars whose placeholder and error
 * drawable depend on the xb argument, and plain images with a placeholder supplied by the caller.
 * Every public method first asks with() for a RequestManager and skips the load when it returns
 * null.
 */
package com.example.admin.yunapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.example.admin.yunapp.R;

/**
 * 图片加载(Glide)
 */
public class ImageUtils {

    /**
     * 圆形头像, 按性别显示默认头像
     */
    public static void displayCircle(Context context, ImageView imageView, String url, String xb) {
        RequestManager manager = with(context, imageView);
        if (manager != null) {
            // An empty url is loaded as null, so Glide shows the error drawable, which here is the
            // default avatar.
            manager.load(TextUtils.isEmpty(url) ? null : url).apply(circleOptions(xb)).into(imageView);
        }
    }

    public static void displayCircle(Context context, ImageView imageView, Bitmap bitmap, String xb) {
        RequestManager manager = with(context, imageView);
        if (manager != null) {
            manager.load(bitmap).apply(circleOptions(xb)).into(imageView);
        }
    }

    public static void display(Context context, ImageView imageView, String url, int placeholderRes) {
        RequestManager manager = with(context, imageView);
        if (manager != null) {
            manager.load(TextUtils.isEmpty(url) ? null : url)
                    .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                    .into(imageView);
        }
    }

    private static RequestOptions circleOptions(String xb) {
        // Only the exact string "女" selects women_avatar; null or any other value gets man_avatar.
        int avatar = "女".equals(xb) ? R.drawable.women_avatar : R.drawable.man_avatar;
        return new RequestOptions().circleCrop().placeholder(avatar).error(avatar);
    }

    /**
     * 页面已关闭时返回null, 不再加载
     */
    private static RequestManager with(Context context, ImageView imageView) {
        if (context == null) {
            // A null context falls back to the ImageView's own context.
            context = imageView.getContext();
        }
        // Glide.with throws for a destroyed Activity, so loads for a closing page are dropped
        // here.
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        return Glide.with(context);
    }
}
