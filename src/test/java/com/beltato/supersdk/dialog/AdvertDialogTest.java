/*
 * Checks AdvertDialog, which shows one advert according to its type code, and AdvertWebDialog,
 * which shows an advert page in a WebView. The checks go through Robolectric's shadows for
 * dialogs, toasts, WebView and started activities. setUp points the SDK at a loopback port and
 * sets a player and token, which the web dialog's game info reports. Only the image test serves
 * real bytes, from its own HttpServer on a free port; the other tests only observe the URL the
 * WebView was asked to load.
 */
package com.beltato.supersdk.dialog;

import static com.beltato.supersdk.Waiter.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltato.supersdk.R;
import com.beltato.supersdk.Waiter;
import com.beltato.supersdk.api.KPSuperConstants;
import com.beltato.supersdk.api.KPSuperSDK;
import com.beltato.supersdk.model.ScreenType;
import com.beltato.supersdk.model.response.AdvertResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdvertDialogTest {
    /**
     * Used both as the advert's link and as the web dialog's page; its origin is the one given
     * player data in the game info test.
     */
    private static final String PAGE = "http://127.0.0.1:8080/advert";
    private Activity activity;

    @Before
    public void setUp() {
        KPSuperSDK.init("10001", ScreenType.SCREEN_PORT, "http://127.0.0.1:1");
        KPSuperConstants.USER_OPENID = "player_adult";
        // Appid 10001, this openid and this token are the values getGameInfo is expected to
        // report.
        KPSuperConstants.USER_TOKEN = "token_1";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdvertDialog showAdvert(String type, String url, String img) {
        AdvertDialog dialog = new AdvertDialog(activity);
        // The arguments are, in order, type code, title, HTML content, link and image URL, as the
        // assertions below read them back.
        dialog.setAdvertData(new ArrayList<AdvertResult>(Arrays.asList(
                new AdvertResult(type, "新版本", "<b>开服</b>活动", url, img))));
        dialog.show();
        return dialog;
    }

    private AdvertWebDialog showWeb() {
        AdvertWebDialog dialog = new AdvertWebDialog(activity, "推荐");
        dialog.show();
        dialog.setAdvertUrl(PAGE);
        return dialog;
    }

    private static WebView webView(AdvertWebDialog dialog) {
        return (WebView) dialog.findViewById(R.id.beltato_advert_wb);
    }

    @Test
    public void textAdvertShowsItsTextAndCheckButtonClosesIt() {
        // Type 7 with an empty link in portrait shows the title and content and hides both the
        // show-more button and the image.
        AdvertDialog dialog = showAdvert("7", "", null);
        assertEquals("新版本", ((TextView) dialog.findViewById(R.id.kp_msg_title)).getText().toString());
        // The bold tags are rendered rather than shown, so only their text remains.
        assertEquals("开服活动", ((TextView) dialog.findViewById(R.id.kp_txt_game_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.kp_btn_showmore).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.kp_msg_image).getVisibility());
        // The confirm button dismisses the dialog at once, without needing a looper pass.
        dialog.findViewById(R.id.beltato_complete_go_game_bt).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void imageAdvertLoadsItsImage() throws Exception {
        // Reads a PNG from the module's resources, relative to the working directory, to serve as
        // the advert image.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable-nodpi/ani_loading_dialog.png"));
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // image URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The body length is sent first, then the bytes; closing the stream ends the
                // exchange.
                exchange.sendResponseHeaders(200, png.length);
                OutputStream out = exchange.getResponseBody();
                out.write(png);
                out.close();
            }
        });
        server.start();
        try {
            // Type 6 is the image advert: the text block is hidden and the image loads from the
            // given URL.
            AdvertDialog dialog = showAdvert("6", PAGE, "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png");
            assertEquals(View.GONE, dialog.findViewById(R.id.kp_view_txtmsg).getVisibility());
            final ImageView image = (ImageView) dialog.findViewById(R.id.beltato_advert_image_left);
            // The drawable shown before the download completes; waiting for it to change avoids
            // relying on a fixed delay.
            final Object placeholder = image.getDrawable();
            waitUntil(new Waiter.Condition() {
                @Override
                public boolean holds() {
                    return image.getDrawable() != placeholder;
                }
            });
            // The width of the decoded drawable confirms it came from the served PNG and not from
            // the placeholder.
            assertEquals(48, image.getDrawable().getIntrinsicWidth());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            server.stop(0);
        }
    }

    @Test
    public void otherAdvertTypeDismisses() {
        // Type 5 is neither the text nor the image advert, and the dialog closes itself.
        AdvertDialog dialog = showAdvert("5", PAGE, null);
        // Running pending main-looper work lets a posted dismissal happen before the check.
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void landscapeScreenOpensLandscapeLayout() {
        // The screen type is set through init before the dialog is built. The layout chosen then
        // places the image and text side by side.
        KPSuperSDK.init("10001", ScreenType.SCREEN_LAND, "http://127.0.0.1:1");
        AdvertDialog dialog = showAdvert("7", PAGE, null);
        LinearLayout root = (LinearLayout) dialog.findViewById(R.id.kp_msg_image).getParent();
        assertEquals(LinearLayout.HORIZONTAL, root.getOrientation());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.kp_btn_showmore).getVisibility());
    }

    @Test
    public void showMoreOpensAdvertPageAndClosesAdvert() {
        AdvertDialog dialog = showAdvert("7", PAGE, null);
        // Show more dismisses the advert and opens an AdvertWebDialog on its link. The loop keeps
        // the last web dialog shown; if none was opened, web stays null and the isShowing call
        // fails.
        dialog.findViewById(R.id.kp_btn_showmore).performClick();
        assertFalse(dialog.isShowing());
        AdvertWebDialog web = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AdvertWebDialog) {
                web = (AdvertWebDialog) shown;
            }
        }
        assertTrue(web.isShowing());
        assertEquals(PAGE, shadowOf(webView(web)).getLastLoadedUrl());
    }

    @Test
    public void webDialogLoadsPageWithProgressUntilDone() {
        AdvertWebDialog dialog = showWeb();
        WebView webView = webView(dialog);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("推荐", ((TextView) dialog.findViewById(R.id.beltato_pay_title)).getText().toString());
        // The most recent dialog is the progress dialog opened over the web dialog; reporting
        // progress 100 hides it.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, progress);
        assertTrue(progress.isShowing());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(progress.isShowing());
        // The dialog itself is exposed to page script under the name beltato, so getGameInfo and
        // onGameMsgDelete are its calls from the page.
        assertSame(dialog, shadowOf(webView).getJavascriptInterface("beltato"));
        // A secure page may never load insecure content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void gameInfoHoldsPlayerOnlyForAdvertOrigin() throws Exception {
        AdvertWebDialog dialog = showWeb();
        WebView webView = webView(dialog);
        // A page under PAGE's origin gets the appid, openid and token as JSON. A page on port 9090
        // of the same host is a different origin and gets neither openid nor token.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, PAGE + "/next", null);
        JSONObject info = new JSONObject(dialog.getGameInfo());
        assertEquals("10001", info.getString("appid"));
        assertEquals("player_adult", info.getString("openid"));
        assertEquals("token_1", info.getString("accesstoken"));
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://127.0.0.1:9090/advert", null);
        info = new JSONObject(dialog.getGameInfo());
        assertFalse(info.has("openid"));
        assertFalse(info.has("accesstoken"));
    }

    @Test
    public void deletedMessageToastsAndCloses() {
        AdvertWebDialog dialog = showWeb();
        // Page script passes a JSON argument; even an empty object toasts and closes the dialog.
        dialog.onGameMsgDelete("{}");
        assertEquals("该消息已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadOpensViewIntentAndSkipsUnhandledLink() {
        AdvertWebDialog dialog = showWeb();
        // An http download link opens as an ACTION_VIEW intent that carries the URL.
        shadowOf(webView(dialog)).getDownloadListener().onDownloadStart(PAGE + "/game.apk", "", "", "", 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(PAGE + "/game.apk"), started.getData());
        // From here on, Robolectric only starts intents that some activity resolves. The bltgame
        // link resolves to none, so no activity starts and the download call returns without
        // throwing.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(webView(dialog)).getDownloadListener().onDownloadStart("bltgame://game.apk", "", "", "", 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void returnButtonClosesWebDialog() {
        AdvertWebDialog dialog = showWeb();
        dialog.findViewById(R.id.beltato_pay_return).performClick();
        assertFalse(dialog.isShowing());
    }
}
