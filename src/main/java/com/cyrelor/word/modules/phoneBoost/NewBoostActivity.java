package com.cyrelor.word.modules.phoneBoost;

import com.cyrelor.word.modules.main.base.TitleActivity;

/**
 * The phone boost screen.
 */
public class NewBoostActivity extends TitleActivity {
}
