package cn.norrovia.module.modulecheck;

import android.view.View;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import cn.norrovia.base.ULModuleBaseAdv;
import cn.norrovia.utils.ULTool;

import java.util.HashMap;

/** A panel of the module-check screen. */
public abstract class MCULBase {

    public abstract View getGroupLayout();

    public abstract void initView();

    public abstract void removeView();

    public abstract void onClick();

    public abstract void initData();

    public abstract void updateUi();

    /**
     * The advId of the slot whose type and gravity match the picked label's JSON, or "" when no
     * slot matches or nothing is picked.
     */
    public String getAdvId(HashMap<String, String> advTypeMap, String selectType) {
        String advType = advTypeMap.get(selectType);
        if (advType == null) {
            return "";
        }
        JsonObject wanted = Json.parse(advType).asObject();
        String type = ULTool.GetJsonVal(wanted, "type", "");
        String gravity = ULTool.GetJsonVal(wanted, "gravity", "");
        for (JsonValue slot : ULModuleBaseAdv.getBaseAdvInfoList()) {
            JsonObject info = slot.asObject();
            if (type.equals(ULTool.GetJsonVal(info, "type", ""))
                    && gravity.equals(ULTool.GetJsonVal(info, "gravity", ""))) {
                return ULTool.GetJsonVal(info, "advId", "");
            }
        }
        return "";
    }

    /** The show request for one slot. */
    public JsonValue getTestAdvData(String advId) {
        return new JsonObject().add("advId", advId);
    }
}
