/*
 * Handler tied to a ScriptAdPresenter whose handleMessage passes every Message to JniLib.cV; it
 * binds to the Looper of the thread that constructs it.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import android.os.Handler;
import android.os.Message;

import com.bangcle.andjni.JniLib;

class ScriptAdPresenter$1 extends Handler
{
  final ScriptAdPresenter this$0;

  ScriptAdPresenter$1(ScriptAdPresenter presenter)
  {
    this.this$0 = presenter;
  }

  public void handleMessage(Message paramMessage)
  {
    JniLib.cV(this, paramMessage, 582);
  }
}
