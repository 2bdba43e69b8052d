/*
 * Receives the failure message or the two success strings of an IQloginCallback login and forwards
 * them, with itself and a fixed index, to native code through JniLib.cV.
 */
package com.zalrezo.gundam.activity.login;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.qlogin.inf.IQloginCallback;

class LoginPhoneActivity$5$3
  implements IQloginCallback
{
  final LoginPhoneActivity$5 this$1;

  LoginPhoneActivity$5$3(LoginPhoneActivity$5 outer)
  {
    this.this$1 = outer;
  }

  @Override
  public void loginFailed(String message)
  {
    JniLib.cV(this, message, 279);
  }

  @Override
  public void loginSuccess(String result, String extra)
  {
    JniLib.cV(this, result, extra, 280);
  }
}
