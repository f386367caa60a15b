/*
 * Holds one chat app's scan results as six pairs of a byte count and a file list (cache, pictures,
 * video, emoji, audio, files), plus a total, each written through its own setter. Nothing here
 * derives one field from another, so whoever fills it must keep each size in step with its list.
 */
package com.cyrelor.word.bean;

import com.adsdk.config.JunkFile;

import java.util.List;

/**
 * A chat app's scan results: the bytes and files of each category and the total. QQCleanBean
 * and WechatCleanBean are its two kinds.
 */
public class CleanBean {

    /**
     * Bytes of the cache category; like every size field here it stays 0 until its setter runs.
     */
    public long cacheSize;
    /**
     * Stored as passed, not copied, so later changes to the caller's list show here; null until
     * set.
     */
    public List<JunkFile> cacheItems;
    public long picSize;
    public List<JunkFile> picItems;
    public long videoSize;
    public List<JunkFile> videoItems;
    public long emojiSize;
    public List<JunkFile> emojiItems;
    public long audioSize;
    public List<JunkFile> audioItems;
    public long fileSize;
    public List<JunkFile> fileItems;
    /**
     * Set on its own and never summed here from the six category sizes.
     */
    public long totalSize;

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setCacheItems(List<JunkFile> cacheItems) {
        this.cacheItems = cacheItems;
    }

    public void setPicSize(long picSize) {
        this.picSize = picSize;
    }

    public void setPicItems(List<JunkFile> picItems) {
        this.picItems = picItems;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoItems(List<JunkFile> videoItems) {
        this.videoItems = videoItems;
    }

    public void setEmojiSize(long emojiSize) {
        this.emojiSize = emojiSize;
    }

    public void setEmojiItems(List<JunkFile> emojiItems) {
        this.emojiItems = emojiItems;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    public void setAudioItems(List<JunkFile> audioItems) {
        this.audioItems = audioItems;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileItems(List<JunkFile> fileItems) {
        this.fileItems = fileItems;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
