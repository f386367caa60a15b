package com.cyrelor.word.modules.main.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: a support Fragment.
 */
public abstract class AbstractBaseFragment extends Fragment {
}
