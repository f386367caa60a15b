package com.cyrelor.word.modules.mirror;

import com.cyrelor.word.modules.main.base.TitleActivity;

/**
 * The photo magnifier screen (started for result 4098).
 */
public class LookPhotoActivity extends TitleActivity {
}
