/*
 * Checks that PluginManager builds plugin lists from the test configuration in listed order. It
 * also checks that the four relays, KPPluginApp, KPPluginAuth, KPPluginListener and KPPluginOther,
 * pass each call to their plugins in that order. The plugins are TestPlugins subclasses that
 * append to the shared calls list, which setUp clears before initialising the SDK and the app
 * relay. Thrower never appears in the recorded calls, because it throws before recording; the
 * relays are expected to log that and go on.
 */
package com.beltato.supersdk.plugincomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.beltato.supersdk.api.KPSuperConstants.KPPluginType;
import com.beltato.supersdk.api.KPSuperSDK;
import com.beltato.supersdk.manager.PluginManager;
import com.beltato.supersdk.model.ScreenType;
import com.beltato.supersdk.model.params.PayParams;
import com.beltato.supersdk.pluginface.PluginIAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginRelayTest {

    @Before
    public void setUp() {
        TestPlugins.calls.clear();
        KPSuperSDK.init("10001", ScreenType.SCREEN_PORT, "http://127.0.0.1:1");
        KPPluginApp.getInstance().init();
    }

    private static void assertCalls(String... calls) {
        assertEquals(Arrays.asList(calls), TestPlugins.calls);
    }

    @Test
    public void registryCreatesListedPluginsInOrderLeavingOutMissingOnes() {
        // Thrower is in the list, between First and Second, because creating it succeeds and only
        // its calls throw. An unknown key gives an empty list, not null.
        List<PluginIAuth> plugins = PluginManager.getInstance().getPlugins("plugin_auth");
        assertEquals(3, plugins.size());
        assertTrue(plugins.get(0) instanceof TestPlugins.First);
        assertTrue(plugins.get(1) instanceof TestPlugins.Thrower);
        assertTrue(plugins.get(2) instanceof TestPlugins.Second);
        assertEquals(Collections.emptyList(), PluginManager.getInstance().getPlugins("plugin_none"));
    }

    @Test
    public void relaysCallNothingBeforeInit() {
        // Relays made with new rather than getInstance forward nothing, even though setUp
        // initialised the shared app relay.
        new KPPluginApp().onProxyCreate();
        new KPPluginAuth().auth(RuntimeEnvironment.getApplication(), null);
        new KPPluginListener().onLoginFailed();
        new KPPluginOther().release();
        assertCalls();
    }

    @Test
    public void appRelayLogsThrowingPluginAndGoesOn() {
        KPPluginApp.getInstance().onProxyCreate();
        assertCalls("First.onProxyCreate", "Second.onProxyCreate");
        // The throwing plugin is reported at ERROR under tag supersdk, with the method name in the
        // message.
        assertTrue(ShadowLog.getLogsForTag("supersdk").contains(
                new ShadowLog.LogItem(Log.ERROR, "supersdk", "执行插件出错:onProxyCreate", null)));
    }

    @Test
    public void authRelayReachesEveryPlugin() {
        KPPluginAuth.getInstance().auth(RuntimeEnvironment.getApplication(), null);
        assertCalls("First.auth", "Second.auth");
    }

    @Test
    public void listenerRelayReachesEveryPlugin() {
        KPPluginListener.getInstance().onPaySuccess(new PayParams(), "extra");
        assertCalls("First.onPaySuccess", "Second.onPaySuccess");
    }

    @Test
    public void otherRelayReachesEveryPluginAndNeverHandlesKeys() {
        KPPluginOther.getInstance().onResume(Robolectric.buildActivity(Activity.class).get());
        // Both recording plugins return true from onKeyDown, yet the relay still returns false,
        // and every plugin is called regardless.
        assertFalse(KPPluginOther.getInstance().onKeyDown(4, null));
        assertCalls("First.onResume", "Second.onResume", "First.onKeyDown", "Second.onKeyDown");
    }

    @Test
    public void pluginTaskRunsOnlyPluginsOfItsKind() {
        // Only Second reports PUSH; a null type matches no plugin and runs nothing.
        KPPluginOther.getInstance().doPluginTask(KPPluginType.PUSH, null, null, null);
        KPPluginOther.getInstance().doPluginTask(null, null, null, null);
        assertCalls("Second.doTask");
    }
}
