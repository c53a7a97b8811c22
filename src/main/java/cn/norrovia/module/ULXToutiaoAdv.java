/*
 * Registers one listener per ad-show event. Each listener looks up the slot type for the requested
 * advId and asks MYladyTTAdSdk to show that type. Each SDK answer becomes a text sent on the
 * callback event paired with that show event. Interstitial, video and banner requests answer on
 * eventShowToutiaoAdvCallBack; the native kinds answer on eventShowToutiaoNativeAdvCallBack.
 */
package cn.norrovia.module;

import com.eclipsesource.json.JsonValue;
import com.mysad.sdk.lady.MYladyTTAdSdk;

import cn.norrovia.base.ULCallBackManager;
import cn.norrovia.base.ULLog;
import cn.norrovia.base.ULModuleBaseAdv;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

/**
 * The ad module: answers the module-check panels' show events through the ad SDK, and sends each
 * answer back as the panel's callback text.
 */
public class ULXToutiaoAdv {

    private static final String TAG = "ULXToutiaoAdv";

    public void initModule() {
        addShowListener("eventShowToutiaoInterAdv", "eventShowToutiaoAdvCallBack");
        addShowListener("eventShowToutiaoVideoAdv", "eventShowToutiaoAdvCallBack");
        addShowListener("eventShowToutiaoBannerAdv", "eventShowToutiaoAdvCallBack");
        addShowListener("eventShowToutiaoNativeInterAdv", "eventShowToutiaoNativeAdvCallBack");
        addShowListener("eventShowToutiaoNativeBannerAdv", "eventShowToutiaoNativeAdvCallBack");
        addShowListener("eventShowToutiaoNativeEmbeddedAdv", "eventShowToutiaoNativeAdvCallBack");
    }

    /**
     * Listeners use priority 0. event.data must be a JsonValue object with a string advId, or the
     * cast and lookup throw. An advId with no slot gives an empty type, which is still passed to
     * show.
     */
    private void addShowListener(String showEvent, final String callBackEvent) {
        ULEventDispatcher.getInstance().addEventListener(showEvent, 0, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent event) {
                String advId = ((JsonValue) event.data).asObject().get("advId").asString();
                final String advType = ULModuleBaseAdv.getBaseAdvInfoTypeById(advId);
                ULLog.i(TAG, "show " + advType + " " + advId);
                MYladyTTAdSdk.show(advType, new MYladyTTAdSdk.ShowListener() {
                    @Override
                    public void onAdShow() {
                        sendCallBack(callBackEvent, advType + "广告展示成功");
                    }

                    @Override
                    public void onAdClose() {
                        sendCallBack(callBackEvent, advType + "广告已关闭");
                    }

                    @Override
                    public void onError(int code, String message) {
                        sendCallBack(callBackEvent, advType + "广告展示失败:" + code + "," + message);
                    }
                });
            }
        });
    }

    /** The text names the request that ULCallBackManager kept. */
    private void sendCallBack(String callBackEvent, String text) {
        // The advId comes from the request kept in ULCallBackManager, not from the show event, so
        // callBackInit must run first; with nothing kept, GetJsonVal is called on null and throws.
        // For type interstitial and advId tt_inter_1, the close answer reads "interstitial广告已关闭
        // (advId:tt_inter_1)".
        String advId = ULTool.GetJsonVal(ULCallBackManager.getInstance().getAdvData(), "advId", "");
        // If nothing listens on callBackEvent, dispatchEventWith returns false and the answer is
        // dropped.
        ULEventDispatcher.getInstance().dispatchEventWith(callBackEvent, text + " (advId:" + advId + ")");
    }
}
