/*
 * Holds one process-wide LoginRequestInfo and persists it with Java object serialization to a
 * fixed file under Constants.FENGWO_FILE. Callers set the request and then call
 * saveLastLoginRequest. getLastLoginRequest reads the file back on every call, and
 * removeLastLoginRequest deletes it.
 */
package com.zalrezo.gundam.activity.login;

import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.model.request.LoginRequestInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class RecordLastLoginHelper {

    /**
     * Lives in memory only; reading the file does not update it.
     */
    LoginRequestInfo mLoginRequestInfo;

    String mSaveDataFile = Constants.FENGWO_FILE + "lastLoginInfo";


    /**
     * The holder class creates the instance on the first getInstance call, and the JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class LazyHolder {
        private static final RecordLastLoginHelper INSTANCE = new RecordLastLoginHelper();
    }

    public static RecordLastLoginHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void setLoginRequestInfo(LoginRequestInfo loginRequestInfo) {
        this.mLoginRequestInfo = loginRequestInfo;
    }


    /**
     * Writes nothing when no request is set. Parent directories are created first, and write
     * errors are printed and swallowed.
     */
    public void serializeData() {
        if (mLoginRequestInfo != null) {
            new File(mSaveDataFile).getParentFile().mkdirs();
            try (FileOutputStream fs = new FileOutputStream(mSaveDataFile);
                 ObjectOutputStream os = new ObjectOutputStream(fs)) {
                os.writeObject(mLoginRequestInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the file is missing or cannot be read or cast.
     */
    public LoginRequestInfo deSerializeData() {
        LoginRequestInfo data = null;
        try (FileInputStream fi = new FileInputStream(mSaveDataFile);
             ObjectInputStream oi = new ObjectInputStream(fi)) {
            data = (LoginRequestInfo) oi.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    public void saveLastLoginRequest() {
        serializeData();
    }


    public void removeLastLoginRequest() {
        try {
            File file = new File(mSaveDataFile);
            // Only the file is deleted; mLoginRequestInfo stays, so a later save writes it again.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoginRequestInfo getLastLoginRequest() {
        return deSerializeData();
    }
}
