/*
 * Holds process-wide script state behind a lazily created singleton: the script file paths found
 * in an unpacked folder, the compiled script bytes, the colour-search point shared with
 * ColorFindThread, and a main-thread Handler. Most public operations, the engine callbacks and the
 * handler hand their arguments to JniLib. Folder scanning, per-ID UI config copying, listing
 * running packages and decrypting the .lc file run here in Java. scriptLCDecode reads
 * mInfo.lc_path, so setScriptPath must fill mInfo first.
 */
package com.zalrezo.gundam.fengwoscript.script.model.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;

import com.bangcle.andjni.JniLib;
import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.zalrezo.cjfileencrypt.FileEncryptJni;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.bean.EnginInteraRequestInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.script.bean.ScriptPathInfo;
import com.zalrezo.gundam.utils.LogRecordUtils;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.YXFWFileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.StringUtil;
import com.lbd.fwengin.uiload.inf.IScriptUiModel;
import com.lbd.sdk.EnginSdk;
import com.lbd.sdk.inf.EnginSDKCallback;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VActivityManager;
import com.lody.virtual.remote.InstalledAppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ScriptManager {
	private static ScriptManager manager;
	
	/**
	 * Filled by setScriptPath, and replaced only when the given root folder exists; otherwise the
	 * previous value stays.
	 */
	private ScriptPathInfo mInfo;
	private IScriptUiModel model;
	private EnginInteraRequestInfo userRequestInfo;
	private boolean decodeSciptIng;//正在解析Script
	public boolean isScriptInfoView;
	public volatile boolean isUip=false;
	
	public boolean isRunScriptEngine=false;
	/**
	 *引擎通信接口 
	 */
	private EnginSDKCallback enginSDKCallback=new EnginSDKCallback() {
		
		@Override
		public void onStopScript(final int source, final String remark) {
			JniLib.cV(this, source, remark, 675);
		}
		
		@Override
		public void onStartScript() {
			JniLib.cV(this, 674);
		}
		
		@Override
		public void onScriptIsRunning() {
			JniLib.cV(this, 673);
		}
		
		@Override
		public void onRootProgress(final String apkPath, final int errorCode) {
			JniLib.cV(this, apkPath, errorCode, 672);
		}
		
		@Override
		public void onResume() {
			JniLib.cV(this, 671);
		}
		
		@Override
		public void onPause() {
			JniLib.cV(this, 670);
		}

		@Override
		public void onKeyEvent(final int keyCode) {
			JniLib.cV(this, keyCode, 669);
		}
		
		@Override
		public void onCallback(int type,String callback) {
			JniLib.cV(this, type, callback, 667);
		}

		// Joins the package names of running installed apps with '#', for example "a.b#c.d", and
		// an app running under two users is listed twice. Returns null when no apps are installed,
		// and an empty string when some are installed but none run.
		@Override
		public String getRunningPackages() {
			LogRecordUtils.recordTempRoot("正在获取PXKJ正在运行的APP======1");
			List<InstalledAppInfo> apps=VirtualCore.get().getInstalledApps(0);
			if(apps!=null&&!apps.isEmpty()){
				StringBuilder runAppInfoSbuilder = new StringBuilder();
				int runAppNum = 0;
				for (InstalledAppInfo info : apps) {
					// Apps that report no user list are checked under user 0 only.
					int[] runningUserIds = info.getInstalledUsers();
					if (runningUserIds != null && runningUserIds.length > 0) {
						for (int uid : runningUserIds) {
							if (VActivityManager.get().isAppRunning(info.packageName, uid)) { // app已运行
								// The separator goes before every name except the first, so the
								// result never starts or ends with '#'.
								if (runAppNum > 0)
									runAppInfoSbuilder.append("#");
								runAppInfoSbuilder.append(info.packageName)
										.append("");
								runAppNum++;
							}
						}
					} else {
						if (VActivityManager.get().isAppRunning(info.packageName, 0)) { // app已运行
							if (runAppNum > 0)
								runAppInfoSbuilder.append("#");
							runAppInfoSbuilder.append(info.packageName)
									.append("");
							runAppNum++;
						}
					}
				}
				LogRecordUtils.recordTempRoot("正在获取PXKJ正在运行的APP======"+runAppInfoSbuilder.toString());
				return runAppInfoSbuilder.toString();
			}
			return null;
		}

		@Override
		public String getForegroundPackage() {
			return (String) JniLib.cL(this, 662);
		}

		@Override
		public void launchApp(final String packageName) {
			JniLib.cV(this, packageName, 666);
		}

		@Override
		public void killApp(String packageName) {
			JniLib.cV(this, packageName, 665);
		}

		@Override
		public void inputText(String text) {
			JniLib.cV(this, text, 663);
		}

		@Override
		public void keyPress(int keyCode) {
			JniLib.cV(this, keyCode, 664);
		}

		@Override
		public void onUpdateControlBarPos(final float x,final int y) {
			JniLib.cV(this, x, y, 676);
		}

		@Override
		public void onEngineStart(int what) {
			JniLib.cV(this, what, 668);
		}
	};
	/**
	 * 要获取点色的x坐标点
	 */
	int pointX;
	/**
	 * 要获取点色的y坐标点
	 */
	int pointY;
	/**
	 * 用于主线程和辅助线程之间通信
	 */
	Handler mHandler = new Handler(Looper.getMainLooper()) {
	        // The handler is built on the main looper, so messages that ColorFindThread sends are
	        // handled on the UI thread.
	        @Override
	        /**
	         * This method is allowed to access UI directly
	         */
	        public void handleMessage(Message message) {
	        	JniLib.cV(this, message, 661);
	        }
	};
	 /**
	  * ColorFindThread reads this before every search; clearing it ends that thread's loop after
	  * its current pass.
	  */
	 boolean keepFindLoop = true;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private ScriptManager(){
		
	}
	
	public void stopScript(){
		EnginSdk.getInstance().stopEngin();
	}
	private int userInitFailCount = 0;
	/**
	 * 初始化用户引擎
	 * @param info
	 */
	public void userEnginInint(EnginInteraRequestInfo info) {
		JniLib.cV(this, info, 695);
	}
	
	private void initScriptListener() {
		EnginSdk.getInstance().initScriptListener();
	}

	/**
	 * 设置脚本路径
	 * @param scriptRootPath
	 */
    public void setScriptPath(String scriptRootPath,String onlyID) throws RuntimeException{
       // Paths are built by plain concatenation, so scriptRootPath must end with a separator, as
       // ScriptUnzipCallable supplies.
       try {
			File rootFile = new File(scriptRootPath);
			if(rootFile.exists()){
				mInfo = new ScriptPathInfo();
				String[] fileSubs = rootFile.list();
				// When several files share an extension, the one listed last wins, and File.list
				// guarantees no order.
				for(String file:fileSubs){
					if(file.endsWith(".lc")){
						mInfo.lc_path = scriptRootPath + file;
					}else if(file.endsWith(".atc")){
						mInfo.atc_Path = scriptRootPath + file;
					}else if(file.endsWith(".ui")){
						mInfo.uiPath = scriptRootPath + file;
					}else if(file.endsWith(".uicfg")){
						mInfo.uiCfgPath = scriptRootPath + file;
					}else if(file.endsWith(".rtd")){
						mInfo.rtd_path = scriptRootPath + file;
					}else if(file.endsWith(".uip")){
						mInfo.uipPath = scriptRootPath + file;
					}
				}
				// Falls back to a.uicfg inside the folder when no .uicfg file was found.
				if(mInfo.uiCfgPath==null||mInfo.uiCfgPath.equals("")){
					mInfo.uiCfgPath=scriptRootPath+"a.uicfg";
				}
				
				// With an ID, the per-ID copy from setUiConfig replaces both the found path and
				// the fallback path.
				if(!StringUtil.isEmpty(onlyID)){
					mInfo.uiCfgPath=setUiConfig(scriptRootPath,onlyID);
				}
				// The compiled content comes from the fixed script.lc under FILE_DIR_SS_PATH, not
				// from the scanned .lc file. A read failure is only printed and leaves
				// compiledContent as the new ScriptPathInfo created it.
				try {
					String path=YXFWFileUtils.FILE_DIR_SS_PATH+"script.lc";
					mInfo.compiledContent=FileUtils.readFileToByteArray(new File(path)); 
				} catch (Exception e) {
						e.printStackTrace();
				}
			    	   
			}
			
		}catch(Exception e){
			// Rethrows unchanged; because the method declares only RuntimeException, only
			// unchecked exceptions can reach this point.
			throw e;
		}
    	
    }
    
    /**
     * Keeps one config per ID at SCRIPT_UICONFIG_PATH + MD5(onlyID) + ".uicfg". The folder's
     * a.uicfg is copied there only when no per-ID file exists yet, so saved settings survive
     * unpacking again. The path is returned even if neither file exists.
     */
    private String setUiConfig(String scriptRootPath, String onlyID) {
		String uiCfgPath = MyValues.SCRIPT_UICONFIG_PATH+ MD5Util.MD5(onlyID) + ".uicfg";
		String tempPath=scriptRootPath+"a.uicfg";
    	if(!com.zalrezo.util.FileUtils.isFileExits(uiCfgPath)&&com.zalrezo.util.FileUtils.isFileExits(tempPath)){
    		com.zalrezo.util.FileUtils.createDir(MyValues.SCRIPT_UICONFIG_PATH);
    		com.zalrezo.util.FileUtils.copyFile(tempPath, uiCfgPath);
    	}
		return uiCfgPath;
	}

	
	/**
	 * Reads the whole file at mInfo.lc_path into compiledContent and decrypts it, unless
	 * decodeType is 0 or serverTime is empty.
	 */
	private void scriptLCDecode(int decodeType,String serverTime) throws Exception{
    	FileInputStream is;
			is = new FileInputStream(mInfo.lc_path);
	        // The buffer is sized from available() and filled by one read call.
	        int lenght = is.available();
	        byte[] buffer = new byte[lenght];
	        is.read(buffer);
	        is.close();
	        //未加密或无密钥时直接使用原始内容
	        if(decodeType==0||StringUtil.isEmpty(serverTime)){
		        mInfo.compiledContent =  buffer;
	        }else{
				// serverTime seeds the key request, and the returned string is split on commas
				// into integers.
				CJEncrypt cjEncrypt = new CJEncrypt();
				cjEncrypt.setSource(serverTime);
				cjEncrypt.setCryptType(2);
				cjEncrypt.setPurpose(0);
				cjEncrypt.setIndex(0);
				//java调用so库获取文件秘钥
				String encrypt = "";
				encrypt = EncryptJni.getInstance().Encrypt(cjEncrypt, BaseApplication.getInstance());
				String[] keyStrArry = encrypt.split(",");
				byte[] iv = new byte[8]; // iv值
				byte[] key = new byte[8]; // key值
				// The first eight numbers fill key and the rest fill iv: for "1,2,...,16", key is
				// 1..8 and iv is 9..16. Each value is cast to byte, so 200 becomes -56.
				for (int i = 0; i < keyStrArry.length; i++) {
					if (i <= 7) {
						key[i] = (byte) Integer.parseInt(keyStrArry[i]);
					} else if (i > 7) {
						iv[i - 8] = (byte) Integer.parseInt(keyStrArry[i]);
					}
				}
				//解码文件
				byte[] connect = FileEncryptJni.getInstance().FileDecode(
						buffer, iv, key, BaseApplication.getInstance());
		        mInfo.compiledContent =  connect;
	        }
    }
    /**
     * 解析脚本
     * @param decodeType
     * @param serverTime
     * @throws RuntimeException
     */
    public void decodeScript(int decodeType,String serverTime) throws  RuntimeException{
    	JniLib.cV(this, decodeType, serverTime, 679);
    }
    /**
     * 初始化
     */
	public void initEngin(){
		JniLib.cV(this, 686);
	}
	
	/**
	 * 解析Ui
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public  LinearLayout decpdeUi(Context context) throws Exception{
		return (LinearLayout) JniLib.cL(this, context, 681);
	}	
	/**
	 * 解析Ui
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public  LinearLayout decodeUiForYGJ(Context context,String path) throws Exception{
		return (LinearLayout) JniLib.cL(this, context, path, 680);
	}	
	
	  public boolean isRunningScript(){
		  return JniLib.cZ(this, 689);
	  }
    
    public boolean isExistUIPFile(){
    	return JniLib.cZ(this, 688);
    }
    public boolean isExistLcFile(){
    	return JniLib.cZ(this, 687);
    }

	public boolean uiFileExist(SZScriptInfo scriptInfo){
		// Checks only that a folder named by the MD5 of the script's ScriptPath exists under
		// SCRIPT_FILE_PATH, not what it holds.
		String filePath = MyValues.SCRIPT_FILE_PATH + MD5Util.MD5(scriptInfo.ScriptPath) + File.separatorChar;
		File file = new File(filePath);
		return file.exists();
	}

	/**
	 * Double-checked creation: the lock is taken only while manager is still null, and the second
	 * check inside it keeps two racing threads from each creating an instance.
	 */
	public static ScriptManager getInstance() {
		if(manager==null){
			synchronized(ScriptManager.class){
				if(manager==null){
					manager = new ScriptManager();
				}
			}
		}
		return manager;
	}
	
	public String saveUIConfig(){
		return (String) JniLib.cL(this, 692);
	}
	
    public byte[] getCompiledContent(){
    	return (byte[]) JniLib.cL(this, 684);
    }
    
	/**
	 * 运行脚本
	 */
	public void runScript() {
			JniLib.cV(this, 691);
	}
	
    public void onDestory(){
    	JniLib.cV(this, 690);
    }

	public void donwloadScriptEngin(EnginInteraRequestInfo info) {
		JniLib.cV(this, info, 682);
	}

	public void getScriptRunperm(EnginInteraRequestInfo info) {
		JniLib.cV(this, info, 685);
	}

	public void setiEnginModel(int model) {
		JniLib.cV(this, model, 693);
	}

	/**
	 * 开始取色循环
	 */
	public void findColorLoop() {
		JniLib.cV(this, 683);
	}

	/**
	 * 停止取色循环
	 */
	public void stopColorLoop() {
		JniLib.cV(this, 694);
	}
	
	/**
	 * 判断返回值是否是目标颜色坐标;
	 * @param screenWidth 屏幕宽度
	 * @param screenHeight 屏幕高度
	 * @param pointXY(函数返回后，pointXY的值是要找的坐标点)
	 * @return 若找到目标颜色坐标，则为true;否则false
	 */
	final boolean FindMultiColor(int screenWidth, int screenHeight, int[] pointXY) {
		return JniLib.cZ(this, screenWidth, screenHeight, pointXY, 696);
	}

	/**
	 * 设置屏幕宽度和高度
	 * @param screenWidth 屏幕宽度
	 * @param screenHeight 屏幕高度
	 */
	final void SetScreenScale(int screenWidth, int screenHeight) {
		JniLib.cV(this, screenWidth, screenHeight, 697);
	}

	private void onCallback(int type,String msg) {
		JniLib.cV(this, type, msg, 698);
	}
	
	private void startUnZip(final String zipPath,final String onlyID){
		JniLib.cV(this, zipPath, onlyID, 699);
	}
	/**
	 * 解压脚本
	 * @param zipPath
	 * @param FolderPath
	 * @throws Exception
	 */
	final void unzip(String zipPath,String FolderPath) throws Exception{
		JniLib.cV(this, zipPath, FolderPath, 700);
	}
	
	/**
	 * 音量键按下事件
	 */
	private void volumeUpEvent(){
		JniLib.cV(this, 701);
	}
}
