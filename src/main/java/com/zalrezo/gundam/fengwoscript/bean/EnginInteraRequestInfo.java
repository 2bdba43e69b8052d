package com.zalrezo.gundam.fengwoscript.bean;

/** What the app hands the script engine when it starts or asks for a script. */
public class EnginInteraRequestInfo {
}
