package com.adsdk.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The floating zoom ball and its guide text: overlay windows over other apps (they need
 * FloatPermission). A second show adds nothing; a hide of what is not shown does nothing.
 */
public final class FloatZoomManager {

    private static View ball;
    private static View guide;

    public static void showFloatBall(Activity activity) {
        if (ball == null) {
            Context ctx = AppContext.get();
            View v = new View(ctx);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xCC3F8CFF);
            v.setBackground(circle);
            int size = dp(ctx, 48);
            ball = add(v, size, size, 0);
        }
    }

    public static void hideFloatBall(Activity activity) {
        ball = remove(ball);
    }

    public static void showGuide(Activity activity) {
        if (guide == null) {
            Context ctx = AppContext.get();
            TextView v = new TextView(ctx);
            v.setText("点击悬浮球，放大屏幕");
            v.setTextColor(Color.WHITE);
            v.setBackgroundColor(0xCC000000);
            int pad = dp(ctx, 8);
            v.setPadding(pad, pad, pad, pad);
            // left of the ball
            guide = add(v, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, dp(ctx, 56));
        }
    }

    public static void hideGuide(Activity activity) {
        guide = remove(guide);
    }

    private static View add(View v, int width, int height, int x) {
        int type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        lp.x = x;
        windowManager().addView(v, lp);
        return v;
    }

    private static View remove(View v) {
        if (v != null) {
            windowManager().removeView(v);
        }
        return null;
    }

    private static WindowManager windowManager() {
        return (WindowManager) AppContext.get().getSystemService(Context.WINDOW_SERVICE);
    }

    private static int dp(Context ctx, int dp) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }
}
