/*
 * Feedback form with content and phone fields, a title label, and back and commit buttons.
 * initViews binds the views, shows the title, wires both buttons to JniLib, and creates the
 * ActivityHttpHelper. toCommitReservationInfo posts the content, phone, user ID and firmware
 * version, so initViews must run before any submit. The static accessors expose the two fields,
 * the title and the submit method. isPhoneNumberValid is a standalone static check.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.util.TelephoneUtil;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbacksActivity extends BaseLocalActivity {
    private ImageView back;
    private TextView conmit;
    private EditText content;
    private String title;
    private TextView texttitle;
    private EditText phont;
    private ActivityHttpHelper mActivityHttpHelper;

    /**
     * Static bridges that give outside code the two inputs, the title and the submit method.
     */
    static EditText access$000(FeedbacksActivity activity) {
        return activity.content;
    }

    static EditText access$100(FeedbacksActivity activity) {
        return activity.phont;
    }

    static String access$200(FeedbacksActivity activity) {
        return activity.title;
    }

    static void access$300(FeedbacksActivity activity, String title, String content, String userphone) {
        activity.toCommitReservationInfo(title, content, userphone);
    }

    /**
     * 检测手机号是否合法
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        boolean isValid = false;
        // Matches 3+3+5 digits. The companion pattern matches 3+4+4. Each allows an optional
        // parenthesis on either side of the first group and one optional space or dash between
        // groups.
        String expression1 = "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$";
        String expression2 = "^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$";
        CharSequence inputStr = phoneNumber;
        Pattern pattern1 = Pattern.compile(expression1);
        Matcher matcher1 = pattern1.matcher(inputStr);

        Pattern pattern2 = Pattern.compile(expression2);
        Matcher matcher2 = pattern2.matcher(inputStr);
        // An 11-digit string such as "12345678901" fits both patterns. "123-4567-8901" fits only
        // the 3+4+4 form, and "12345" fits neither. A null input makes matcher throw.
        if (matcher1.matches() || matcher2.matches()) {
            isValid = true;
        }
        return isValid;
    }

    private void initViews() {
        texttitle = (TextView) findViewById(R.id.texttitle);
        back = (ImageView) findViewById(R.id.btn_back);
        // If title is null, the label shows empty text.
        texttitle.setText(title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 70);
            }
        });

        content = (EditText) findViewById(R.id.content);
        phont = (EditText) findViewById(R.id.phone_number);
        conmit = (TextView) findViewById(R.id.config_but);
        conmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 71);
            }
        });

        // Built last in initViews, so the commit button works only after this method has run.
        mActivityHttpHelper = new ActivityHttpHelper(
                new IUIDataListener() {
                    @Override
                    public void uiDataError(VolleyError arg0) {
                        JniLib.cV(this, arg0, 72);
                    }

                    @Override
                    public void uiDataSuccess(Object obj) {
                        JniLib.cV(this, obj, 73);
                    }
                },
                new IAnalysisJson() {
                    @Override
                    public Object getData(String json) {
                        return JniLib.cL(this, json, 74);
                    }
                }
        );
    }

    private void toCommitReservationInfo(String title, String content,
                                         String userphone) {
        HashMap<String, String> mParams = new HashMap<String, String>();
        try {
            BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
            String url = "http://app.service.example/api/GameFeedBack?" + baseRequestInfo.toPrames();
            mParams.put("UserId", "" + LoginManager.getInstance().getUid());
            // GameName is always sent empty.
            mParams.put("GameName", "");
            mParams.put("Content", content);
            mParams.put("UserPhone", userphone);
            mParams.put("SysVersion", TelephoneUtil.getFirmWareVersion());
            // Sent with TIME_OUT, whereas the other feedback screen uses TIME_OUT2.
            mActivityHttpHelper.sendPostRequest(FeedbacksActivity.this, url, mParams, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Failures are printed and nothing is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 75);
    }
}
