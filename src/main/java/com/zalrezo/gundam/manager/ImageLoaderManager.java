package com.zalrezo.gundam.manager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** The image loader's display options of the app. */
public class ImageLoaderManager {

    /** Shows resId while loading and when there is no picture or it fails; caches in memory and on disk. */
    public static DisplayImageOptions getDisplayImageOptions(int resId) {
        return new DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId)
                .showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true).build();
    }
}
