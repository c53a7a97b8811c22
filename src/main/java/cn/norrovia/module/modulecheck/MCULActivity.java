/*
 * Fills the launcher activity with the module-check screen and tears the panels down on destroy.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.os.Bundle;

/** The launcher activity: shows the module-check screen. */
public class MCULActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MCULManager.initView(this));
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the activity is still alive.
        MCULManager.removeView();
        super.onDestroy();
    }
}
