package com.cyrelor.word.bean;

/**
 * The WeChat scan results: bytes and files per category, the total, and the total cleaned by hand.
 */
public class WechatCleanBean extends CleanBean {

    public long handTotalSize;

    public void setHandTotalSize(long handTotalSize) {
        this.handTotalSize = handTotalSize;
    }
}
