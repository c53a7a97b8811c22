/*
 * Drives the module-check screen from the command line. It builds the activity and reaches each
 * panel's callback text, label, spinner and show button by fixed child positions. It then prints
 * their state after each tap given in the taps property. ModuleCheckTest shares its finder and tap
 * helpers, so a change to the panel layout must be matched here.
 */
package cn.norrovia.module.modulecheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: Robolectric creates the manifest's Application and launcher
 * activity, then for each pick of -Dtaps="panel:position,..." (panel ad or native, position in its
 * spinner) it picks, taps 点击展示 and prints the toast and both panels.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleCheckRun {

    @Test
    public void run() {
        ViewGroup panels = panels(Robolectric.buildActivity(MCULActivity.class).setup().get());
        print(panels);
        // With no taps property the split yields one empty entry, which is skipped, so only the
        // starting state is printed.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            String[] pick = tap.split(":");
            // Any panel name other than native selects panel 0. An entry without a colon makes
            // pick[1] throw.
            int panel = pick[0].equals("native") ? 1 : 0;
            int position = Integer.parseInt(pick[1]);
            System.out.println("> " + pick[0] + " picks " + spinner(panels, panel).getItemAtPosition(position) + ", taps 点击展示");
            String toast = tap(panels, panel, position);
            if (toast != null) {
                System.out.println("toast: " + toast);
            }
            print(panels);
        }
    }

    /** The panels of the activity's module-check screen. */
    static ViewGroup panels(Activity activity) {
        // Idling the main looper runs work posted during setup before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // content holds the ScrollView, whose one child is the column holding one layout per
        // panel.
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    static ViewGroup row(ViewGroup panels, int panel) {
        // In a panel, child 0 is the callback text and child 1 the row. In the row, child 0 is the
        // label, child 2 the spinner and child 4 the show button.
        return (ViewGroup) ((ViewGroup) panels.getChildAt(panel)).getChildAt(1);
    }

    static Spinner spinner(ViewGroup panels, int panel) {
        return (Spinner) row(panels, panel).getChildAt(2);
    }

    static TextView callbackText(ViewGroup panels, int panel) {
        return (TextView) ((ViewGroup) panels.getChildAt(panel)).getChildAt(0);
    }

    /** Picks position in the panel's spinner and taps 点击展示; returns the toast shown, or null. */
    static String tap(ViewGroup panels, int panel, int position) {
        spinner(panels, panel).setSelection(position);
        // Idled so the spinner's selection is handled before the click.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared first so a toast from an earlier tap is not returned.
        ShadowToast.reset();
        row(panels, panel).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void print(ViewGroup panels) {
        for (int panel = 0; panel < panels.getChildCount(); panel++) {
            Spinner spinner = spinner(panels, panel);
            StringBuilder labels = new StringBuilder();
            for (int i = 0; i < spinner.getCount(); i++) {
                labels.append(' ').append(i).append('=').append(spinner.getItemAtPosition(i));
            }
            System.out.println(((TextView) row(panels, panel).getChildAt(0)).getText() + " [" + labels.toString().trim()
                    + "] picked " + spinner.getSelectedItem() + " [" + ((TextView) row(panels, panel).getChildAt(4)).getText() + "]");
            System.out.println("    callback: " + callbackText(panels, panel).getText());
        }
    }
}
