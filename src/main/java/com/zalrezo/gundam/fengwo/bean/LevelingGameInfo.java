package com.zalrezo.gundam.fengwo.bean;

import java.io.Serializable;

/** The game that a topic offers to level up automatically. */
public class LevelingGameInfo implements Serializable {
    private String GameName;

    public String getGameName() {
        return GameName;
    }
}
