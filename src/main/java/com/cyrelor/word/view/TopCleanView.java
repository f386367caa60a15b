package com.cyrelor.word.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsdk.config.SpUtils;
import com.xqz.ol.ma.fd.R;

/**
 * The home page's top bar: the countdown red packet and the function-gold button. Both clicks go
 * to the OnTopClickListener.
 */
public class TopCleanView extends LinearLayout {

    public interface OnTopClickListener {
        void onFunctionClick();

        void onCountDownClick();
    }

    public final TextView countDownView;
    public final TextView functionView;
    public OnTopClickListener listener;

    public TopCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_top_clean, this);
        countDownView = findViewById(R.id.top_count_down);
        functionView = findViewById(R.id.top_function_gold);
        countDownView.setOnClickListener(v -> {
            if (listener != null) listener.onCountDownClick();
        });
        functionView.setOnClickListener(v -> {
            if (listener != null) listener.onFunctionClick();
        });
    }

    public void setClickListener(OnTopClickListener listener) {
        this.listener = listener;
    }

    public void setCountDownVisible(boolean visible) {
        countDownView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCountDownClickable(boolean clickable) {
        countDownView.setEnabled(clickable);
    }

    public void setFunctionClickable(boolean clickable) {
        functionView.setEnabled(clickable);
    }

    public void setCountDownData(String text) {
        countDownView.setText(text);
    }

    /**
     * Shows the function-gold claims left today: the task's limit less the claims made.
     */
    public void updateFunctionCount() {
        int left = SpUtils.getInt("function_gold_limit", 0) - SpUtils.getInt("function_receive_num", 0);
        functionView.setText("功能金币 剩" + left + "次");
    }
}
