package com.cyrelor.word.modules.main.activity;

import android.app.Activity;
import android.content.Intent;

import com.cyrelor.word.modules.main.base.TitleActivity;

/**
 * The "我的" (mine) page.
 */
public class MeActivity extends TitleActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MeActivity.class));
    }
}
