/*
 * Shows banners fetched from GetHomeBanner one at a time, in turn. registerEvent creates the HTTP
 * helper once, sends the request and restarts the mSlide runnable. A successful answer with code 1
 * replaces mBanners, resets mIndex to 0 and shows the first image. mSlide moves mIndex on,
 * wrapping round, every SLIDE_DELAY and reposts itself until unRegisterEvent removes it. A tap
 * turns the current banner into an AdBaseInfo and passes it to AdOnClick.
 */
package com.zalrezo.gundam.fengwo.ui.widget.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page banner: shows its banners one after another, every 4 s while registered; a tap
 * runs the banner's command. Hidden while there is no banner.
 */
public class HomePageBannerView extends ImageView {

    private static final long SLIDE_DELAY = 4000L;

    private List<SearchTopInfo> mBanners = new ArrayList<>();
    private int mIndex;
    private ActivityHttpHelper mHttpHelper;

    public HomePageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // The view stays GONE until show finds banners, so taps reach the handler below only while
        // mBanners has an entry at mIndex.
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchTopInfo info = mBanners.get(mIndex);
                AdBaseInfo item = new AdBaseInfo();
                item.Command = info.ExecCommand;
                item.Title = info.Title;
                item.CommandArgs = info.ExecArgs;
                item.From = "首页——轮播图";
                new AdOnClick().adonClick(getContext(), item, 3);
            }
        });
    }

    private final Runnable mSlide = new Runnable() {
        @Override
        public void run() {
            if (!mBanners.isEmpty()) {
                // With 3 banners, mIndex goes 0, 1, 2, 0, and so on.
                mIndex = (mIndex + 1) % mBanners.size();
                show();
            }
            // The runnable is reposted even while the list is empty, so the loop keeps running
            // until the first banners arrive.
            postDelayed(this, SLIDE_DELAY);
        }
    };

    private void show() {
        // Visibility follows whether the list is empty, so a load that returns an empty list hides
        // the banner.
        setVisibility(mBanners.isEmpty() ? GONE : VISIBLE);
        if (!mBanners.isEmpty()) {
            GlideManager.glide(getContext(), this, mBanners.get(mIndex).ImgUrl, R.drawable.game_image_default_9);
        }
    }

    /**
     * Loads the banners and starts the slideshow.
     */
    public void registerEvent() {
        // The helper is made only once and reused by every later registerEvent call.
        if (mHttpHelper == null) {
            mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    ResultWrapper<List<SearchTopInfo>> result = (ResultWrapper<List<SearchTopInfo>>) object;
                    // A failed or malformed answer keeps the old banners and index.
                    if (result != null && result.getCode() == 1 && result.getData() != null) {
                        mBanners = result.getData();
                        mIndex = 0;
                        show();
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtils.dataSwitch(json, new TypeToken<ResultWrapper<List<SearchTopInfo>>>() {
                    });
                }
            });
        }
        try {
            // The request times out after 30 * 1000 = 30000 ms.
            mHttpHelper.sendGetRequest(null, "http://app.vendor.example/api/GetHomeBanner?", 30 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the callback before posting keeps only one pending slide, even when
        // registerEvent is called several times.
        removeCallbacks(mSlide);
        postDelayed(mSlide, SLIDE_DELAY);
    }

    /**
     * Stops the slideshow.
     */
    public void unRegisterEvent() {
        // Banners and index are kept, so the current image stays until the next successful load
        // resets it.
        removeCallbacks(mSlide);
    }
}
