package com.bytedance.sdk.dp;

import java.util.Map;

/** Stand-in for the DP content SDK (not the real one): the draw-video callbacks. */
public interface IDPDrawListener {
    void onDPPageChange(int position);

    void onDPVideoOver(Map<String, Object> map);

    void onDPVideoPlay(Map<String, Object> map);

    void onDPRefreshFinish();

    void onDPClose();
}
