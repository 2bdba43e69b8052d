package com.zalrezo.gundam.tools.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

/** Loads images from a URL into image views through Glide. */
public class GlideManager {

    public static void glide(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /** As glide, showing placeholder while loading and when the image can't be had. */
    public static void glide(Context context, ImageView view, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** Loads the image turned by angle degrees. */
    public static void glideAutoRotate(Context context, ImageView view, String url, float angle,
                                       int placeholder, RequestListener<String, GlideDrawable> listener) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).listener(listener)
                .bitmapTransform(new AutoRotateTransformation(context, angle)).into(view);
    }

    /** Turns a bitmap by a fixed angle. */
    public static class AutoRotateTransformation extends BitmapTransformation {
        private final float angle;

        public AutoRotateTransformation(Context context, float angle) {
            super(context);
            this.angle = angle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(),
                    matrix, true);
        }

        @Override
        public String getId() {
            return "AutoRotateTransformation" + angle;
        }
    }
}
