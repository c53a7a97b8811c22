/*
 * Runs the launcher activity under Robolectric with the real settings and ad module and taps
 * through both panels with ModuleCheckRun's helpers. It checks the toasts, each panel's callback
 * text and what reaches the dispatcher. Tests that change the cached settings or the dispatcher's
 * listeners restore or clear them, since both outlive a test.
 */
package cn.norrovia.module.modulecheck;

import static cn.norrovia.module.modulecheck.ModuleCheckRun.callbackText;
import static cn.norrovia.module.modulecheck.ModuleCheckRun.panels;
import static cn.norrovia.module.modulecheck.ModuleCheckRun.row;
import static cn.norrovia.module.modulecheck.ModuleCheckRun.spinner;
import static cn.norrovia.module.modulecheck.ModuleCheckRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.norrovia.base.ULCallBackManager;
import cn.norrovia.base.ULConfig;
import cn.norrovia.base.ULModuleBaseAdv;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.module.application.ApplicationULXToutiaoAdv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Panels 0 (ads) and 1 (native ads) of the screen that the launcher activity shows. */
@RunWith(RobolectricTestRunner.class)
public class ModuleCheckTest {

    /**
     * Each panel's starting callback text; finding it still there means no answer reached that
     * panel.
     */
    private static final String DEFAULT_TEXT = "这里显示广告或者支付的回调信息";
    /**
     * The toast a panel is expected to show when its show event has no listener.
     */
    private static final String COP_TOAST = "请检查cop是否配置该广告!";

