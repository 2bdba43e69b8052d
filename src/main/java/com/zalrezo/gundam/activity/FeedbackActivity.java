/*
 * Feedback form with a text area, a QQ field, a length label and a commit button.
 * initDataBeforView reads an optional title from the intent, and initActionBar falls back to a
 * default string. initData builds the ActivityHttpHelper, whose listener and parser hand off to
 * JniLib, as do the commit click and text watcher. The static accessors expose the keyboard
 * hiding, both fields, submission and the length label to that outside code. commitComment POSTs
 * the form and device details and needs initData to have run first.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.util.TelephoneUtil;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import java.util.HashMap;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseLocalActionbarActivity {

    private final int maxLength = 140;

    /**
     * 提交
     */
    private TextView commit;
    /**
     * 字数显示的TextView
     */
    private TextView txLength;
    /**
     * 输入的Edittext
     */
    private EditText feedBackInfo;
    /**
     * 手机的qq号
     */
    private EditText qqEdit;
    /**
     * Created in initData; commitComment depends on it.
     */
    private ActivityHttpHelper mActivityHttpHelper;
    /**
     * Null when the intent has no "feedbackTitle" extra.
     */
    private String titleName;

    /**
     * Static bridges that let code outside the instance reach these private members.
     */
    static void access$000(FeedbackActivity activity) {
        activity.closeInputMethod();
    }

    static EditText access$100(FeedbackActivity activity) {
        return activity.feedBackInfo;
    }

    static EditText access$200(FeedbackActivity activity) {
        return activity.qqEdit;
    }

    static void access$300(FeedbackActivity activity, String feedBackInfo, String qqNum) {
        activity.commitComment(feedBackInfo, qqNum);
    }

    static TextView access$400(FeedbackActivity activity) {
        return activity.txLength;
    }

    /**
     * 提交评论的意见
     */
    private void commitComment(String feedBackInfo, String qqNum) {
        // Sent as the POST form body, with keys matching the server's field names.
        HashMap<String, String> mParams = new HashMap<String, String>();
        try {
            BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
            // The query string carries whatever toPrames builds, while the feedback itself travels
            // in the body.
            String url = "http://app.service.example/api/FeedBack?" + baseRequestInfo.toPrames();
            // Concatenating with "" turns the user ID into a String whatever its type.
            mParams.put("UserId", "" + LoginManager.getInstance().getUid());
            mParams.put("UserName", LoginManager.getInstance().getNickName());
            mParams.put("FeedBackInfo", feedBackInfo);
            mParams.put("AppVersion", UpDateVersionUtil.getPackageVersionName(this,
                    BaseApplication.getInstance().getPackageName()));
            // Firmware version and device model let the server tell which phone sent the report.
            mParams.put("SysVersion", TelephoneUtil.getFirmWareVersion());
            mParams.put("TelType", TelephoneUtil.getMachineName());
            mParams.put("QQ", qqNum);
            // Uses TIME_OUT2, whereas the list screens use TIME_OUT.
            mActivityHttpHelper.sendPostRequest(FeedbackActivity.this, url, mParams, MyValues.getInstance().TIME_OUT2);
        } catch (Exception e) {
            // Any failure while gathering parameters is printed and no request is sent.
            e.printStackTrace();
        }
    }

    private void closeInputMethod() {
        try {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The resulting exception is
            // caught and printed, and the keyboard stays as it is.
            manager.hideSoftInputFromWindow(FeedbackActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 69);
    }

    @Override
    public void initDataBeforView() {
        // Read before the views and action bar are built so initActionBar can use it.
        titleName = getIntent().getStringExtra("feedbackTitle");
    }

    @Override
    public void initData() {
        // If commitComment ran before this, the null helper would throw inside its try and the
        // submission would be dropped silently.
        mActivityHttpHelper = new ActivityHttpHelper(
                new IUIDataListener() {
                    @Override
                    public void uiDataError(VolleyError arg0) {
                        JniLib.cV(this, arg0, 62);
                    }

                    @Override
                    public void uiDataSuccess(Object obj) {
                        JniLib.cV(this, obj, 63);
                    }
                },
                new IAnalysisJson() {
                    @Override
                    public Object getData(String json) {
                        return JniLib.cL(this, json, 64);
                    }
                }
        );
    }

    @Override
    public void initListener() {
        // Listeners attach to views from initView, so initView must run first.
        commit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 65);
            }
        });

        feedBackInfo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                JniLib.cV(this, s, start, before, count, 68);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                JniLib.cV(this, s, start, count, after, 67);
            }

            @Override
            public void afterTextChanged(Editable s) {
                JniLib.cV(this, s, 66);
            }
        });

    }

    @Override
    public void initView() {
        commit = (TextView) findViewById(R.id.commit);
        txLength = (TextView) findViewById(R.id.tx_length);
        feedBackInfo = (EditText) findViewById(R.id.content);
        qqEdit = (EditText) findViewById(R.id.qqEdit);
    }

    @Override
    public void initActionBar() {
        // Covers both a missing extra and an empty one.
        if (TextUtils.isEmpty(titleName)) {
            titleName = getString(R.string.and_timely_feedback_to_us);
        }
        ActionBarFactory mBarFactory = new ActionBarFactory();
        // No click listener is passed for the bar.
        mBarFactory.initActionbarForUnRight(this, titleName, null);
    }
}
