/*
 * Forwards each Application life-cycle call to a fixed list of module hooks, and registers the ad
 * module's show listeners after the hooks' create step. The instance is kept in a static field for
 * code with no Context of its own.
 */
package cn.norrovia.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import cn.norrovia.base.myinterface.ULIApplication;
import cn.norrovia.module.ULXToutiaoAdv;
import cn.norrovia.module.application.ApplicationULXToutiaoAdv;

/** The app's Application: runs each module's hook and starts the ad module. */
public class ULApplication extends Application {

    private static Application mApplication;

    /**
     * The hook list is built when the instance is constructed, so it is ready before
     * attachBaseContext is called.
     */
    private final ULIApplication[] applications = {new ApplicationULXToutiaoAdv()};

    public static Application getMApplication() {
        return mApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before the hooks run, so any hook can already read it. It stays null until the
        // system attaches this Application.
        mApplication = this;
        for (ULIApplication application : applications) {
            application.onFakeAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (ULIApplication application : applications) {
            application.onFakeCreate();
        }
        // Runs after every hook's create step, so the listeners exist only once the modules are
        // set up.
        new ULXToutiaoAdv().initModule();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ULIApplication application : applications) {
            application.onFakeLowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ULIApplication application : applications) {
            application.onFakeConfigurationChanged(newConfig);
        }
    }
}
