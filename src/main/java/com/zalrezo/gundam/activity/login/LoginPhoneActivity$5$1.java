/*
 * Receives the three stages of a third-party login that yields a QQUserInfo. Each handler passes
 * itself, and the info when there is one, to native code through JniLib.cV with its own index.
 */
package com.zalrezo.gundam.activity.login;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;

class LoginPhoneActivity$5$1
  implements ThirdLoginCallback<QQUserInfo>
{
  final LoginPhoneActivity$5 this$1;

  LoginPhoneActivity$5$1(LoginPhoneActivity$5 outer)
  {
    this.this$1 = outer;
  }

  @Override
  public void authSuccess()
  {
    JniLib.cV(this, 273);
  }

  @Override
  public void getInfoFail()
  {
    JniLib.cV(this, 274);
  }

  @Override
  public void getInfoSuccess(QQUserInfo info)
  {
    JniLib.cV(this, info, 275);
  }
}
