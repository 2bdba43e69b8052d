/*
 * Shows the news flash picture from ImgUrl through the shared ImageLoader.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.gundam.model.TopicNewsFlash;

/** A topic header showing the topic's news flash picture. */
public class CloudHookHeadNewsView extends ImageView {

    public CloudHookHeadNewsView(Context context, TopicNewsFlash newsFlash) {
        super(context);
        // Lets the view's bounds follow the picture's aspect ratio.
        setAdjustViewBounds(true);
        ImageLoader.getInstance().displayImage(newsFlash.ImgUrl, this);
    }
}
