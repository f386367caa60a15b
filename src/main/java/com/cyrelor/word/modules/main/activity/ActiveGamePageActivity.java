package com.cyrelor.word.modules.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrelor.word.modules.main.base.TitleActivity;

/**
 * The page of an active-ad place (the game behind a material icon or tab), opened with its place
 * id and title.
 */
public class ActiveGamePageActivity extends TitleActivity {

    public static void start(Context context, String placeId, String title) {
        Intent intent = new Intent(context, ActiveGamePageActivity.class)
                .putExtra("placeId", placeId)
                .putExtra("title", title);
        // Started from the application context, the screen needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
