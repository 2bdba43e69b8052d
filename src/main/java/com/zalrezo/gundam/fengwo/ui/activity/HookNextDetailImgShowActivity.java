/*
 * Shows one screenshot from the "url" extra in a zoomable PhotoViewImg, optionally rotated by the
 * "rotateRotationAngle" extra. With no rotation, Glide loads the address straight into the view.
 * Otherwise GetImageCacheTask first downloads the full-size file on a background thread and hands
 * onPostExecute the local path, or the original address if the download fails. Glide's outcomes go
 * to requestListener and taps on the photo go to the tap listener, and both run through JniLib.
 * initView must run before initListener, since the tap listener is set on mImg.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bangcle.andjni.JniLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ui.widget.PhotoViewImg;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.imgAttacher.PhotoViewAttacher;
import com.zalrezo.util.ToastUtil;

import java.io.File;

/**
 * 画面显示-查看截图
 */
public class HookNextDetailImgShowActivity extends BaseLocalActionbarActivity {
    private PhotoViewImg mImg;
    private String url;
    /**
     * Degrees read from the intent; it is 0 when the extra is absent, and 0 selects the direct
     * Glide load.
     */
    private float rotateRotationAngle;
    /**
     * Used only by the direct Glide load; each callback returns a boolean from JniLib, and Glide
     * treats true as the listener having handled the result itself.
     */
    private RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return JniLib.cZ(this, e, model, target, isFirstResource, 393);
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return JniLib.cZ(this, resource, model, target, isFromMemoryCache, isFirstResource, 394);
        }
    };

    // The body of this method runs in native code.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 397);
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        rotateRotationAngle = getIntent().getFloatExtra("rotateRotationAngle", 0);

        mImg = (PhotoViewImg) findViewById(R.id.activity_hook_next_detail_img_show_img);

        // An empty or missing address only raises a toast; the code below still runs and passes
        // the same url to Glide or to the task.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(BaseApplication.getInstance(), "截图获取失败");
        }

        // Exact float comparison: only an angle of exactly 0, such as the default, takes this
        // branch, while 90 or 0.5 goes to the background task.
        if (rotateRotationAngle == 0) {
            // On this path AutoRotateTransformation receives 0, and fitCenter and the error
            // drawable apply only to this path.
            Glide.with(BaseApplication.getInstance())
                    .load(url)
                    .listener(requestListener)
                    .fitCenter()
                    .bitmapTransform(new GlideManager.AutoRotateTransformation(BaseApplication.getInstance(), rotateRotationAngle))
                    .error(R.drawable.hook_load_img_error)
                    .into(mImg);
        } else {
            // Rotated images are downloaded first, so onPostExecute receives a local file path
            // instead of the remote address.
            new GetImageCacheTask().execute(url);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mImg.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                JniLib.cV(this, view, x, y, 395);
            }
        });
    }

    /**
     * 下载图片到本地缓存，返回缓存文件路径（失败时返回原地址）
     */
    class GetImageCacheTask extends AsyncTask<String, Void, String> {

        public GetImageCacheTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            // Only params[0] is used, and it is also the fallback result.
            String imgUrl = params[0];
            try {
                // Integer.MIN_VALUE for both sides requests the original size, and get() blocks
                // this background thread until the file is ready or the load fails.
                File file = Glide.with(BaseApplication.getInstance()).load(imgUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                if (file != null) {
                    imgUrl = file.getAbsolutePath();
                }
            } catch (Exception e) {
                // Any failure, including interruption, is only logged, and imgUrl keeps the remote
                // address.
                e.printStackTrace();
            }
            return imgUrl;
        }

        @Override
        protected void onPostExecute(String absolutePath) {
            // Runs on the main thread with either the cached file's absolute path or the unchanged
            // address.
            JniLib.cV(this, absolutePath, 396);
        }
    }
}
