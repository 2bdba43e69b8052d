package com.zalrezo.gundam.fengwo.ydl.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLHookHeadNewWelfareContract;
import com.zalrezo.gundam.fengwo.ydl.presenter.YDLHookHeadNewWelfarePresenter;

/**
 * The new-user welfare image on the cloud hook head: a tap claims the trial card, and the image
 * goes once the claim is answered.
 */
public class YDLHookHeadNewWelfareView extends ImageView implements YDLHookHeadNewWelfareContract.IView {

    private final YDLHookHeadNewWelfarePresenter mPresenter;

    public YDLHookHeadNewWelfareView(Context context) {
        this(context, null);
    }

    public YDLHookHeadNewWelfareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.fw_ydl_new_welfare);
        mPresenter = new YDLHookHeadNewWelfarePresenter(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.receive();
            }
        });
    }

    public void setImgHide() {
        setVisibility(View.GONE);
    }
}
