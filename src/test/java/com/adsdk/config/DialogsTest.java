package com.adsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.cyrelor.word.bean.GoldParameterHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    AppCompatActivity activity;
    final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goldDialogShowsTheGoldAndCallsOnCloseWhenItCloses() {
        assertFalse(GoldDialog.isShowing());
        GoldDialogHelper.show(activity, new GoldParameterHelper(88, "10004", 13), () -> calls.add("close"));
        AlertDialog dialog = latest();
        assertTrue(GoldDialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("88 金币", message.getText().toString());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(GoldDialog.isShowing());
        assertEquals(List.of("close"), calls);
    }

    @Test
    public void countDownIsLimitedOnceTodaysCountdownGoldShowsReachTheTaskLimit() throws Exception {
        BackendServer server = BackendServer.start(BackendServer.PORT);
        try {
            UserDataManager.Companion.load(activity);
            RewardBackendTest.await(() -> UserDataManager.getTaskConfig("10004") != null);
        } finally {
            server.stop();
        }
        // The seed's limit for 10004 is 2; only countdown (type 13) shows count.
        GoldDialogHelper.show(activity, new GoldParameterHelper(50, "10006", 14), () -> { });
        GoldDialogHelper.show(activity, new GoldParameterHelper(100, "10004", 13), () -> { });
        assertFalse(GoldDialogHelper.isCountDownLimited());
        GoldDialogHelper.show(activity, new GoldParameterHelper(100, "10004", 13), () -> { });
        assertTrue(GoldDialogHelper.isCountDownLimited());
        click(latest(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void newerRedPacketClaimedIsStoredThenClosed() {
        DialogHelper.showNewerRedPacket(activity, () ->
                calls.add("close received=" + SpUtils.getBoolean("newer_redpacket_received", false)));
        click(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("close received=true"), calls);
    }

    @Test
    public void doubleDialogTakenMarksTheDayDoubled() {
        assertFalse(SignManager.Companion.isDoubled());
        DialogHelper.showDoubleDialog(activity, 2);
        click(latest(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(SignManager.Companion.isDoubled());
    }

    @Test
    public void exitDialogButtonsReachTheirListenerMethods() {
        ExitDialog exitDialog = new ExitDialog(activity, new ExitDialog.Listener() {
            @Override
            public void onRemind(boolean isExit) {
                calls.add("remind " + isExit);
            }

            @Override
            public void onClose() {
                calls.add("close");
            }

            @Override
            public void onConfirm() {
                calls.add("confirm");
            }
        });
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL}) {
            exitDialog.show();
            click(exitDialog.dialog, button);
        }
        assertEquals(List.of("confirm", "close", "remind true"), calls);
    }
}
