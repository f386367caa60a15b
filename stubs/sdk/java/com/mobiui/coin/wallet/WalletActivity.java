package com.mobiui.coin.wallet;

import android.app.Activity;

/** Stand-in for the coin wallet SDK's screen (not the real one): an empty activity. */
public class WalletActivity extends Activity {
}
