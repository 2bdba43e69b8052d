/*
 * Builds each script presenter with an empty view, as its screen would, and calls its entry
 * points; the asserts cover only the few effects visible from outside. The first test listens on
 * the default EventBus while a list presenter is built, then checks that register and unregister
 * add and remove the presenter as a subscriber. The second test calls load, click and submit
 * methods whose network answers are never awaited. The anonymous views compile with empty bodies
 * only because those interfaces declare no abstract method.
 */
package com.zalrezo.gundam.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrezo.gundam.fengwo.ui.inf.IAdvanceBindPhoneView;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.presenter.AdvanceBindPhonePresenter;
import com.zalrezo.gundam.fengwoscript.presenter.BindPhonePresenter;
import com.zalrezo.gundam.fengwoscript.presenter.OutUserPresenter;
import com.zalrezo.gundam.fengwoscript.presenter.ReceiveCardPresenter;
import com.zalrezo.gundam.fengwoscript.presenter.RemindUtil;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptFeedBackPresenter;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptFuncPresenter;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptInfoPresenter;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptListPresenter;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptRunPresenter;
import com.zalrezo.gundam.fengwoscript.ui.inf.IBindPhoneView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IReceiveCardView;
import com.zalrezo.gundam.fengwoscript.ui.inf.ISciptInfoView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptFeedBackView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptFuncView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptListView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptRun;
import com.zalrezo.gundam.vip.view.inf.IOutUserView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The script presenters, built as their views build them; most of their work is hidden. */
@RunWith(RobolectricTestRunner.class)
public class ScriptPresentersTest {
    /**
     * ScriptExit events received through onEvent while this test object is registered on the bus.
     */
    private final List<Object> seen = new ArrayList<Object>();

    /**
     * EventBus 2 finds subscriber methods by the name onEvent through reflection, so this public
     * method's name and signature are what make it a handler.
     */
    public void onEvent(Event.ScriptExit event) {
        seen.add(event);
    }

    @Test
    public void aNewScriptListClosesTheOpenScriptAndListensWhileShown() {
        // The test is registered only around the constructor, so the single event counted must
        // come from building the list presenter.
        EventBus.getDefault().register(this);
        ScriptListPresenter list = new ScriptListPresenter(new IScriptListView() { });
        EventBus.getDefault().unregister(this);
        assertEquals(1, seen.size());

        list.register();
        assertTrue(EventBus.getDefault().isRegistered(list));
        list.unregister();
        assertFalse(EventBus.getDefault().isRegistered(list));

        ScriptFuncPresenter func = new ScriptFuncPresenter(new IScriptFuncView() { });
        func.register();
        // Posted while the func presenter is registered, so its ScriptFuncView handler runs;
        // nothing about its effect is asserted.
        EventBus.getDefault().post(new Event.ScriptFuncView());
        func.unregister();
        ScriptFuncPresenter.backViewForNotSet(ScriptInfoPresenter.class.getName(), true);
    }

    @Test
    public void hiddenPresentersRunTheirEntryPoints() {
        SZScriptInfo info = new SZScriptInfo();
        ScriptInfoPresenter script = new ScriptInfoPresenter(new ISciptInfoView() { }, info);
        // The SZScriptInfo has no fields set, so load and onClick must cope with empty script
        // data, and the script is still not running afterwards.
        script.load();
        script.onClick();
        assertFalse(script.isRun());

        BindPhonePresenter bind = new BindPhonePresenter(new IBindPhoneView() { });
        bind.submitMsg("13800000000");
        bind.submit("13800000000", "1234");
        new AdvanceBindPhonePresenter(RuntimeEnvironment.getApplication(), new IAdvanceBindPhoneView() { })
                .sendVerifyingCodeRequest("13800000000");
        new ReceiveCardPresenter(new IReceiveCardView() { }).submit();
        new ScriptFeedBackPresenter(new IScriptFeedBackView() { }).submit("slow", "text");
        OutUserPresenter out = new OutUserPresenter(new IOutUserView() { });
        out.setSelectIndex(2);
        assertFalse(out.isClick());
        ScriptRunPresenter run = new ScriptRunPresenter(new IScriptRun() { });
        run.onEventMainThread(new Event.ScriptFuncClose());
        assertFalse(RemindUtil.showRemind());
    }
}
