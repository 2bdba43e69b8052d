package com.zalrezo.gundam.fengwoscript.script.bean;

/**
 * Paths of the files of one unpacked script (by extension) and its loaded program.
 */
public class ScriptPathInfo {
    /** The compiled script (.lc). */
    public String lc_path;
    public String atc_Path;
    /** The settings screen (.ui) and its saved values (.uicfg). */
    public String uiPath;
    public String uiCfgPath;
    public String rtd_path;
    public String uipPath;
    /** The .lc content as the engine runs it. */
    public byte[] compiledContent;
}
