package com.cyrelor.word.modules.main.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompatActivity, for the support fragment manager and the
 * AppCompat theme the design widgets need.
 */
public abstract class AbstractBaseActivity extends AppCompatActivity {
}
