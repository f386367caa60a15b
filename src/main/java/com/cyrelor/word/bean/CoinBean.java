package com.cyrelor.word.bean;

import com.google.gson.JsonObject;

/**
 * The coin amount of a popup's data ({"coin":…}).
 */
public class CoinBean {

    public final int coin;

    public CoinBean(JsonObject data) {
        coin = data.get("coin").getAsInt();
    }

    public int getCoin() {
        return coin;
    }
}
