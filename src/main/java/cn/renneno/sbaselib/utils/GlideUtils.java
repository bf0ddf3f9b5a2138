/*
 * Static helpers that pass an image source to Glide, tied to the given Context's lifecycle, and
 * load it into an ImageView. Some helpers crop the image to the view and then round its corners or
 * cut it to a circle. Each call builds its own request, and no state is shared between calls.
 */
package cn.renneno.sbaselib.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 图片加载（Glide）
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Plays the resource as a GIF; a resource that is not a GIF is shown as a still image.
     */
    public static void loadImageGif(Context context, @DrawableRes int resId, ImageView imageView) {
        // The GIF request decodes only animated GIF data. When that decode fails, the error
        // request loads the same resId again as an ordinary drawable, so a still image appears
        // only after the GIF attempt has failed.
        Glide.with(context).asGif().load(resId).error(resId).into(imageView);
    }

    /**
     * 圆角图片，radius 单位 px
     */
    public static void loadImageRound(Context context, String url, ImageView imageView, int radius) {
        // Glide applies transformations in the order given. CenterCrop first scales and crops the
        // bitmap to the view's size, and RoundedCorners then rounds the corners of that cropped
        // result, so the corners sit at the view's edges. With the order reversed, the rounded
        // corners could be cropped away.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /**
     * 圆角图片，加载中和失败时显示 placeholder
     */
    public static void loadImageRound(Context context, String url, ImageView imageView, int radius, @DrawableRes int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadImageCorner(Context context, String url, ImageView imageView, int radius) {
        // Passes every argument unchanged to the four-argument loadImageRound, so both names give
        // identical output.
        loadImageRound(context, url, imageView, radius);
    }

    public static void loadCorImage(Context context, @DrawableRes int resId, ImageView imageView, int radius) {
        // Uses the same crop-then-round chain as loadImageRound, but with a drawable resource as
        // the source instead of a URL.
        Glide.with(context).load(resId).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadImageCircle(Context context, String url, ImageView imageView) {
        // circleCrop centres the image, crops it to its shorter side and masks it to a circle, so
        // a non-square image loses its long edges.
        Glide.with(context).load(url).circleCrop().into(imageView);
    }
}
