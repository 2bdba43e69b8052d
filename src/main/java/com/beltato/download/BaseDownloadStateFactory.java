/*
 * Lists the download states and wraps each in a DownloadState, whose display calls the one
 * display-helper method for that state. getState builds a new wrapper on every call, so code that
 * needs to compare states compares their State values, as BaseDownloadOperate.move does.
 */
package com.beltato.download;

import com.beltato.download.abst.ADownloadDisplayHelper;

/** The states of a download, and the object for each that shows it through a display helper. */
public class BaseDownloadStateFactory {

    public enum State {
        /**
         * Every constant has its own case in display except NONE, which reaches the default
         * branch.
         */
        NONE, NEW, WAIT, CONNECT, DOWNLOADING, PAUSING, PAUSED, CANCELING, FAILED, DOWNLOADED
    }

    /** A download's state; display calls the helper's method for it. */
    public static class DownloadState {
        /**
         * Fixed at construction, so a task changes state by getting a new wrapper.
         */
        private final State mState;

        DownloadState(State state) {
            mState = state;
        }

        public State getState() {
            return mState;
        }

        public void display(ADownloadDisplayHelper<?> helper) {
            // A null state throws NullPointerException here instead of reaching the default
            // branch.
            switch (mState) {
                case NEW:
                    helper.onDownloadNewDisplay();
                    break;
                case WAIT:
                    helper.onDownloadWaitDisplay();
                    break;
                case CONNECT:
                    helper.onDownloadConnectDisplay();
                    break;
                case DOWNLOADING:
                    helper.onDownloadingDisplay();
                    break;
                case PAUSING:
                    helper.onDownloadPausingDisplay();
                    break;
                case PAUSED:
                    helper.onDownloadPausedDisplay();
                    break;
                case CANCELING:
                    helper.onDownloadCancelingDisplay();
                    break;
                case FAILED:
                    helper.onDownloadFailedDisplay();
                    break;
                case DOWNLOADED:
                    helper.onDownloadedDisplay();
                    break;
                // Only NONE reaches this branch.
                default:
                    helper.onDownloadNoneDisplay();
                    break;
            }
        }
    }

    public static DownloadState getState(State state) {
        // A fresh wrapper each time: two calls with State.WAIT give two distinct objects, and both
        // report WAIT from getState().
        return new DownloadState(state);
    }
}
