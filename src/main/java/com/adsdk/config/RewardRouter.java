package com.adsdk.config;

import android.app.Activity;
import android.content.Intent;

import com.mobiui.coin.wallet.WalletActivity;

/**
 * Opens the wallet for a cash or coin reward, with where it came from.
 */
public final class RewardRouter {

    public static void openCashReward(Activity activity, int source) {
        open(activity, "cash", source);
    }

    public static void openCoinReward(Activity activity, int source) {
        open(activity, "coin", source);
    }

    static void open(Activity activity, String reward, int source) {
        activity.startActivity(new Intent(activity, WalletActivity.class)
                .putExtra("reward", reward)
                .putExtra("source", source));
    }
}
