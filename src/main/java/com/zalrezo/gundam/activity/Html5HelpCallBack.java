/*
 * Adapts IH5HelpCallBack for a Html5PageActivity: it keeps the activity and passes tohelp to
 * JniLib.cV.
 */
package com.zalrezo.gundam.activity;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.inf.IH5HelpCallBack;

class Html5HelpCallBack implements IH5HelpCallBack {

	final Html5PageActivity activity;

	Html5HelpCallBack(Html5PageActivity html5PageActivity) {
		activity = html5PageActivity;
	}

	@Override
	public void tohelp() {
		JniLib.cV(this, 108);
	}
}
