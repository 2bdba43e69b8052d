/*
 * Builds a single-choice list of card names and keeps the chosen index while the dialog is open.
 * Start reads that index and refuses a card marked Empty with a toast. Otherwise it updates the
 * check flags in the caller's own list and hands the card to the listener.
 */
package com.zalrezo.gundam.fengwo.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.util.ToastUtil;

import java.util.List;

/**
 * Chooses the billing card an order runs on; a card the user does not have (Empty) can't be
 * chosen.
 */
public class CloudPhoneCardOrderDialog {

    public interface OnCloudPhoneListener {
        void onStartGame(CardOrderInfo item);
    }

    public static AlertDialog showDialog(final Context context, final List<CardOrderInfo> cards, final OnCloudPhoneListener listener) {
        String[] names = new String[cards.size()];
        int checked = 0;
        // With no card checked the first row is preselected; with checks on rows 0 and 2, row 2 is
        // preselected, because the last match wins.
        for (int i = 0; i < cards.size(); i++) {
            names[i] = cards.get(i).CardName;
            if (cards.get(i).check) {
                checked = i;
            }
        }
        // A one-element array is used because the click listener must change a value captured from
        // this method.
        final int[] choice = {checked};
        return new AlertDialog.Builder(context)
                .setTitle(R.string.cloud_choose_card)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choice[0] = which;
                    }
                })
                .setPositiveButton(R.string.cloud_start, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CardOrderInfo card = cards.get(choice[0]);
                        if (card.Empty) {
                            ToastUtil.showToast(context, context.getString(R.string.cloud_card_empty));
                            // AlertDialog still dismisses after a positive-button click, so the
                            // user has to reopen the dialog to pick another card.
                            return;
                        }
                        for (CardOrderInfo c : cards) {
                            // The comparison is by reference, so exactly the chosen object gets
                            // check true and is preselected next time.
                            c.check = c == card;
                        }
                        listener.onStartGame(card);
                    }
                })
                .show();
    }
}
