/*
 * Hosts a draw-style video feed from the DPSdk inside the `frag_container_task` container of a
 * reused root view. `onCreateView` builds the widget once and keeps both the widget and its
 * fragment. The fragment is added through the activity's fragment manager only when this fragment
 * becomes visible and the container is still empty. Visibility, hidden-state, resume and pause
 * changes are then passed on to the widget's fragment, so playback follows the host. If
 * `setUserVisibleHint` runs before `onCreateView`, nothing is added until a later visible hint.
 */
package com.cyrelor.word.modules.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adsdk.config.LogUtil;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.cyrelor.word.modules.main.base.AbstractBaseFragment;
import com.xqz.ol.ma.fd.R;

import java.util.Map;

public class VideoFragment extends AbstractBaseFragment {

    /**
     * Serves as the "widget exists" flag for every forwarding method below. It is set in the same
     * call that sets `drawWidget`.
     */
    public Fragment drawFragment;
    public View rootView;
    public FrameLayout frameLayout;
    public IDPWidget drawWidget;

    /**
     * Builds the widget parameters (ad code id, built-in close button hidden, a listener that only
     * logs), then creates the widget. It stores the widget in `drawWidget` as a side effect and
     * returns the widget's fragment.
     */
    public final Fragment createDrawFragment() {
        // 获取draw视频模块的入口，Fragment实例
        DPWidgetDrawParams drawParams = DPWidgetDrawParams.obtain()
                .adCodeId("5100330")
                .hideClose(true, null) //隐藏自带关闭按钮
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPPageChange(int position) {
                        // `position` is the page the feed moved to; none of these callbacks
                        // changes any state here.
                        LogUtil.d("onDPPageChange: " + position);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        LogUtil.d("onDPVideoOver");
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        LogUtil.d("onDPVideoPlay");

                    }

                    @Override
                    public void onDPRefreshFinish() {
                        LogUtil.d("onDPRefreshFinish");
                    }

                    @Override
                    public void onDPClose() {
                        LogUtil.d("onDPClose");

                    }
                });

        // Assigned before the return, so once `drawFragment` is non-null, `drawWidget` is too; the
        // null checks below rely on this.
        drawWidget = DPSdk.factory().createDraw(drawParams);
        return drawWidget.getFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is inflated once and returned again on later view creations. `attachToRoot` is
        // false because the framework attaches the returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_task, container, false);
        }
        frameLayout = rootView.findViewById(R.id.frag_container_task);
        // Created once, like rootView: a reused rootView still holds the draw fragment added to
        // it, so drawFragment and drawWidget keep pointing at the one shown.
        if (drawFragment == null) drawFragment = createDrawFragment();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Adds only on a visible hint. The zero-child check stops a second add when visibility
        // toggles again; `commitAllowingStateLoss` avoids throwing if the activity has already
        // saved its state.
        if (isVisibleToUser) {
            // `frameLayout` is null until `onCreateView` has run, so an early hint skips the add.
            if (frameLayout != null && frameLayout.getChildCount() == 0) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.frag_container_task, drawFragment)
                        .commitAllowingStateLoss();
            }
        }

        // Passed on for both true and false hints, including hints that arrive before the feed
        // fragment was added.
        if (drawFragment != null) {
            drawWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Covers show/hide transactions, which do not call `setUserVisibleHint`.
        super.onHiddenChanged(hidden);
        if (drawFragment != null) {
            drawWidget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (drawFragment != null) {
            drawWidget.getFragment().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (drawFragment != null) {
            drawWidget.getFragment().onPause();
        }
    }
}
