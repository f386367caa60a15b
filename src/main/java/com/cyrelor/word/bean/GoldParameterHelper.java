package com.cyrelor.word.bean;

/**
 * What the gold dialog shows: the gold won, the task key and the task type.
 */
public class GoldParameterHelper {

    public int gold;
    public String key;
    public int type;

    public GoldParameterHelper(int gold, String key, int type) {
        this.gold = gold;
        this.key = key;
        this.type = type;
    }
}
