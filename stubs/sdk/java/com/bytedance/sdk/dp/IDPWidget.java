package com.bytedance.sdk.dp;

import android.support.v4.app.Fragment;

/** Stand-in for the DP content SDK (not the real one): a widget is its fragment. */
public interface IDPWidget {
    Fragment getFragment();
}
