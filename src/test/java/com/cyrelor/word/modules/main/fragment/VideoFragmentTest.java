package com.cyrelor.word.modules.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPSdk;
import com.xqz.ol.ma.fd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Test
    public void addsTheDrawFragmentOnceAndForwardsLifecycleToIt() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        VideoFragment video = new VideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();

        video.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        video.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout container = host.findViewById(R.id.frag_container_task);
        assertEquals(1, container.getChildCount());
        DPSdk.DrawFragment draw = (DPSdk.DrawFragment) video.drawFragment;
        assertSame(container, draw.getView().getParent());

        // a view made again (as a pager does) is the kept one, with the same draw fragment
        host.getSupportFragmentManager().beginTransaction().detach(video).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(video).commitNow();
        assertSame(draw, video.drawFragment);
        draw.calls.clear();
        controller.pause().resume();
        host.getSupportFragmentManager().beginTransaction().hide(video).commitNow();
        // Pause and resume reach the draw fragment twice: from its own fragment manager and
        // forwarded by VideoFragment. Only VideoFragment was hidden, so that call is the forward.
        assertEquals(Arrays.asList("pause", "pause", "resume", "resume", "hidden true"), draw.calls);
    }
}
