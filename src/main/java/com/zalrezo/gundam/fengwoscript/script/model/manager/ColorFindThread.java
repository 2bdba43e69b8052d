/*
 * Polls ScriptManager.FindMultiColor in a loop until keepFindLoop is cleared, storing each found
 * point in the manager's pointX and pointY, or -1,-1 when nothing matches. Message 4 goes to the
 * manager's main-thread handler only when that stored point changes, so repeated identical results
 * send nothing.
 */
package com.zalrezo.gundam.fengwoscript.script.model.manager;

import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.lbd.sdk.EnginSdk;

class ColorFindThread extends Thread {
    final ScriptManager scriptManager;

	ColorFindThread(ScriptManager _scriptManager,String name) {
		super(name);
		scriptManager = _scriptManager;
    }

    public void run() {
            super.run();

            // Set here so that a flag cleared by an earlier stop does not end this run at once.
            scriptManager.keepFindLoop  = true;
            int height = SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_height_key",0);
            int width = SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_width_key",0);
            scriptManager.SetScreenScale(width, height);

            int[] point = new int[2];
            
            EnginSdk.getInstance().KeepCapture(false);
            
            while (scriptManager.keepFindLoop) {
                    boolean bFound = scriptManager.FindMultiColor(width, height, point);
                    
                    if (bFound) {
                            // Moves the match down by 60 pixels scaled to a 1080-high screen:
                            // height 2160 adds 120, height 720 adds 40, and a missing preference
                            // (0) adds nothing.
                            int y = point[1] + (int)(60*(height/1080f));
                            if ((!(scriptManager.pointX == point[0]) || !(scriptManager.pointY == y))) {
                            	scriptManager.pointX = point[0];
                            	scriptManager.pointY = y;
                                scriptManager.mHandler.sendEmptyMessage(4);
                            }
                    }else{
                    	// 未找到目标颜色时将坐标重置为-1
                    	if ((!(scriptManager.pointX == -1) || !(scriptManager.pointY == -1))) {
                    		scriptManager.pointX = -1;
                    		scriptManager.pointY = -1;
                    		scriptManager.mHandler.sendEmptyMessage(4);
                    	}
                    }
                   
            }
    }
}
