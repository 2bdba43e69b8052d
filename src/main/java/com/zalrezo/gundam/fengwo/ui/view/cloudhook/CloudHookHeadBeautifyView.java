/*
 * Shows the skins icon from BeautifyIco through the shared ImageLoader and keeps the topic id in a
 * field.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.gundam.model.BeautityInfo;

/** A topic header showing the icon of the topic's skins. */
public class CloudHookHeadBeautifyView extends ImageView {
    private final long mTopicId;

    public CloudHookHeadBeautifyView(Context context, BeautityInfo info, long topicId) {
        super(context);
        mTopicId = topicId;
        // Lets the view's bounds follow the loaded image's aspect ratio.
        setAdjustViewBounds(true);
        ImageLoader.getInstance().displayImage(info.BeautifyIco, this);
    }
}
