package com.adsdk.config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Popup configs: those of the app config kept in preferences, and single popups asked from the server.
 */
public final class PopupConfigManager {

    /** Popup id's config from the last loaded app config, or null. */
    public static PopupConfig getConfig(String id) {
        JsonObject popups = new Gson().fromJson(SpUtils.getString("popup_configs", "{}"), JsonObject.class);
        return popups.has(id) ? new PopupConfig(popups.getAsJsonObject(id)) : null;
    }

    public static boolean isEmpty(JsonObject data) {
        return data == null || data.size() == 0;
    }

    /** Asks the server for popup id; the callback hears on the main thread (-1 when unreachable). */
    public static void load(String id, PopupCallback callback) {
        ApiClient.getInstance().getApi().getPopup(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, error) -> {
                    if (error != null) {
                        callback.onFailure(-1, String.valueOf(error.getMessage()));
                    } else if (response.code != 0) {
                        callback.onFailure(response.code, response.msg);
                    } else {
                        callback.onSuccess(response);
                    }
                });
    }

    static void save(JsonObject popups) {
        SpUtils.putString("popup_configs", popups.toString());
    }
}
