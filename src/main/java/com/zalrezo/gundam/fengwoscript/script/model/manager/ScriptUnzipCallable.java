/*
 * Unpacks a script archive into a folder named after the archive without its extension, first
 * calling ZipUtils.deleteAllFiles on any folder already there. It then registers that folder
 * through setScriptPath and returns the folder path.
 */
package com.zalrezo.gundam.fengwoscript.script.model.manager;

import com.zalrezo.gundam.utils.ZipUtils;

import java.io.File;
import java.util.concurrent.Callable;

class ScriptUnzipCallable implements Callable<String> {
    final ScriptManager scriptManager;
    final String zipPath;
    final String onlyID;

    ScriptUnzipCallable(ScriptManager scriptManager, String zipPath, String onlyID) {
        this.scriptManager = scriptManager;
        this.zipPath = zipPath;
        this.onlyID = onlyID;
    }

    @Override
    public String call() throws Exception {
    	try {
    		// For "/s/abc.zip" this gives "/s/abc"; a path with no dot makes substring throw,
    		// which ends up as the RuntimeException below.
    		String FolderPath=zipPath.substring(0,zipPath.lastIndexOf("."));
    		File fFolderPath=new File(FolderPath);
    		if(fFolderPath.exists()){
    			 ZipUtils.deleteAllFiles(fFolderPath);
    		}
			scriptManager.unzip(zipPath,FolderPath+File.separatorChar);
			ScriptManager.getInstance().setScriptPath(FolderPath+File.separatorChar,onlyID);
			return FolderPath;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
    }
}
