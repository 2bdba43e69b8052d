/*
 * Listener for a Volley request whose error path only prints the stack trace of the VolleyError
 * and does nothing else. The success result goes to JniLib.cV with this instance.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

class AdvanceBindPhonePresenter$2
  implements IUIDataListener
{
  final AdvanceBindPhonePresenter this$0;

  AdvanceBindPhonePresenter$2(AdvanceBindPhonePresenter presenter)
  {
    this.this$0 = presenter;
  }

  public void uiDataError(VolleyError paramVolleyError)
  {
    paramVolleyError.printStackTrace();
  }

  public void uiDataSuccess(Object paramObject)
  {
    JniLib.cV(this, paramObject, 553);
  }
}
