package com.zalrezo.gundam.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Picture helpers for posting: shrinking, square crops and encoding for upload. */
public class ImageUtil {
    /** Pictures are shrunk until neither side exceeds this many pixels. */
    private static final int MAX_SIDE = 1280;
    private static ImageUtil sInstance;

    public static synchronized ImageUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImageUtil();
        }
        return sInstance;
    }

    /** The picture at path, decoded at a power-of-two scale so that no side exceeds MAX_SIDE. */
    public Bitmap getSmallBitmap(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The centre square of bitmap, scaled to edge x edge pixels. */
    public Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edge) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, edge, edge, true);
    }

    /** The bitmap as WebP, Base64-encoded; null when it cannot be compressed. */
    public String convertIconToStringForWebP(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.WEBP, 80, out)) {
            return null;
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
