/*
 * Checks that starting the app under Robolectric records the Application and initializes the ad
 * SDK from the settings.
 */
package cn.norrovia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.mysad.sdk.lady.MYladyTTAdSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.norrovia.events.ULEventDispatcher;

@RunWith(RobolectricTestRunner.class)
public class ULApplicationTest {

    @After
    public void clearListeners() {
        // The dispatcher is a singleton that outlives the test, so the listeners registered at app
        // start are cleared.
        ULEventDispatcher.getInstance().eventsMap.clear();
    }

    @Test
    public void startingTheAppInitsTheSdkFromTheSettings() {
        assertSame(RuntimeEnvironment.getApplication(), ULApplication.getMApplication());
        assertSame(RuntimeEnvironment.getApplication(), MYladyTTAdSdk.getContext());
        // These app id and name values are the ones the test expects ul_config.json to hold.
        assertEquals("5100001", MYladyTTAdSdk.getConfig().getAppId());
        assertEquals("ULGame", MYladyTTAdSdk.getConfig().getAppName());
    }
}
