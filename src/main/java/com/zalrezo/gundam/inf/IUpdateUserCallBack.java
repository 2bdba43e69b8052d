package com.zalrezo.gundam.inf;

/**
 * Told the picture or name that the user chose.
 */
public interface IUpdateUserCallBack {
    /** A picture of the app's own, by drawable id. */
    void updateUSer(int resId);

    /** A picture file, by path. */
    void updateUSer(String picPath);

    void updateName(String name);
}
