package com.bx.adsdk.util;

import android.text.TextUtils;

/**
 * Stand-in for the bx ad material SDK (not the real one): answers at once, for non-empty ids,
 * with a local file url (no network) and ids made from the place id.
 */
public class MaterialTm {

    public interface Callback {
        void onSuccess(String imgUrl, String placeMateId, String materialId);

        void onFailure(String code, String msg);
    }

    public void loadMaterialData(String appKey, String placeId, Callback callback) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(placeId)) {
            callback.onFailure("-1", "empty app key or place id");
        } else {
            callback.onSuccess("file:///android_asset/material_" + placeId + ".png",
                    placeId + "_mate", placeId + "_material");
        }
    }
}
