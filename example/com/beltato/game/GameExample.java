/*
 * Drives the SDK the way a game would, under Robolectric. GameApplication passes application
 * lifecycle calls to KPPluginApp, and GameActivity passes activity lifecycle calls to
 * KPPluginOther. The play test starts a local server stub, initialises the SDK against it, sets
 * the player, buys two goods and shows a text advert. The order matters: KPSuperSDK.init must run
 * before any request, because RequestCallBack reads the app id and server url from it. The player
 * fields must be set before buying, because every request body carries them.
 */
package com.beltato.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.beltato.supersdk.R;
import com.beltato.supersdk.Waiter;
import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.api.KPSuperSDK;
import com.beltato.supersdk.callback.KPPayCallBack;
import com.beltato.supersdk.components.PayDispatcher;
import com.beltato.supersdk.dialog.AdvertDialog;
import com.beltato.supersdk.model.ScreenType;
import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.model.response.AdvertResult;
import com.beltato.supersdk.plugincomponents.KPPluginApp;
import com.beltato.supersdk.plugincomponents.KPPluginOther;
import com.beltato.supersdk.stubs.SdkServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A game's part in using the SDK, run under Robolectric as the Android host:
 * mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameExample.GameApplication.class)
public class GameExample {

    public static class GameApplication extends Application {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // KPPluginApp is initialised in the earliest application hook, after super has
            // attached the base context and before that context is passed to it.
            KPPluginApp.getInstance().init();
            KPPluginApp.getInstance().onProxyAttachBaseContext(base);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            KPPluginApp.getInstance().onProxyCreate();
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            KPPluginApp.getInstance().onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Robolectric.buildActivity(...).setup() drives create, start and resume, so KPPluginOther
     * sees onCreate and then onResume before play goes on.
     */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            KPPluginOther.getInstance().onCreate(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            KPPluginOther.getInstance().onResume(this);
        }

        @Override
        protected void onPause() {
            // On the way down KPPluginOther is told before super runs, the reverse of create and
            // resume, so plugins act while the activity is still fully live.
            KPPluginOther.getInstance().onPause(this);
            super.onPause();
        }

        @Override
        protected void onDestroy() {
            KPPluginOther.getInstance().onDestroy(this);
            super.onDestroy();
        }
    }

    @Test
    public void play() throws Exception {
        SdkServerStub server = new SdkServerStub("stubs/sdk-server.properties");
        // The address that server.start() returns becomes the prefix of every request path, such
        // as the pay flow's /addiction.
        KPSuperSDK.init("10001", ScreenType.SCREEN_PORT, server.start());
        // What the login hands the SDK for the player.
        KPSuperConstants.USER_OPENID = "player_adult";
        KPSuperConstants.USER_TOKEN = "token_of_player_adult";
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        // The first buy sets pay_interface_status. A second pay within the lock window would be
        // dropped with only a log line and no callback, so the next buy's wait would have nothing
        // to end it.
        buy(activity, "coin_60");
        // The SDK takes the next pay call 3 s after the last one began.
        Thread.sleep(3100);
        // 3100 ms is the 3 s window plus 100 ms of slack.
        buy(activity, "gift_pack");

        ArrayList<AdvertResult> adverts = new ArrayList<AdvertResult>();
        // A single advert of type 7 with an empty url and a null image.
        adverts.add(new AdvertResult("7", "开服活动", "新服今日开启", "", null));
        AdvertDialog advert = new AdvertDialog(activity);
        advert.setAdvertData(adverts);
        advert.show();
        // isShowing confirms that show() took effect, and the title is read back from the dialog's
        // kp_msg_title view.
        System.out.println("advert shown: " + advert.isShowing() + ", title "
                + ((TextView) advert.findViewById(R.id.kp_msg_title)).getText());
        server.stop();
    }

    /**
     * Starts one payment for goodsId and blocks until the SDK answers. It then prints the answer,
     * the goods id and whatever order id PayParams holds by then. The order id stays null unless
     * the flow called setOrderid. The empty payType is passed on as given.
     */
    private static void buy(Activity activity, String goodsId) throws InterruptedException {
        final PayParams payParams = new PayParams();
        payParams.setGoodsId(goodsId);
        // result doubles as the done flag: any callback appends its name, which makes its length
        // above zero, and that is what the Waiter condition tests.
        final StringBuilder result = new StringBuilder();
        PayDispatcher.getInstance().pay(activity, payParams, "", new KPPayCallBack() {
            @Override
            public void onPayCancel() {
                result.append("onPayCancel");
            }

            @Override
            public void onPayFailed() {
                result.append("onPayFailed");
            }

            @Override
            public void onPaySuccess() {
                result.append("onPaySuccess");
            }
        });
        Waiter.waitUntil(new Waiter.Condition() {
            @Override
            public boolean holds() {
                return result.length() > 0;
            }
        });
        System.out.println("pay " + goodsId + ": " + result + ", goods id " + payParams.getGoodsId()
                + ", order " + payParams.getOrderid());
    }
}
