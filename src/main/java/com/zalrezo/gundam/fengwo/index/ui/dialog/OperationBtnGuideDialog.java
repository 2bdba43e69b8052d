package com.zalrezo.gundam.fengwo.index.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

/**
 * mark：气泡引导告知dialog
 */
public class OperationBtnGuideDialog extends CommonDialog
{
    private CheckBox mCkbNoRemind;
    private TextView mTxtIKnow;
    private TextView mTxtCheckWeb;
    /**
     * Shared by all callers; it holds the instance most recently created by showDialog, or null
     * after dismissDialog or the dismiss listener clears it.
     */
    private static OperationBtnGuideDialog dialog = null;
    private Activity mParentActivity;
    private TopicInfo mTopicInfo;

    public OperationBtnGuideDialog(Context context, TopicInfo topicInfoParam)
    {
        super(context, R.style.NoTitleDialog);
        // The parent activity is used by dismiss to check whether it is finishing, and by both
        // click handlers to start the next screen.
        mParentActivity = (Activity) context;
        mTopicInfo = topicInfoParam;
    }

    public static void showDialog(Context context, TopicInfo topicInfo)
    {
        if (dialog == null)
        {
            dialog = new OperationBtnGuideDialog(context, topicInfo);
        } else
        {
            dismissDialog();
            dialog = new OperationBtnGuideDialog(context, topicInfo);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface d)
            {
                // The dismiss callback of an earlier instance can run after showDialog has already
                // stored a newer one, so the reference is cleared only when it still points at the
                // dialog that was dismissed.
                if (dialog == d)
                {
                    dialog = null;
                }
            }
        });
        // A freshly constructed dialog is not yet showing, so this always calls show here.
        if (!dialog.isShowing())
            dialog.show();
    }

    public static void dismissDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            // The reference is dropped even when dismiss skipped closing the window because the
            // parent activity was finishing.
            dialog = null;
        }
    }

    @Override
    public void dismiss()
    {
        // When the parent activity is finishing, no window dismiss is attempted on it.
        if (mParentActivity != null && !mParentActivity.isFinishing())
        {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView()
    {
        this.setContentView(R.layout.dialog_operation_btn_guide);
        // The int is an ARGB color value used as the window background behind the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(-1879048192));
        // The dim layer covers the whole window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCkbNoRemind = (CheckBox) findViewById(R.id.dialog_operation_btn_guide_ckb_no_remind);
        mTxtIKnow = (TextView) findViewById(R.id.dialog_operation_btn_guide_txt_i_know);
        mTxtCheckWeb = (TextView) findViewById(R.id.dialog_operation_btn_guide_txt_check_web);
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initListener()
    {
        mTxtIKnow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both branches write the key, so leaving the box unchecked resets an earlier true
                // back to false. TopicRunNoticeDialog reads this same key to decide whether to
                // show this guide at all.
                if (mCkbNoRemind.isChecked())
                {//点击checkbox
                    SharepreferenceUtils.setSharePreferencesToBoolean("operation_btn_guide_checkbox", true);
                } else
                {
                    SharepreferenceUtils.setSharePreferencesToBoolean("operation_btn_guide_checkbox", false);
                }
                // The dialog is closed before the manager is set up and the screen-capture
                // activity is started.
                OperationBtnGuideDialog.dismissDialog();
                PXKJScriptBtnRunManager.getInstance().setmActivity(mParentActivity);
                PXKJScriptBtnRunManager.getInstance().setmTopicInfo(mTopicInfo);
                // With request code 2 the result goes to the parent activity's onActivityResult,
                // not to this dialog.
                mParentActivity.startActivityForResult(new Intent(mParentActivity, ForScreenShotActivity.class), 2);
            }
        });
        mTxtCheckWeb.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                IntentUtil.toFWSafeAuthenticationWebActivity(mParentActivity);
                // The preference is not written on this path, so the guide is shown again on the
                // next run.
                OperationBtnGuideDialog.dismissDialog();
            }
        });
    }
}
