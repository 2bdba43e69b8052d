/*
 * A dialog made of one red TextView that acts as its button. The first tap sends a GET with the
 * base request params and the signed-in user's id. getData parses the reply into a ResultWrapper,
 * and uiDataSuccess shows the server's message and sets mAnswered, so the next tap closes the
 * dialog. A network error shows a retry text and leaves mAnswered false, so a later tap sends the
 * request again.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * The red bag (gift): a tap receives it for the signed-in user and shows the server's answer; a
 * tap on the answer closes it.
 */
public class RedBagDialog extends Dialog implements IUIDataListener, IAnalysisJson {
    private final TextView mText;
    /**
     * Stays false until a non-null answer has been parsed; it decides whether a tap sends a
     * request or closes the dialog.
     */
    private boolean mAnswered;

    public RedBagDialog(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setText("红包");
        mText.setTextColor(Color.WHITE);
        mText.setBackgroundColor(0xffd83b2c);
        mText.setGravity(Gravity.CENTER);
        mText.setPadding(80, 120, 80, 120);
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAnswered) {
                    dismiss();
                } else {
                    receive();
                }
            }
        });
        setContentView(mText);
    }

    private void receive() {
        // The query is built as the red-bag address, then the base params, then "UserID=" with the
        // signed-in uid; no context is passed to the helper.
        new ActivityHttpHelper(this, this).sendGetRequest(null, HttpConstants.RECIVER_REDBAG
                + new BaseRequestInfo().toPrames() + "UserID=" + LoginManager.getInstance().getUid(),
                MyValues.getInstance().TIME_OUT);
    }

    @Override
    public Object getData(String json) {
        // The data is parsed as a plain Object, since only the wrapper's message is shown.
        return new Gson().fromJson(json, new TypeToken<ResultWrapper<Object>>() {
        }.getType());
    }

    @Override
    public void uiDataSuccess(Object obj) {
        ResultWrapper<Object> result = (ResultWrapper<Object>) obj;
        // A null result leaves the text and mAnswered unchanged, so the next tap asks the server
        // again.
        if (result != null) {
            mAnswered = true;
            mText.setText(result.getMsg());
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        // mAnswered is left false, so tapping this text retries the request.
        mText.setText("领取失败，请点击重试");
    }

    /**
     * The dialog is returned so the caller can dismiss it or keep hold of it.
     */
    public static RedBagDialog showDialog(Context context) {
        RedBagDialog dialog = new RedBagDialog(context);
        dialog.show();
        return dialog;
    }
}
