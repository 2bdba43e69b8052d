/*
 * Holds the local game screen's view, handed in at construction, and adds no requests or other
 * behaviour of its own.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.fengwo.ui.inf.IChooseLocalGamesActivity;

/**
 * Drives the assistant library screen.
 */
public class AssistantLibPresenter {
    private final IChooseLocalGamesActivity mView;

    public AssistantLibPresenter(IChooseLocalGamesActivity view) {
        mView = view;
    }
}