    private ActivityController<MCULActivity> controller;
    private ViewGroup panels;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume; by then the Application has
        // registered the ad module's listeners.
        controller = Robolectric.buildActivity(MCULActivity.class).setup();
        panels = panels(controller.get());
    }

    @After
    public void stop() {
        // Skipped when the test has already destroyed the activity.
        if (!controller.get().isDestroyed()) {
            controller.destroy();
        }
        ULEventDispatcher.getInstance().eventsMap.clear();
    }

    @Test
    public void screenShowsBothPanelsAndLeavingRemovesThem() {
        assertSame(controller.get(), MCULManager.sActivity);
        assertEquals("穿山甲(小米)广告:", ((TextView) row(panels, 0).getChildAt(0)).getText().toString());
        assertEquals("穿山甲(小米)原生广告:", ((TextView) row(panels, 1).getChildAt(0)).getText().toString());
        assertEquals("嵌入式", spinner(panels, 1).getItemAtPosition(5));

        // Destroying runs MCULManager.removeView, after which the callback listeners should be
        // gone and each panel layout empty.
        controller.destroy();

        assertFalse(ULEventDispatcher.getInstance().eventsMap.containsKey("eventShowToutiaoAdvCallBack"));
        assertFalse(ULEventDispatcher.getInstance().eventsMap.containsKey("eventShowToutiaoNativeAdvCallBack"));
        assertEquals(0, ((ViewGroup) panels.getChildAt(0)).getChildCount());
        assertEquals(0, ((ViewGroup) panels.getChildAt(1)).getChildCount());
    }

    @Test
    public void adPanelToastsForDefaultSplashAndMissingSlot() {
        // Position 0 is the default pick and position 1 the splash entry; both stop at a toast.
        assertEquals("请先选择要展示的广告", tap(panels, 0, 0));
        assertEquals("开屏广告功能暂未开放!", tap(panels, 0, 1));

        // This is the array ULConfig caches, so removing the third slot hides it from the tap. The
        // finally block puts it back even on failure, at the end of the array rather than at index
        // 2.
        JsonArray slots = ULModuleBaseAdv.getBaseAdvInfoList();
        JsonValue video = slots.get(2);
        slots.remove(2);
        try {
            assertEquals("游戏对应的广告位不存在!", tap(panels, 0, 3));
        } finally {
            slots.add(video);
        }
        assertEquals(DEFAULT_TEXT, callbackText(panels, 0).getText().toString());
    }

    @Test
    public void adPanelInterstitialIsReportedAndAnswered() {
        final List<String[]> reports = new ArrayList<>();
        // The panel is expected to report the show here as a string array whose fields 2 and 5
        // hold the slot's type and groupId.
        ULEventDispatcher.getInstance().addEventListener("eventULAccountTask", 0, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent event) {
                reports.add((String[]) event.data);
            }
        });

        // No toast: the show went through, and MYladyTTAdSdk.show answers within the same call.
        assertNull(tap(panels, 0, 2));

        assertEquals("tt_inter_1", ULCallBackManager.getInstance().getAdvData().get("advId").asString());
        assertEquals(1, reports.size());
        assertEquals("interstitial", reports.get(0)[2]);
        assertEquals("inter_group", reports.get(0)[5]);
        // onAdShow runs before onAdClose, so the close text is the one left.
        assertEquals("interstitial广告已关闭 (advId:tt_inter_1)", callbackText(panels, 0).getText().toString());
        // Each panel listens only to its own callback event.
        assertEquals(DEFAULT_TEXT, callbackText(panels, 1).getText().toString());
    }

    @Test
    public void nativePanelInterstitialIsAnsweredInTheNativePanel() {
        // Position 2 of the native panel also picks tt_inter_1, but the answer arrives on the
        // native callback event.
        assertNull(tap(panels, 1, 2));

        assertEquals("interstitial广告已关闭 (advId:tt_inter_1)", callbackText(panels, 1).getText().toString());
        assertEquals(DEFAULT_TEXT, callbackText(panels, 0).getText().toString());
    }

    @Test
    public void showEventWithNoAnswerToastsCop() {
        // With these listeners removed, dispatchEventWith returns false for the embedded show
        // event.
        ULEventDispatcher.getInstance().eventsMap.remove("eventShowToutiaoNativeEmbeddedAdv");

        assertEquals(COP_TOAST, tap(panels, 1, 5));
        assertEquals(DEFAULT_TEXT, callbackText(panels, 1).getText().toString());
    }

    @Test
    public void sdkErrorReachesTheCallbackText() {
        JsonObject config = ULConfig.getConfigJsonObject();
        String appId = config.getString("s_sdk_adv_toutiao_appid", "");
        // Re-running the hook's create step with a blank app id should re-initialize the SDK, so
        // the video show at position 3 reports an error.
        config.set("s_sdk_adv_toutiao_appid", "");
        new ApplicationULXToutiaoAdv().onFakeCreate();
        try {
            tap(panels, 0, 3);
        } finally {
            config.set("s_sdk_adv_toutiao_appid", appId);
        }
        assertTrue(callbackText(panels, 0).getText().toString().startsWith("video广告展示失败:"));
    }

    @Test
    public void callbackSentFromAnotherThreadShowsInItsPanel() throws InterruptedException {
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                ULEventDispatcher.getInstance().dispatchEventWith("eventShowToutiaoNativeAdvCallBack", "native answer");
            }
        });
        sender.start();
        sender.join();
        // The text is read only after idling the main looper, because the panel's update is
        // expected to arrive through it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("native answer", callbackText(panels, 1).getText().toString());
        assertEquals(DEFAULT_TEXT, callbackText(panels, 0).getText().toString());
    }

    @Test
    public void advIdMatchesTypeAndGravity() {
        // getAdvId returns the first slot whose type and gravity both equal the label's; a missing
        // gravity is read as "".
        HashMap<String, String> labels = new HashMap<>();
        labels.put("top", "{\"type\":\"banner\",\"gravity\":\"top\"}");
        labels.put("bottom", "{\"type\":\"banner\",\"gravity\":\"bottom\"}");
        labels.put("no gravity", "{\"type\":\"banner\"}");
        labels.put("unknown", "{\"type\":\"reward\"}");
        MCULBase panel = new MCULXToutiaoAdv();

        assertEquals("tt_banner_top_1", panel.getAdvId(labels, "top"));
        assertEquals("tt_banner_bottom_1", panel.getAdvId(labels, "bottom"));
        // A banner label without a gravity matches only a banner slot without a gravity, and the
        // table is expected to have none.
        assertEquals("", panel.getAdvId(labels, "no gravity"));
        assertEquals("", panel.getAdvId(labels, "unknown"));
        // A null pick finds no label in the map and gives "".
        assertEquals("", panel.getAdvId(labels, null));
    }
}
