/*
 * Builds a test panel for native ads: a row with a label, a spinner of ad kinds and a tap target,
 * above a text view for callback results. initView must run first, because it sets mainActivity,
 * registers the listener on "eventShowToutiaoNativeAdvCallBack", fills the type data and wires the
 * click. A tap maps the chosen label through getAdvId and advTypeMap to an advId and builds JSON
 * with getTestAdvData. openAdv then looks up the group and type, reports a request event and
 * dispatches the matching native show event. removeView detaches the listener and clears the
 * views.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrovia.base.ULCallBackManager;
import cn.norrovia.base.ULLog;
import cn.norrovia.base.ULModuleBaseAdv;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonValue;

import java.util.HashMap;

public class MCULXToutiaoNativeAdv extends MCULBase {

    private static final String TAG = "MCULXToutiaoNativeAdv";

    private LinearLayout toutiaoNativeAdvLayout;
    private TextView textModuleName, textCallback, textAction;
    private Activity mainActivity;
    /**
     * Prefix shown as the module name in the row.
     */
    private final String textAdv = "穿山甲(小米)原生广告:";
    private LinearLayout linearLayout;
    /**
     * Spinner labels in display order, each of which must also be a key in advTypeMap.
     */
    private String[] advTypeArray;
    /**
     * Maps each label to a JSON type descriptor, or to "default" for the first entry.
     */
    private HashMap<String, String> advTypeMap;
    /**
     * Label from the latest spinner selection; null before the spinner reports one.
     */
    private String selectType;

    @Override
    public View getGroupLayout() {
        return toutiaoNativeAdvLayout;
    }

    @Override
    public void initView() {
        // Set only on the first call; later calls keep that activity.
        if (mainActivity == null) {
            mainActivity = MCULManager.sActivity;
        }
        // Registered before textCallback exists; the handler uses it only when an event arrives,
        // after initView has finished.
        addBackListener();
        // Must run before the ArrayAdapter below reads advTypeArray.
        initData();
        toutiaoNativeAdvLayout = MCULModuleLayoutCreater.getModuleCommonLayout(mainActivity);
        textCallback = MCULModuleLayoutCreater.getModuleCommonText(mainActivity);
        MCULModuleLayoutCreater.setInterceptListener(textCallback);

        linearLayout = MCULModuleLayoutCreater.getSameLayout(mainActivity);

        textModuleName = MCULModuleLayoutCreater.getSameText(mainActivity, textAdv);
        Spinner adSpinner = new Spinner(mainActivity);
        // Width 0 with weight 2 and height MATCH_PARENT, so the spinner's width comes from
        // its weight share of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f);
        adSpinner.setGravity(Gravity.CENTER);
        adSpinner.setLayoutParams(params);
        ArrayAdapter<String> adSpinnerAdapter = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_item, advTypeArray);
        adSpinner.setAdapter(adSpinnerAdapter);
        adSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item view is cast to TextView because simple_spinner_item is one,
                // and it is restyled each time an item is chosen.
                TextView textView = (TextView) view;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView.setTextSize(10);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                //广告类型
                selectType = advTypeArray[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                ULLog.i(TAG, "onNothingSelected");
            }
        });
        textAction = MCULModuleLayoutCreater.getSameText(mainActivity, "点击展示");
        linearLayout.addView(textModuleName);
        linearLayout.addView(MCULModuleLayoutCreater.getBlankView(mainActivity));
        linearLayout.addView(adSpinner);
        linearLayout.addView(MCULModuleLayoutCreater.getBlankView(mainActivity));
        linearLayout.addView(textAction);
        toutiaoNativeAdvLayout.addView(textCallback);
        toutiaoNativeAdvLayout.addView(linearLayout);
        // Wires the click on textAction, so it must follow the creation of textAction.
        onClick();
    }

    private void addBackListener() {
        // event.data is cast to String in the handler, so other data types would throw a
        // ClassCastException on the UI thread.
        ULEventDispatcher.getInstance().addEventListener("eventShowToutiaoNativeAdvCallBack", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(final ULEvent event) {

                event.stopImmediatePropagation();
                // The text is set on the UI thread because the event may come from a background
                // thread.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textCallback.setText((String) event.data);
                    }
                });
            }
        });
    }

    @Override
    public void removeView() {
        ULLog.i(TAG, "removeView:");
        // The listener is removed by deleting the event name's entry from eventsMap.
        removeEventListener();
        // Guards let removeView run before initView has built the layouts.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            linearLayout.removeAllViewsInLayout();
        }
        if (toutiaoNativeAdvLayout != null) {
            toutiaoNativeAdvLayout.removeAllViews();
            toutiaoNativeAdvLayout.removeAllViewsInLayout();
        }
    }

    private void removeEventListener() {
        ULEventDispatcher.getInstance().eventsMap.remove("eventShowToutiaoNativeAdvCallBack");
    }

    @Override
    public void onClick() {

        textAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any earlier callback message before a new request.
                textCallback.setText("这里显示广告或者支付的回调信息");
                // Comparing from the constant side avoids a NullPointerException on a null
                // selectType; the first entry means nothing was chosen.
                if ("默认".equals(selectType)) {
                    Toast.makeText(mainActivity, "请先选择要展示的广告", Toast.LENGTH_SHORT).show();
                } else {
                    String advId = getAdvId(advTypeMap, selectType);
                    // A missing slot for the chosen type stops here with a toast, before any JSON
                    // is built or any request is reported.
                    if (advId == null || advId.equals("")) {
                        ULLog.e(TAG, "advId为空");
                        Toast.makeText(MCULManager.sActivity, "游戏对应的广告位不存在!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JsonValue jsonValue = getTestAdvData(advId);
                    openAdv(jsonValue);
                }
            }
        });
    }

    private void openAdv(JsonValue jsonValue) {
        // The JSON must be an object with a string "advId", or the asObject and asString calls
        // throw.
        String advId = jsonValue.asObject().get("advId").asString();
        // Type and group are resolved from the advId's configuration, so the configured type
        // decides the branch, not the label.
        String groupId = ULModuleBaseAdv.getBaseAdvInfoGroupIdById(advId);
        String advType = ULModuleBaseAdv.getBaseAdvInfoTypeById(advId);
        String tag = ULTool.GetJsonVal(jsonValue.asObject(), "tag", "");
        // Callback state is primed from the request JSON before reporting and dispatching.
        ULCallBackManager.getInstance().callBackInit(jsonValue.asObject());
        // 上报广告请求统计
        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray(
                "3", "", advType,
                "totalAdvRequest", "", groupId, advId, tag, "", ""));

        // This native panel handles "embedded" where the non-native panel handles "video". Splash
        // only shows a toast, unknown types do nothing, and a false result from dispatchEventWith
        // shows the configuration toast.
        switch (advType) {
            case "splash":
                Toast.makeText(MCULManager.sActivity, "开屏广告功能暂未开放!", Toast.LENGTH_SHORT).show();
                break;
            case "embedded":
                if (!ULEventDispatcher.getInstance().dispatchEventWith("eventShowToutiaoNativeEmbeddedAdv", jsonValue)) {
                    Toast.makeText(MCULManager.sActivity, "请检查cop是否配置该广告!", Toast.LENGTH_SHORT).show();
                }
                break;
            case "banner":
                if (!ULEventDispatcher.getInstance().dispatchEventWith("eventShowToutiaoNativeBannerAdv", jsonValue)) {
                    Toast.makeText(MCULManager.sActivity, "请检查cop是否配置该广告!", Toast.LENGTH_SHORT).show();
                }
                break;
            case "interstitial":
                if (!ULEventDispatcher.getInstance().dispatchEventWith("eventShowToutiaoNativeInterAdv", jsonValue)) {
                    Toast.makeText(MCULManager.sActivity, "请检查cop是否配置该广告!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The labels here, including the last entry, must match the map keys below exactly. Both
        // banner labels share type "banner" and differ by gravity.
        advTypeArray = new String[]{"默认", "开屏", "插屏", "Banner上", "Banner下","嵌入式"};
        advTypeMap = new HashMap<>();
        advTypeMap.put("默认", "default");
        advTypeMap.put("开屏", "{\"type\":\"splash\"}");
        advTypeMap.put("插屏", "{\"type\":\"interstitial\"}");
        advTypeMap.put("Banner上", "{\"type\":\"banner\",\"gravity\":\"top\"}");
        advTypeMap.put("Banner下", "{\"type\":\"banner\",\"gravity\":\"bottom\"}");
        advTypeMap.put("嵌入式", "{\"type\":\"embedded\"}");
    }

    /**
     * Empty; nothing in this panel is refreshed after initView.
     */
    @Override
    public void updateUi() {

    }
}
