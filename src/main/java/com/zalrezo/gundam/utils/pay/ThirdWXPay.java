/*
 * Starts a payment from an Activity. handlePay hands the URL, order number and amount to
 * JniLib.cV. The inner GetPrepayIdTask runs a SendThirdWXPay request off the main thread and
 * passes its result map to onPostExecute. SetTradeType maps a bacode onto one of two
 * MainApplication trade-type constants.
 */
package com.zalrezo.gundam.utils.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bangcle.andjni.JniLib;
import com.lcardy.pay.MainApplication;

import java.util.Map;

public class ThirdWXPay {

	public static String UCOrderId;
	
	Activity mActivity;
	public ThirdWXPay(Activity activity) {
		mActivity=activity;
	}
	public static String successUrl=null;
	
	public void handlePay(String url, String orderNo, String amount) {
		JniLib.cV(this, url, orderNo, amount, 747);
	}

	class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String,String>> {

		ProgressDialog mProgressDialog;
		private String amt     = "";
		private String orderno = "";
		private String bacode  = "";
		private String reqUrl;
		private Map<String, String> paraMap;
		/**
		 * params must not be null, since its keys are read here; a missing pamount, orderno or
		 * bacode key simply leaves that field null.
		 */
		GetPrepayIdTask(String url,Map<String, String> params) {
			reqUrl=url;
			paraMap=params;
			amt     = paraMap.get("pamount");
			orderno = paraMap.get("orderno");
			bacode  = paraMap.get("bacode");
		}

		@Override
		protected void onPreExecute() {
			JniLib.cV(this, 743);
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			JniLib.cV(this, result, 742);
		}

		@Override
		protected Map<String, String> doInBackground(Void... params) {
			// A fresh SendThirdWXPay is made per run; its result map, which may be null, becomes
			// the argument of onPostExecute.
			SendThirdWXPay sendThirdWXPay=new SendThirdWXPay();
			sendThirdWXPay.handlePay(reqUrl,paraMap);
			return sendThirdWXPay.getResultMap();
		}

		/**
		 * A null or empty bacode, or one matching neither constant, yields the empty string.
		 */
		String SetTradeType(String bacode){
			if(TextUtils.isEmpty(bacode)){
				return "";
			}else if(TextUtils.equals(bacode,MainApplication.PAY_WX_BACODE_APP)){
				return MainApplication.PAY_WX_APP;
			}else if(TextUtils.equals(bacode,MainApplication.PAY_ZFB_BACODE_APP)){
				return MainApplication.PAY_ZFB_APP;
			}
			return "";
		}

		private void showDialog(){
			JniLib.cV(this, 745);
		}

		private void hideDialog(){
			JniLib.cV(this, 744);
		}

		private void showToast(String msg){
			JniLib.cV(this, msg, 746);
		}
	}
	  
}
