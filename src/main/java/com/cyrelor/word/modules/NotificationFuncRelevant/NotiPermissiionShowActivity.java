package com.cyrelor.word.modules.NotificationFuncRelevant;

import com.cyrelor.word.modules.main.base.TitleActivity;

/**
 * The page that explains a permission being asked for (extra "type").
 */
public class NotiPermissiionShowActivity extends TitleActivity {
}
