/*
 * Stand-in for com.lbd.fwengin.uiload.inf.IScriptUiModel, the script engine's model of a
 * script's settings screen (the engine itself is not available).
 */
package com.lbd.fwengin.uiload.inf;

public interface IScriptUiModel {
}
