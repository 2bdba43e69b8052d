package com.zalrezo.gundam.fengwoscript.script.model.manager;

import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.mqm.MQLanguageStub;

/**
 * This thread polls the screen about once a second and reports what it sees to
 * gameManager.handler.
 */
class FindLoopThread
        extends Thread {
    private final ShootGameManager gameManager;

    FindLoopThread(ShootGameManager gameManager, String name) {
        super(name);
        this.gameManager = gameManager;
    }

    /**
     * 循环识别游戏界面并通知handler
     */
    @Override
    public void run() {
        super.run();
        CLog.i(ShootGameManager.class.getSimpleName(), "开始 - 1");
        // The thread uses its own auxiliary instance, which is initialised before any search.
        MQLanguageStub.MQAuxiliary mqAuxiliary = new MQLanguageStub().new MQAuxiliary();
        mqAuxiliary.Init();
        CLog.i(ShootGameManager.class.getSimpleName(), "开始 - 2");
        gameManager.keepFindLoop = true;
        CLog.i(ShootGameManager.class.getSimpleName(), "开始 - 3");
        int GetScreenX = gameManager.GetScreenX();
        int GetScreenY = gameManager.GetScreenY();
        CLog.i(ShootGameManager.class.getSimpleName(), "开始 - 4");
        CLog.i(ShootGameManager.class.getSimpleName(), "height:" + GetScreenY + ",widht:" + GetScreenX);
        // GetScreenY returns the saved width, so width is passed first and height second.
        gameManager.SetScreenScale(GetScreenY, GetScreenX, mqAuxiliary);
        CLog.i(ShootGameManager.class.getSimpleName(), "开始 - 5");
        // This array is reused as the output position for every search in the loop.
        int[] ints = new int[2];
        while (gameManager.keepFindLoop) {
            mqAuxiliary.KeepCapture(true);
            if (gameManager.findIcon(gameManager.shootGames, ints, mqAuxiliary)) {
                // Message 4 is sent only when the start screen first appears. Message 5 repeats on
                // every pass while it is absent.
                if (!gameManager.isSwitch2) {
                    gameManager.isSwitch2 = true;
                    //找到开始界面
                    gameManager.handler.sendEmptyMessage(4);
                }
            } else {
                if (gameManager.isSwitch2) {
                    gameManager.isSwitch2 = false;
                }
                // 没有找到开始界面
                gameManager.handler.sendEmptyMessage(5);
            }

            // findColor runs only when earthOpens matched. Both must match for a mode check.
            if (gameManager.findIcon(gameManager.earthOpens, ints, mqAuxiliary) && gameManager.findColor(gameManager.smallers, ints, mqAuxiliary)) {
                // 如果找到图标,并没有找到开关,并且有找到海岛模式信息.
                if (!gameManager.isSwitch && gameManager.findIcon(gameManager.haidaos, ints, mqAuxiliary)) {
                    gameManager.isSwitch = true;
                    gameManager.handler.sendEmptyMessage(1);
                    CLog.i(ShootGameManager.class.getSimpleName(), "海岛模式被找到了");
                }
                // 并没有找到海岛,但找到了沙漠.
                else if (!gameManager.isSwitch && gameManager.findIcon(gameManager.shamos, ints, mqAuxiliary)) {
                    gameManager.handler.sendEmptyMessage(2);
                    CLog.i(ShootGameManager.class.getSimpleName(), "沙漠模式被找到了");
                    gameManager.isSwitch = true;
                }


            } else {
                // 没有找到模式界面
                gameManager.handler.sendEmptyMessage(3);
                // 重置开关.
                if (gameManager.isSwitch) {
                    gameManager.isSwitch = false;
                }
            }
            mqAuxiliary.KeepCapture(false);
            try {
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
