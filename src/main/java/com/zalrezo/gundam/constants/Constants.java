package com.zalrezo.gundam.constants;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Folders and tab titles the screens share. */
public class Constants {
    /** The app's folder on the external storage, ending in a separator. */
    public static final String FENGWO_FILE = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "fengwo" + File.separator;
    /** Where downloaded game packages are saved. */
    public static final String APK_FILE = FENGWO_FILE + "apk";

    /** Tabs of the followed lists: scripts and games. */
    public static final List<String> attention_array = Arrays.asList("脚本", "游戏");
    /** Tabs of the statistics screen. */
    public static final List<String> statistics_array = Arrays.asList("脚本", "游戏");
    /** Tabs of the finished works screen. */
    public static final List<String> maked_finish_array = Arrays.asList("脚本", "游戏");
}
