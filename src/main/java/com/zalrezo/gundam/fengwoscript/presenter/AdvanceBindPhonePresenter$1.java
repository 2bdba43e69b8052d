/*
 * Callback for a Volley request through IUIDataListener. Both the error and the success result go
 * to JniLib.cV with this instance and a fixed index, and the enclosing presenter is kept in
 * this$0.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

class AdvanceBindPhonePresenter$1
  implements IUIDataListener
{
  final AdvanceBindPhonePresenter this$0;

  AdvanceBindPhonePresenter$1(AdvanceBindPhonePresenter presenter)
  {
    this.this$0 = presenter;
  }

  public void uiDataError(VolleyError paramVolleyError)
  {
    JniLib.cV(this, paramVolleyError, 551);
  }

  public void uiDataSuccess(Object paramObject)
  {
    JniLib.cV(this, paramObject, 552);
  }
}
