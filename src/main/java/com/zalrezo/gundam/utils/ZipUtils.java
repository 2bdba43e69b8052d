package com.zalrezo.gundam.utils;

import java.io.File;

/**
 * File helpers of script unpacking.
 */
public class ZipUtils {

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteAllFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAllFiles(child);
            }
        }
        file.delete();
    }
}
