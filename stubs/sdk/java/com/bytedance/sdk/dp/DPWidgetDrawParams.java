package com.bytedance.sdk.dp;

import android.view.View;

/** Stand-in for the DP content SDK (not the real one): the draw widget's settings. */
public class DPWidgetDrawParams {

    public String adCodeId;
    public boolean hideClose;
    public View.OnClickListener closeListener;
    public IDPDrawListener listener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hideClose, View.OnClickListener closeListener) {
        this.hideClose = hideClose;
        this.closeListener = closeListener;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
