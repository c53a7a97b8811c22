/*
 * Builds a fresh set of panels for each activity and stacks their layouts in a scrolling column.
 * The panels are kept until removeView asks each one to tear itself down.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** Builds the module-check screen from its panels, and tears it down. */
public class MCULManager {

    public static Activity sActivity;

    private static MCULBase[] panels = {};

    public static View initView(Activity activity) {
        sActivity = activity;
        // This order fixes the panel index: 0 is the ad panel and 1 the native one, which the
        // tests rely on.
        panels = new MCULBase[]{new MCULXToutiaoAdv(), new MCULXToutiaoNativeAdv()};
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (MCULBase panel : panels) {
            panel.initView();
            layout.addView(panel.getGroupLayout());
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(layout);
        return scrollView;
    }

    public static void removeView() {
        for (MCULBase panel : panels) {
            panel.removeView();
        }
        // Emptied so a second removeView finds no panels.
        panels = new MCULBase[]{};
    }
}
