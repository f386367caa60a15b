package com.cyrelor.word.modules.mirror;

import com.cyrelor.word.modules.main.base.TitleActivity;

/**
 * The magnifier screen (started for result 4098).
 */
public class MagnifyActivity extends TitleActivity {
}
