package com.beltato.download.kernel;

import com.beltato.download.BaseDownloadStateFactory;
import com.beltato.download.abst.ADownloadDisplayHelper;

/**
 * A download task: what is fetched (url), under which key it is found again (identification),
 * where it is saved (saveDir + saveName), its state, and who hears of its progress.
 */
public class BaseDownloadInfo {
    private String identification;
    private String url;
    private String saveDir;
    private String saveName;
    private Object callBack;
    private transient BaseDownloadStateFactory.DownloadState state =
            BaseDownloadStateFactory.getState(BaseDownloadStateFactory.State.NONE);

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    /** The object told of the task's progress. */
    public void setCallBack(Object callBack) {
        this.callBack = callBack;
    }

    public Object getCallBack() {
        return callBack;
    }

    public BaseDownloadStateFactory.DownloadState getState() {
        return state;
    }

    public void setState(BaseDownloadStateFactory.State state) {
        this.state = BaseDownloadStateFactory.getState(state);
    }

    /** Shows the current state through the helper. */
    public void display(ADownloadDisplayHelper<?> helper) {
        state.display(helper);
    }
}
