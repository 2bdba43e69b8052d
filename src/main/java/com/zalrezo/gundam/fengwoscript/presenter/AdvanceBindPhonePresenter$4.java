/*
 * Volley listener that sends both outcomes to JniLib.cV, each with this instance and its own fixed
 * index, and keeps the enclosing presenter in this$0.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

class AdvanceBindPhonePresenter$4
  implements IUIDataListener
{
  final AdvanceBindPhonePresenter this$0;

  AdvanceBindPhonePresenter$4(AdvanceBindPhonePresenter presenter)
  {
    this.this$0 = presenter;
  }

  public void uiDataError(VolleyError paramVolleyError)
  {
    JniLib.cV(this, paramVolleyError, 555);
  }

  public void uiDataSuccess(Object paramObject)
  {
    JniLib.cV(this, paramObject, 556);
  }
}
