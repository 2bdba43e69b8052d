package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalrezo.gundam.R;

/** Tells the user that the fengwo account was registered; the button closes it. */
public class FengwoLoginSuccActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengwo_login_succ);
        findViewById(R.id.fengwo_login_succ_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
