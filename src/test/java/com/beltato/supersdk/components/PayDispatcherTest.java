/*
 * Drives PayDispatcher.pay end to end against SdkServerStub, started on a loopback port for each
 * test, and against the ChannelBillingStub the dispatcher holds in its channelSdk field. Each test
 * sets the static openid or appid and starts a payment. It then polls with Waiter until the
 * KPPayCallBack has written an outcome into events, a dialog or toast has appeared, or the pay
 * status flag has cleared. Results are read back from the PayParams the dispatcher fills in and
 * from counters in the supersdk_stats preferences.
 */
package com.beltato.supersdk.components;

import static com.beltato.supersdk.Waiter.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.beltato.supersdk.Waiter;
import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.api.KPSuperSDK;
import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.model.ScreenType;
import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.stubs.ChannelBillingStub;
import com.beltato.supersdk.stubs.SdkServerStub;
import com.beltato.supersdk.utils.StatusHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayDispatcherTest {
    private SdkServerStub server;
    private Activity activity;
    /**
     * Callback outcomes in arrival order; each test compares the whole list, so an extra or
     * repeated callback fails the check.
     */
    private final List<String> events = new ArrayList<String>();
    private final KPPayCallBack callback = new KPPayCallBack() {
        @Override
        public void onPayCancel() {
            events.add("cancel");
        }

        @Override
        public void onPayFailed() {
            events.add("failed");
        }

        @Override
        public void onPaySuccess() {
            events.add("success");
        }
    };
    /**
     * True after the first outcome, which is where most tests stop waiting.
     */
    private final Waiter.Condition answered = new Waiter.Condition() {
        @Override
        public boolean holds() {
            return !events.isEmpty();
        }
    };

    /**
     * Looks at Robolectric's most recent AlertDialog, which is how both the age notice and the pay
     * type chooser are detected.
     */
    private final Waiter.Condition dialogShown = new Waiter.Condition() {
        @Override
        public boolean holds() {
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        }
    };

    @Before
    public void setUp() throws Exception {
        // The data file path is relative to the test's working directory.
        server = new SdkServerStub("stubs/sdk-server.properties");
        // Appid 10001 selects that app's goods in the stub's data, and the stub makes it the
        // prefix of every order id it issues.
        KPSuperSDK.init("10001", ScreenType.SCREEN_PORT, server.start());
        // Static and read at pay time, so tests that need another player overwrite it before
        // calling pay.
        KPSuperConstants.USER_OPENID = "player_adult";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The stub is reached through PayDispatcher.getInstance, so its paid flag is put back to
        // unpaid here for the next test.
        billing().answerPaid(false);
        server.stop();
    }

    private static ChannelBillingStub billing() {
        // The cast assumes the dispatcher holds a ChannelBillingStub; any other channel object
        // gives ClassCastException.
        return (ChannelBillingStub) PayDispatcher.getInstance().channelSdk;
    }

    private PayParams pay(String goodsId) {
        PayParams payParams = new PayParams();
        payParams.setGoodsId(goodsId);
        // Returns before the outcome arrives; the outcome comes later through callback, and the
        // same PayParams object is then inspected for what the dispatcher wrote into it.
        PayDispatcher.getInstance().pay(activity, payParams, "", callback);
        return payParams;
    }

    /**
     * Reads the counter kept under the act name, 0 when it was never written.
     */
    private int stats(String act) {
        return activity.getSharedPreferences("supersdk_stats", 0).getInt(act, 0);
    }

    @Test
    public void paymentConvertsGoodsCreatesOrderAndRecordsSuccess() throws Exception {
        // Set before pay so that billing answers success once the dispatcher reaches it.
        billing().answerPaid(true);
        PayParams payParams = pay("coin_60");
        waitUntil(answered);
        assertEquals(Arrays.asList("success"), events);
        // The goods id is replaced by the channel id from the goods map. The order id starts with
        // the appid because the stub builds it from the appid, a timestamp and a counter.
        assertEquals("ch_coin_60", payParams.getGoodsId());
        assertTrue(payParams.getOrderid().startsWith("10001"));
        assertEquals(1, stats("PAY_SUCCESS"));
    }

    @Test
    public void unknownAgeAndUnmatchedGoodsGoOnToUnpaidBilling() throws Exception {
        // The stub answers age -1 for an openid it has no age for, and the payment still reaches
        // billing. The goods id stays as given, and deepattach ends with an empty pay type after
        // the bar, because the stub joins goods id and pay type with "|".
        KPSuperConstants.USER_OPENID = "player_without_age";
        PayParams payParams = pay("gift_pack");
        waitUntil(answered);
        assertEquals(Arrays.asList("failed"), events);
        assertEquals("gift_pack", payParams.getGoodsId());
        assertEquals("gift_pack|", payParams.getDeepattach());
        assertEquals(1, stats("PAY_FAIL"));
    }

    @Test
    public void minorSeesServerMessageAndDismissalFailsPayment() throws Exception {
        // While the notice is up no outcome is reported. Pressing its positive button reports
        // failure, and no order id is ever set.
        KPSuperConstants.USER_OPENID = "player_minor";
        PayParams payParams = pay("coin_60");
        waitUntil(dialogShown);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未满18周岁的玩家不能充值", shadowOf(notice).getMessage().toString());
        assertTrue(events.isEmpty());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(answered);
        assertEquals(Arrays.asList("failed"), events);
        assertNull(payParams.getOrderid());
    }

    @Test
    public void payTypePickedInDialogGoesOnToOrder() throws Exception {
        PayParams payParams = pay("coin_300");
        waitUntil(dialogShown);
        // Picks the second listed pay type. The stub echoes the chosen type after the bar in
        // deepattach, next to the mapped goods id. The outcome is still failure because billing
        // answers unpaid.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(answered);
        assertEquals("ch_coin_300|wechat", payParams.getDeepattach());
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void missingGoodsMapShowsToastAndFailsPayment() throws Exception {
        // Same server, appid 10002: the stub refuses the goods request when nothing is listed
        // under that appid. The test expects this to end in a toast, a failure and no order.
        KPSuperSDK.init("10002", ScreenType.SCREEN_PORT, KPSuperSDK.getServerUrl());
        PayParams payParams = pay("coin_60");
        waitUntil(new Waiter.Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("获取商品id错误, 请联系客服", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("failed"), events);
        assertNull(payParams.getOrderid());
    }

    @Test
    public void refusedOrderFailsPaymentWithoutStats() throws Exception {
        // An empty openid makes the stub refuse /order with status 400. The failure reaches the
        // callback but is not counted under PAY_FAIL.
        KPSuperConstants.USER_OPENID = "";
        PayParams payParams = pay("coin_60");
        waitUntil(answered);
        assertEquals(Arrays.asList("failed"), events);
        assertNull(payParams.getOrderid());
        assertEquals(0, stats("PAY_FAIL"));
    }

    @Test
    public void secondPayIsIgnoredUntilStatusResets() throws Exception {
        // The second call comes while the first is still running and is dropped without any
        // callback, so only one outcome arrives. The pay_interface_status flag clearing marks the
        // end of the first payment; after that a third call is accepted and gives the second
        // outcome.
        pay("coin_60");
        PayParams second = pay("coin_60");
        waitUntil(new Waiter.Condition() {
            @Override
            public boolean holds() {
                return !StatusHelper.getInstance(activity).getBooleanKey("pay_interface_status");
            }
        });
        assertEquals(Arrays.asList("failed"), events);
        assertNull(second.getOrderid());
        pay("coin_60");
        waitUntil(new Waiter.Condition() {
            @Override
            public boolean holds() {
                return events.size() == 2;
            }
        });
    }
}
