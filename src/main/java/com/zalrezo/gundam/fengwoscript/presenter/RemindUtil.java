/*
 * Four public string constants, each a key starting with remind_, sit beside static checks whose
 * boolean results come from JniLib.cZ. setCheckPhone passes its flag to JniLib.cV.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import com.bangcle.andjni.JniLib;

public class RemindUtil {

	public static final String REMIND_SAVE_KING = "remind_king";
	public static final String REMIND_SAVE_MIUI = "remind_miui";
	public static final String REMIND_SAVE_VIVO = "remind_vivo";
	public static final String REMIND_SAVE_CHECK_PHONE = "remind_check_phone";

	public static boolean hasKingMaster() {
		return JniLib.cZ(576);
	}

	public static boolean isMiui() {
		return JniLib.cZ(577);
	}

	public static boolean isVivo() {
		return JniLib.cZ(578);
	}

	public static boolean showRemind() {
		return JniLib.cZ(581);
	}
	
	public static boolean shouldCheckPhone(){
		return JniLib.cZ(580);
	}

	public static void setCheckPhone(boolean isCheck){
		JniLib.cV(isCheck, 579);
	}
}
