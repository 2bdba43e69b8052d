/*
 * Passes a request URL and parameter map to JniLib.cV through handlePay; callers then read
 * getResultMap or getErro, as ThirdWXPay's task does.
 */
package com.zalrezo.gundam.utils.pay;

import com.bangcle.andjni.JniLib;

import java.util.Map;

public class SendThirdWXPay {
	private Map<String, String> mResultMap;
	private String mResult;
	private String mErro;

	public Map<String, String> getResultMap() {
		return mResultMap;
	}

	public String getErro() {
		return mErro;
	}


	public void handlePay(String mReqUrl,Map<String, String> paraMap) {
		JniLib.cV(this, mReqUrl, paraMap, 740);
	}
}
