package cn.norrovia.base.myinterface;

import android.content.Context;
import android.content.res.Configuration;

/** A module's hook into the Application's life cycle. */
public interface ULIApplication {

    void onFakeCreate();

    void onFakeLowMemory();

    void onFakeConfigurationChanged(Configuration newConfig);

    void onFakeAttachBaseContext(Context base);
}
