/*
 * Each public method picks a Glide RequestManager and options, then passes them to the private
 * load. That method adds the placeholder and starts the request into the view. The Context or
 * Fragment given to Glide.with decides which lifecycle the request follows.
 */
package com.sylelor.dianshijumovie.widget.image;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images by URL through Glide. The placeholder is shown while loading and, as Glide falls
 * back to it, also for a null URL or a failed load.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view, int placeholder) {
        // No transformation beyond what the ImageView's own scale type does.
        load(Glide.with(context), url, view, new RequestOptions(), placeholder);
    }

    /**
     * Ties the request to the fragment's lifecycle.
     */
    public static void load(Fragment fragment, String url, ImageView view, int placeholder) {
        load(Glide.with(fragment), url, view, new RequestOptions(), placeholder);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        // Crops the image to fill the view, cutting off edges that do not fit.
        load(Glide.with(context), url, view, RequestOptions.centerCropTransform(), placeholder);
    }

    public static void loadAvatar(Context context, String url, ImageView view, int placeholder) {
        // Crops the image to a circle.
        load(Glide.with(context), url, view, RequestOptions.circleCropTransform(), placeholder);
    }

    private static void load(RequestManager manager, String url, ImageView view, RequestOptions options, int placeholder) {
        // The placeholder is added to the options on each call, and into(view) cancels any earlier
        // request still aimed at the same view.
        manager.load(url).apply(options.placeholder(placeholder)).into(view);
    }
}
