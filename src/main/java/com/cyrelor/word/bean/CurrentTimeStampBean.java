package com.cyrelor.word.bean;

/**
 * The server time answer: {"code":0,"data":seconds}.
 */
public class CurrentTimeStampBean {

    public int code;
    public long data;

    /** The server time in seconds. */
    public long getData() {
        return data;
    }
}
