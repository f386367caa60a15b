/*
 * Exercises UserDataManager's task claims and config load against a BackendServer whose mutable
 * JSON state lets each test change switches, tasks and user money before its requests. Requests
 * finish off the main thread and answer on the main looper, so await sleeps and idles that looper
 * until its condition holds, and claim wraps requestTask in that wait. PopupConfigTest reuses
 * await. A fresh server each test starts from the same state, with 0.5 money and task 10006
 * limited to 5.
 */
package com.adsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrelor.word.bean.CurrentTimeStampBean;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The reward data against the running backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardBackendTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so one that already holds costs no waiting;
        // the final assert turns a timeout into a test failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Records a claim's answer: the gold, or the failure code. */
    static class Claim implements GoldTaskListener {
        /**
         * Exactly one of the two is expected to be set; both still null means no answer yet.
         */
        Integer gold, code;

        @Override
        public void onSuccess(GoldTaskResult r) {
            gold = r.getGold();
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
        }
    }

    static Claim claim(String id) throws InterruptedException {
        Claim claim = new Claim();
        UserDataManager.requestTask(id, claim);
        await(() -> claim.gold != null || claim.code != null);
        return claim;
    }

    @Test
    public void serverTimeReachesConsumerOnMainThreadAndErrorWhenUnreachable() throws Exception {
        Object[] got = new Object[3];
        // Records the value, the error and the thread of delivery, and the thread slot being set
        // is what await waits for.
        BiConsumer<CurrentTimeStampBean, Throwable> consumer = (bean, error) -> {
            got[0] = bean;
            got[1] = error;
            got[2] = Thread.currentThread();
        };
        ApiClient.getInstance().getApi().getCurrentTimeStamp()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
        await(() -> got[2] != null);
        // observeOn(AndroidSchedulers.mainThread()) must deliver on the main looper's thread, not
        // on the io thread that made the request.
        assertSame(Looper.getMainLooper().getThread(), got[2]);
        assertNull(got[1]);
        // The server time is in seconds, so it is compared with System.currentTimeMillis() / 1000
        // with a tolerance of 5.
        assertTrue(Math.abs(((CurrentTimeStampBean) got[0]).getData() - System.currentTimeMillis() / 1000) < 5);

        server.stop();
        // The thread slot is cleared so await waits for the second answer instead of seeing the
        // first one.
        got[2] = null;
        ApiClient.getInstance().getApi().getCurrentTimeStamp()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
        await(() -> got[2] != null);
        // With the server stopped, the request should fail and reach the consumer as an error.
        assertNotNull(got[1]);
    }

    @Test
    public void countdownTaskGivesGoldUpToItsLimitThenIsRefused() throws Exception {
        // Task 10004 gives 100 gold twice: its status is 0 after the first claim and 601 after the
        // second, and a third claim is refused with code 1002.
        assertEquals(100, (int) claim("10004").gold);
        assertEquals(0, TaskStatusManager.Companion.getTask("10004").getStatus());
        assertEquals(100, (int) claim("10004").gold);
        assertEquals(601, TaskStatusManager.Companion.getTask("10004").getStatus());
        Claim third = claim("10004");
        assertNull(third.gold);
        assertEquals(1002, (int) third.code);
    }

    @Test
    public void claimUpdatesMoneyAndTellsOnlyRegisteredListeners() throws Exception {
        List<Double> told = new ArrayList<>();
        UserDataManager.Companion.addListener(new DataChangeListener("user_money_change", "test") {
            @Override
            public void onChanged() {
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                told.add(UserDataManager.Companion.getUserInfo().getMoney());
            }
        });
        claim("10006");
        assertEquals(1, told.size());
        // Money starts at 0.5 and the claim adds 50 / 10000 = 0.005, so the listener sees 0.505
        // after the user data is updated.
        assertEquals(0.5 + 50 / 10000.0, told.get(0), 1e-9);
        assertEquals(0.505, UserDataManager.Companion.getUserInfo().getMoney(), 1e-9);

        // After the listener is removed, a second claim still raises money to 0.51 but adds
        // nothing to the recorded list.
        UserDataManager.Companion.removeListener("user_money_change", "test");
        claim("10006");
        assertEquals(1, told.size());
        assertEquals(0.51, UserDataManager.Companion.getUserInfo().getMoney(), 1e-9);
    }

    @Test
    public void closedTaskIsRefused() throws Exception {
        // Switch 0 closes task 10006 on the server; the claim must fail with code 1001 and leave
        // the server's money at 0.5.
        server.state.getAsJsonObject("tasks").getAsJsonObject("10006").addProperty("switch", 0);
        Claim claim = claim("10006");
        assertNull(claim.gold);
        assertEquals(1001, (int) claim.code);
        assertEquals(0.5, server.state.getAsJsonObject("user").get("money").getAsDouble(), 1e-9);
    }

    @Test
    public void switchesAndTasksFollowTheLoadedConfig() throws Exception {
        assertTrue(AppSwitch.isRewardOn());
        // No task config exists before a load, so task configs come only from
        // UserDataManager.load.
        assertNull(UserDataManager.getTaskConfig("10004"));
        JsonObject switches = server.state.getAsJsonObject("switches");
        switches.addProperty("reward_on", false);
        switches.addProperty("ad_off", true);
        switches.addProperty("scan_on", false);
        switches.addProperty("sign_closed", true);
        switches.addProperty("native_ad_id", "native_2");
        server.state.getAsJsonObject("tasks").getAsJsonObject("10004").addProperty("switch", 0);

        UserDataManager.Companion.load(AppContext.get());
        // Waiting on the reward switch alone is enough, since the other switches and tasks are
        // expected from the same load.
        await(() -> !AppSwitch.isRewardOn());
        assertTrue(AppSwitch.isAdOff());
        assertFalse(ScanSwitch.isOn());
        assertTrue(SignConfig.isSignClosed());
        // feature_open is not changed here, so it stays open.
        assertTrue(FeatureSwitch.isOpen());
        assertEquals("native_2", AppSwitch.AdIds.nativeAdId);
        assertTrue(UserDataManager.isClosed(UserDataManager.Companion.getTaskConfig("10004").getSwitch()));
        // Task 10006 is untouched and keeps its limit of 5, and money remains 0.5 because nothing
        // was claimed.
        assertEquals(5, UserDataManager.getTaskConfig("10006").getLimit());
        assertEquals(0.5, UserDataManager.Companion.getUserInfo().getMoney(), 1e-9);
    }
}
