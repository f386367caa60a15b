package com.cyrelor.word.modules.storage;

import com.cyrelor.word.modules.main.base.TitleActivity;

/**
 * The junk scan details screen.
 */
public class ScanDetialJunkActivity extends TitleActivity {
}
