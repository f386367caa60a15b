package com.adsdk.config;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced click listener for view bindings (ButterKnife's DebouncingOnClickListener).
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {

    @Override
    public abstract void doClick(View v);
}
