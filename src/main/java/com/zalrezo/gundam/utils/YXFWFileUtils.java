package com.zalrezo.gundam.utils;

import com.zalrezo.gundam.constants.Constants;

import java.io.File;

/** Folders of the script engine and of the usage records. */
public class YXFWFileUtils {
    /** The script engine's folder, ending in a separator. */
    public static final String FILE_DIR_SS_PATH = Constants.FENGWO_FILE + "ss" + File.separator;
    /** The usage records' folder (ShuJuMaiDianManager reads them from the same place). */
    public static final String SHUJUMAIDIAN_DIR = Constants.FENGWO_FILE + "actionLL" + File.separator;
}
