/*
 * Wires the fragment's views and click handling to a layout through the Butter Knife `Unbinder`
 * contract. The constructor looks up each view by id under `source` and stores it in a field of
 * `target`. Nine views also get a debouncing click listener, and every one of those listeners
 * calls the single `target.onViewClicked`. The binding keeps its own reference to each clickable
 * view, so that `unbind` can detach the listeners after it has cleared the target's fields. A
 * second call to `unbind` throws.
 */
package com.cyrelor.word.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrelor.word.view.TopCleanView;
import com.xqz.ol.ma.fd.R;

public class NewMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while the bindings are live; `unbind` reads it as its "already cleared" flag
     * and then sets it to null.
     */
    public NewMainFragment target;

    /**
     * These references exist only so `unbind` can remove the click listeners. The last four have
     * no matching field on the target, so these are the only handles to those views.
     */
    public View conWithdrawView;
    public View btnOpenFlashView;
    public View mainSpeedImgView;
    public View tvSignView;
    public View mineLlView;
    public View btnStartZoomingView;
    public View mainZoomImgView;
    public View lottieLayerView;
    public View mainWeatherView;

    /**
     * Must run on the UI thread, with `source` as the inflated root. Each required lookup throws
     * if its id is absent, and the description string is used in that error message, so every id
     * below must exist in the layout.
     */
    @UiThread
    public NewMainFragment_ViewBinding(final NewMainFragment target, View source) {
        this.target = target;

        target.topCleanView = Utils.findRequiredViewAsType(source, R.id.view_topClean, "field 'topCleanView'", TopCleanView.class);
        target.viewGroup4 = Utils.findRequiredViewAsType(source, R.id.viewGroup4, "field 'viewGroup4'", RelativeLayout.class);
        target.adView4 = Utils.findRequiredViewAsType(source, R.id.adView4, "field 'adView4'", RelativeLayout.class);
        target.con_title = Utils.findRequiredViewAsType(source, R.id.con_title, "field 'con_title'", ConstraintLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
        // Reused for each clickable view, following the same steps each time: find it, cast it
        // into the target field if one exists, keep it, then attach the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.con_withdraw, "field 'con_withdraw' and method 'onViewClicked'");
        target.con_withdraw = Utils.castView(view, R.id.con_withdraw, "field 'con_withdraw'", ConstraintLayout.class);
        conWithdrawView = view;
        // The anonymous listener captures the final `target`, so it keeps the fragment reachable
        // from the view until `unbind` removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes here, so `onViewClicked` can tell the nine sources
                // apart only through the view passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_open_flash, "field 'btnOpenFlash' and method 'onViewClicked'");
        target.btnOpenFlash = Utils.castView(view, R.id.btn_open_flash, "field 'btnOpenFlash'", AppCompatImageView.class);
        btnOpenFlashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_speed_img, "field 'mainSpeedImg' and method 'onViewClicked'");
        target.mainSpeedImg = Utils.castView(view, R.id.main_speed_img, "field 'mainSpeedImg'", ImageView.class);
        mainSpeedImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a field only; this class attaches no listener to the switch.
        target.switch_float_zoom = Utils.findRequiredViewAsType(source, R.id.switch_float_zoom, "field 'switch_float_zoom'", Switch.class);
        view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
        target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
        tvSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_screen_zoom = Utils.findRequiredViewAsType(source, R.id.rl_screen_zoom, "field 'rl_screen_zoom'", RelativeLayout.class);
        target.tv_click_screen_zoom = Utils.findRequiredViewAsType(source, R.id.tv_click_screen_zoom, "field 'tv_click_screen_zoom'", TextView.class);
        target.rlScreenOpenRoot = Utils.findRequiredViewAsType(source, R.id.rl_screen_open_root, "field 'rlScreenOpenRoot'", RelativeLayout.class);
        // The id `rl_screen_open_desc` is cast to `TextView`, so the cast throws if the layout
        // puts another view type under that id.
        target.tvScreenOpenDesc = Utils.findRequiredViewAsType(source, R.id.rl_screen_open_desc, "field 'tvScreenOpenDesc'", TextView.class);
        target.mainCenterActiveRoot = Utils.findRequiredViewAsType(source, R.id.main_active_center_icon_root, "field 'mainCenterActiveRoot'", RelativeLayout.class);
        target.ivMainCenterActive = Utils.findRequiredViewAsType(source, R.id.main_active_center_icon, "field 'ivMainCenterActive'", ImageView.class);
        target.ivMainTopActive = Utils.findRequiredViewAsType(source, R.id.main_active_top_icon, "field 'ivMainTopActive'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.frag_new_main_mine_ll, "field 'mineLl' and method 'onViewClicked'");
        target.mineLl = Utils.castView(view, R.id.frag_new_main_mine_ll, "field 'mineLl'", LinearLayout.class);
        mineLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A method-only binding: the view is found and given a listener but is never stored on the
        // target.
        view = Utils.findRequiredView(source, R.id.btn_start_zooming, "method 'onViewClicked'");
        btnStartZoomingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_zoom_img, "method 'onViewClicked'");
        mainZoomImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lottie_layer, "method 'onViewClicked'");
        lottieLayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_weather, "method 'onViewClicked'");
        mainWeatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor assigned, so the fragment stops holding views
        // of a destroyed layout.
        target.topCleanView = null;
        target.viewGroup4 = null;
        target.adView4 = null;
        target.con_title = null;
        target.nestedScrollView = null;
        target.tv_money = null;
        target.tv_withdraw = null;
        target.con_withdraw = null;
        target.btnOpenFlash = null;
        target.mainSpeedImg = null;
        target.switch_float_zoom = null;
        target.tvSign = null;
        target.rl_screen_zoom = null;
        target.tv_click_screen_zoom = null;
        target.rlScreenOpenRoot = null;
        target.tvScreenOpenDesc = null;
        target.mainCenterActiveRoot = null;
        target.ivMainCenterActive = null;
        target.ivMainTopActive = null;
        target.mineLl = null;

        // Listeners are removed before the references are dropped; otherwise each view would still
        // hold a listener that holds the fragment.
        conWithdrawView.setOnClickListener(null);
        conWithdrawView = null;
        btnOpenFlashView.setOnClickListener(null);
        btnOpenFlashView = null;
        mainSpeedImgView.setOnClickListener(null);
        mainSpeedImgView = null;
        tvSignView.setOnClickListener(null);
        tvSignView = null;
        mineLlView.setOnClickListener(null);
        mineLlView = null;
        btnStartZoomingView.setOnClickListener(null);
        btnStartZoomingView = null;
        mainZoomImgView.setOnClickListener(null);
        mainZoomImgView = null;
        lottieLayerView.setOnClickListener(null);
        lottieLayerView = null;
        mainWeatherView.setOnClickListener(null);
        mainWeatherView = null;
    }
}
