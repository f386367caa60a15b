/*
 * Loads popups through PopupConfigManager from a BackendServer started afresh for each test, and
 * reads popup configs delivered with the user data load. load wraps the callback in an Answer
 * whose response or code turns non-null on the first reply, and it waits for that with
 * RewardBackendTest.await, which idles the main looper until then.
 */
package com.adsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrelor.word.bean.CoinBean;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Popups from the running backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PopupConfigTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts the server on the same fixed port, so tearDown must stop it for the
        // next test to bind the port again.
        server = BackendServer.start(BackendServer.PORT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static class Answer implements PopupCallback {
        PopupResponse response;
        Integer code;

        @Override
        public void onSuccess(PopupResponse popupResponse) {
            response = popupResponse;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
        }
    }

    static Answer load(String id) throws InterruptedException {
        Answer answer = new Answer();
        PopupConfigManager.load(id, answer);
        RewardBackendTest.await(() -> answer.response != null || answer.code != null);
        return answer;
    }

    @Test
    public void popupLoadsWithItsCoinsAndUnknownIdFails() throws Exception {
        // The data of popup 10003, read through CoinBean, should carry 188 coins.
        assertEquals(188, new CoinBean(load("10003").response.getData()).getCoin());

        // An id the server does not know must end in onFailure with code 2001 and no response.
        Answer unknown = load("99999");
        assertNull(unknown.response);
        assertEquals(2001, (int) unknown.code);
    }

    @Test
    public void configsComeWithTheAppConfigAndEmptyDataIsTold() throws Exception {
        // Before any user data load the config for 10005 is absent, so configs arrive only with
        // that load.
        assertNull(PopupConfigManager.getConfig("10005"));
        // The empty object is added to the server state before the load, so it is delivered as
        // popup 10007 with empty data.
        server.state.getAsJsonObject("popups").add("10007", new JsonObject());

        UserDataManager.Companion.load(AppContext.get());
        // Waiting on 10005 alone is enough, since 10007 is expected from the same load.
        RewardBackendTest.await(() -> PopupConfigManager.getConfig("10005") != null);
        JsonObject data = PopupConfigManager.getConfig("10005").getData();
        assertEquals(0.3, data.get("cash").getAsDouble(), 1e-9);
        assertFalse(PopupConfigManager.isEmpty(data));
        assertTrue(PopupConfigManager.isEmpty(PopupConfigManager.getConfig("10007").getData()));
    }
}
