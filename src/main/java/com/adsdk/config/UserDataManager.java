package com.adsdk.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The reward data from the server: app config (switches, task configs, statuses) and the user,
 * kept in preferences; claims of gold tasks; listeners of data changes.
 */
public final class UserDataManager {

    public static final String MONEY_CHANGE = "user_money_change";

    private static final Gson GSON = new Gson();
    private static final List<DataChangeListener> LISTENERS = new ArrayList<>();

    /** Task id's config from the last loaded app config, or null. */
    public static TaskConfig getTaskConfig(String id) {
        JsonObject tasks = GSON.fromJson(SpUtils.getString("task_configs", "{}"), JsonObject.class);
        return tasks.has(id) ? GSON.fromJson(tasks.get(id), TaskConfig.class) : null;
    }

    public static boolean isClosed(int switchValue) {
        return switchValue == 0;
    }

    /**
     * Asks the server to claim task id. On the main thread: success stores the status and money,
     * tells the money listeners and hands the gold; failure hands code and message (-1 when the
     * server can't be reached).
     */
    public static void requestTask(String id, GoldTaskListener l) {
        ApiClient.getInstance().getApi().claimTask(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((json, error) -> {
                    if (error != null) {
                        l.onFailure(-1, String.valueOf(error.getMessage()));
                    } else if (json.get("code").getAsInt() != 0) {
                        l.onFailure(json.get("code").getAsInt(), json.get("msg").getAsString());
                    } else {
                        JsonObject data = json.getAsJsonObject("data");
                        TaskStatusManager.Companion.setStatus(id, data.get("status").getAsInt());
                        Companion.saveUser(data.get("user"));
                        l.onSuccess(GSON.fromJson(data, GoldTaskResult.class));
                    }
                });
    }

    /** Static access, as the callers use it. */
    public static class Companion {

        public static TaskConfig getTaskConfig(String id) {
            return UserDataManager.getTaskConfig(id);
        }

        /** Never null: no money until the user is loaded. */
        public static UserInfo getUserInfo() {
            return GSON.fromJson(SpUtils.getString("user_info", "{}"), UserInfo.class);
        }

        public static void addListener(DataChangeListener listener) {
            LISTENERS.add(listener);
        }

        public static void removeListener(String key, String tag) {
            for (int i = LISTENERS.size() - 1; i >= 0; i--) {
                if (LISTENERS.get(i).key.equals(key) && LISTENERS.get(i).tag.equals(tag)) {
                    LISTENERS.remove(i);
                }
            }
        }

        /**
         * Loads the app config (with the popup configs) and the user from the server into
         * preferences (on the main thread); a failed load keeps what was stored before.
         */
        public static void load(Context ctx) {
            ApiClient.getInstance().getApi().getAppConfig()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe((json, error) -> {
                        if (error != null || json.get("code").getAsInt() != 0) {
                            LogUtil.d("app config not loaded: " + (error != null ? error : json));
                            return;
                        }
                        JsonObject data = json.getAsJsonObject("data");
                        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("switches").entrySet()) {
                            JsonPrimitive value = e.getValue().getAsJsonPrimitive();
                            SpUtils.put(e.getKey(), value.isBoolean() ? (Object) value.getAsBoolean() : value.getAsString());
                        }
                        AppSwitch.AdIds.reload();
                        JsonObject tasks = data.getAsJsonObject("tasks");
                        for (Map.Entry<String, JsonElement> e : tasks.entrySet()) {
                            TaskStatusManager.Companion.setStatus(e.getKey(), e.getValue().getAsJsonObject().get("status").getAsInt());
                        }
                        SpUtils.putString("task_configs", tasks.toString());
                        PopupConfigManager.save(data.getAsJsonObject("popups"));
                        saveUser(data.get("user"));
                    });
        }

        static void saveUser(JsonElement user) {
            SpUtils.putString("user_info", user.toString());
            for (DataChangeListener listener : new ArrayList<>(LISTENERS)) {
                if (listener.key.equals(MONEY_CHANGE)) {
                    listener.onChanged();
                }
            }
        }
    }
}
