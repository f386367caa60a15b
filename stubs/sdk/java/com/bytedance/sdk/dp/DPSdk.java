package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DP content SDK (not the real one): a draw widget is a plain fragment that
 * records the lifecycle calls it is given.
 */
public class DPSdk {

    public static Factory factory() {
        return new Factory();
    }

    public static class Factory {
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            DrawFragment fragment = new DrawFragment();
            return () -> fragment;
        }
    }

    public static class DrawFragment extends Fragment {

        public final List<String> calls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }

        @Override
        public void onResume() {
            super.onResume();
            calls.add("resume");
        }

        @Override
        public void onPause() {
            super.onPause();
            calls.add("pause");
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            calls.add("hidden " + hidden);
        }
    }
}
