/*
 * Fetches a list of image URLs and, for each URL, gets one content view and one tab view from the
 * view. It hands both lists to the pager and reports success. A failed request, or a code other
 * than 1, reports failure; a missing or empty list reports empty. The URLs are kept in mImages so
 * loadImage can later draw the picture for a page. Until a successful reply arrives, loadImage
 * draws nothing.
 */
package com.zalrezo.gundam.vip.presenter;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.zalrezo.gundam.vip.view.inf.IVipInstructionsView;

import java.util.ArrayList;
import java.util.List;

/** Loads the pictures of the VIP privileges and pages them, with a tab each. */
public class VipInstructionsPresenter {
    private final IVipInstructionsView mView;
    private final ActivityHttpHelper mHttpHelper;
    /**
     * Starts empty so loadImage called before a reply simply does nothing.
     */
    private List<String> mImages = new ArrayList<String>();

    public VipInstructionsPresenter(IVipInstructionsView view) {
        mView = view;
        mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object model) {
                ResultWrapper<List<String>> result = (ResultWrapper<List<String>>) model;
                if (result == null || result.getCode() != 1) {
                    mView.loadDataFaild(null);
                } else if (result.getData() == null || result.getData().isEmpty()) {
                    mView.loadDataEmpty(null);
                } else {
                    // Stored before the loop so the pages built below can be filled by loadImage
                    // with their URLs.
                    mImages = result.getData();
                    List<View> contents = new ArrayList<View>();
                    List<View> tabs = new ArrayList<View>();
                    // E.g. three URLs give three content views and three tabs, with index i
                    // matching URL i.
                    for (int i = 0; i < mImages.size(); i++) {
                        contents.add(mView.getAdContentView(i));
                        tabs.add(mView.getTabView(i));
                    }
                    mView.setAdViewPager(contents, tabs);
                    mView.loadDataSuccess(null);
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                mView.loadDataFaild(null);
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return new Gson().fromJson(json, new TypeToken<ResultWrapper<List<String>>>() {
                }.getType());
            }
        });
    }

    public void loadData() {
        mHttpHelper.sendGetRequest(null, HttpConstants.VIP_ADVANCED_PRIVILEGES + new BaseRequestInfo().toPrames(),
                MyValues.getInstance().TIME_OUT);
    }

    /** Shows the picture of page position in iv. */
    public void loadImage(int position, ImageView iv) {
        // Only the upper bound is checked: with 3 images, positions 0 to 2 load, and 3 or more
        // leave iv unchanged.
        if (position < mImages.size()) {
            Glide.with(iv.getContext()).load(mImages.get(position)).into(iv);
        }
    }
}
