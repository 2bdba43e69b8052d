/*
 * Checks the bank-code mapping inside ThirdWXPay's prepay task. PAY_WX_BACODE_APP gives
 * PAY_WX_APP, PAY_ZFB_BACODE_APP gives PAY_ZFB_APP, and any other code, null included, gives an
 * empty string.
 */
package com.zalrezo.gundam.utils.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lcardy.pay.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The third-party pay request: the bank code of the order picks the trade type. */
@RunWith(RobolectricTestRunner.class)
public class ThirdWXPayTest {

    @Test
    public void bankCodePicksTheTradeTypeAndAnUnknownOnePicksNone() {
        ThirdWXPay pay = new ThirdWXPay(Robolectric.buildActivity(Activity.class).setup().get());
        Map<String, String> order = new HashMap<String, String>();
        order.put("pamount", "30.00");
        order.put("orderno", "A1001");
        // GetPrepayIdTask is an inner class, so it is built through a ThirdWXPay instance; it is
        // only built and never run, so no request goes to the URL.
        ThirdWXPay.GetPrepayIdTask task = pay.new GetPrepayIdTask("http://pay.example/Prepay", order);
        assertEquals(MainApplication.PAY_WX_APP, task.SetTradeType(MainApplication.PAY_WX_BACODE_APP));
        assertEquals(MainApplication.PAY_ZFB_APP, task.SetTradeType(MainApplication.PAY_ZFB_BACODE_APP));
        assertEquals("", task.SetTradeType("bank"));
        assertEquals("", task.SetTradeType(null));
    }
}
