package com.zalrezo.gundam.fengwo.ui.inf;

import com.zalrezo.gundam.view.hook.OneKeyHookView;

/**
 * A hook detail or feedback page; it has the same states as the one-key hook page.
 */
public interface IHookListView extends OneKeyHookView {
}
