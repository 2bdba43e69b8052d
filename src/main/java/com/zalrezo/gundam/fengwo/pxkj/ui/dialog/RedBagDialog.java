package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** The red bag (gift) notice; a tap closes it. */
public class RedBagDialog extends Dialog {

    public RedBagDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText("红包");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xffd83b2c);
        text.setGravity(Gravity.CENTER);
        text.setPadding(80, 120, 80, 120);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(text);
    }

    public static RedBagDialog showDialog(Context context) {
        RedBagDialog dialog = new RedBagDialog(context);
        dialog.show();
        return dialog;
    }
}
