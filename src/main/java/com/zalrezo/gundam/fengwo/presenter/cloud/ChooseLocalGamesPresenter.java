package com.zalrezo.gundam.fengwo.presenter.cloud;

import com.zalrezo.gundam.fengwo.ui.inf.IChooseLocalGamesActivity;

/**
 * Drives the screen that chooses a local game.
 */
public class ChooseLocalGamesPresenter {
    private final IChooseLocalGamesActivity mView;

    public ChooseLocalGamesPresenter(IChooseLocalGamesActivity view) {
        mView = view;
    }
}
