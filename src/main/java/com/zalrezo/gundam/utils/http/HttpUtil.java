/*
 * Turns server response strings into model objects. The dataSwitch variants parse JSON through
 * JsonUtil. The dataDecode overloads use dataSwitch to read a ResultWrapper whose data field is an
 * encrypted string, decrypt it with DesUtils, check its first 36 characters against UUIDManager,
 * and only then parse the rest into the caller's type. The envelope's code, message and signature
 * fields are copied into a new wrapper whether or not decoding worked.
 */
package com.zalrezo.gundam.utils.http;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.DesUtils;
import com.zalrezo.gundam.utils.UUIDManager;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.utils.jsons.JsonUtil;

/**
 * 用于处理数据的业务类
 */
public class HttpUtil {
	/**
	 * 返回JsonUtil.parsData(result, typeToken);
	 */
	public static Object dataSwitch(String result, TypeToken<?> typeToken) {
		// The null check only picks the log text; typeToken is dereferenced on both branches, so
		// it must not be null.
		if(result!=null){
			CLog.i(HttpUtil.class.getSimpleName(), "dataSwitch--------result:"+result +"----------TypeToken:"+typeToken.toString());
		}
		else{
			CLog.i(HttpUtil.class.getSimpleName(), "dataSwitch--------result:null"+"----------TypeToken:"+typeToken.toString());
		}
		// Null and the empty string both return null without reaching the parser; anything else,
		// even whitespace, goes to JsonUtil.
		return result != null && !result.equals("") ? JsonUtil.parsData(result, typeToken) : null;
	}

	/**
	 * 返回JsonUtil.parsData(result, ResultWrapper.class);
	 */
	public static ResultWrapper dataSwitch(String result) {
		return result != null && !result.equals("") ? (ResultWrapper) JsonUtil.parsData(result, ResultWrapper.class) : null;
	}

	/**
	 * 返回JsonUtil.parsData(result, typeToken);
	 */
	public static Object dataSwitchForList(String result, TypeToken<?> typeToken) {
		return result != null && !result.equals("") ? JsonUtil.parsData(result, typeToken) : null;
	}

	/**
	 * 解密并解析数据，前36位为UUID，其后为JSON内容
	 */
	public static ResultWrapper<Object> dataDecode(String result, TypeToken type) {

		// The envelope is read with data kept as a plain string, because that field holds
		// ciphertext rather than JSON.
		ResultWrapper<String> wrapper = (ResultWrapper<String>) dataSwitch(result, new TypeToken<ResultWrapper<String>>() {
		});
		Object data = null;
		try {
			String resultString = wrapper.getData();
			String decodeString = new DesUtils().decode_new(resultString, BaseApplication.getInstance());
			// A 40-character result gives a UUID from characters 0 to 35 and a 4-character body
			// from 36 on; exactly 36 characters leaves data null.
			if (!TextUtils.isEmpty(decodeString) && decodeString.length()>36) {
				String uuid = decodeString.substring(0, 36);
				if (UUIDManager.getInstance().isExist(uuid)) {
					String content = decodeString.substring(36, decodeString.length());
					data = JsonUtil.parsData(content, type);
				}
			}
		} catch (Exception e) {
			// Decryption and parse errors end here, so callers get a wrapper with null data rather
			// than an exception.
			e.printStackTrace();
		}

		ResultWrapper<Object> mResultWrapper = new ResultWrapper<Object>();
		mResultWrapper.setMsgtype(wrapper.getMsgtype());
		mResultWrapper.setMsg(wrapper.getMsg());
		mResultWrapper.setCode(wrapper.getCode());
		mResultWrapper.setData(data);
		mResultWrapper.setR(wrapper.getR());
		mResultWrapper.setSign(wrapper.getSign());
		return mResultWrapper;
	}

	/**
	 * 解密并解析数据，前36位为UUID，其后为JSON内容
	 */
	public static ResultWrapper<Object> dataDecode(Context context, String result, TypeToken type) {

		// Same flow as the overload above, except the decryption Context comes from the caller
		// instead of BaseApplication.
		ResultWrapper<String> wrapper = (ResultWrapper<String>) dataSwitch(result, new TypeToken<ResultWrapper<String>>() {
		});
		Object data = null;
		try {
			String resultString = wrapper.getData();
			String decodeString = new DesUtils().decode_new(resultString, context);
			if (!TextUtils.isEmpty(decodeString) && decodeString.length()>36) {
				String uuid = decodeString.substring(0, 36);
				if (UUIDManager.getInstance().isExist(uuid)) {
					String content = decodeString.substring(36, decodeString.length());
					data = JsonUtil.parsData(content, type);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		ResultWrapper<Object> mResultWrapper = new ResultWrapper<Object>();
		mResultWrapper.setMsgtype(wrapper.getMsgtype());
		mResultWrapper.setMsg(wrapper.getMsg());
		mResultWrapper.setCode(wrapper.getCode());
		mResultWrapper.setData(data);
		mResultWrapper.setR(wrapper.getR());
		mResultWrapper.setSign(wrapper.getSign());
		return mResultWrapper;
	}
}
