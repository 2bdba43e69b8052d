/*
 * Response parser implementing IAnalysisJson: getData passes the raw response string to JniLib.cL,
 * together with this instance, and returns whatever object comes back.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import com.bangcle.andjni.JniLib;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;

class AdvanceBindPhonePresenter$3
  implements IAnalysisJson
{
  final AdvanceBindPhonePresenter this$0;

  AdvanceBindPhonePresenter$3(AdvanceBindPhonePresenter presenter)
  {
    this.this$0 = presenter;
  }

  public Object getData(String paramString)
  {
    return JniLib.cL(this, paramString, 554);
  }
}
