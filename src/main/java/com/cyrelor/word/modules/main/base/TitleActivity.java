package com.cyrelor.word.modules.main.base;

import android.os.Bundle;
import android.widget.TextView;

/**
 * A screen that shows only its title: the "title" extra, else its manifest label. The features
 * behind these screens are not part of this code.
 */
public class TitleActivity extends AbstractBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        TextView titleView = new TextView(this);
        titleView.setText(title != null ? title : getTitle());
        setContentView(titleView);
    }
}
