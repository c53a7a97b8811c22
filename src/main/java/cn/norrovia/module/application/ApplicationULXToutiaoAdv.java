/*
 * Initializes the ad SDK when the host calls onFakeCreate. It reads the app id and app name from
 * the shared JSON config and passes them, with fixed options, to MYladyTTAdSdk.init. The other
 * three lifecycle callbacks do nothing.
 */
package cn.norrovia.module.application;

import android.content.Context;
import android.content.res.Configuration;

import cn.norrovia.base.ULApplication;
import cn.norrovia.base.ULConfig;
import cn.norrovia.base.myinterface.ULIApplication;
import cn.norrovia.utils.ULTool;

import com.mysad.sdk.lady.MYladyTTAdConfig;
import com.mysad.sdk.lady.MYladyTTAdSdk;

public class ApplicationULXToutiaoAdv implements ULIApplication {

    @Override
    public void onFakeCreate() {
        // Both keys fall back to an empty string when absent, so init still runs with a blank app
        // id or name rather than failing here.
        String appId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "s_sdk_adv_toutiao_appid", "");
        String appName = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(), "app_name", "");
        // The application object from ULApplication is the context, so this code runs only after
        // that object has been set.
        MYladyTTAdSdk.init(ULApplication.getMApplication(),
                new MYladyTTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(true) //使用TextureView控件播放视频
                        .appName(appName)
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false)
                        .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .build());
    }

    @Override
    public void onFakeLowMemory() {
    }

    @Override
    public void onFakeConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onFakeAttachBaseContext(Context base) {
    }
}
