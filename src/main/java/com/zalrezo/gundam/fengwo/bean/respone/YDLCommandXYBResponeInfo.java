package com.zalrezo.gundam.fengwo.bean.respone;

/**
 * A reply of the cloud phone to a command sent over its channel.
 */
public class YDLCommandXYBResponeInfo {
    public String command;
    /** "true" while the script runs. */
    public String state;
    public String data;
    public long time;
    /** The package on top of the cloud phone's screen. */
    public String pkg;
    public int launcher;

    @Override
    public String toString() {
        return "command=" + command + ", state=" + state + ", data=" + data + ", time=" + time + ", pkg=" + pkg
                + ", launcher=" + launcher;
    }
}
