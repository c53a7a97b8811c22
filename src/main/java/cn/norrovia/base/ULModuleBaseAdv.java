package cn.norrovia.base;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import cn.norrovia.utils.ULTool;

/**
 * The ad-slot table of the settings, s_sdk_adv_list: each slot has advId, groupId, type, and
 * gravity for banners.
 */
public class ULModuleBaseAdv {

    public static JsonArray getBaseAdvInfoList() {
        return ULConfig.getConfigJsonObject().get("s_sdk_adv_list").asArray();
    }

    public static String getBaseAdvInfoGroupIdById(String advId) {
        return ULTool.GetJsonVal(getBaseAdvInfoById(advId), "groupId", "");
    }

    public static String getBaseAdvInfoTypeById(String advId) {
        return ULTool.GetJsonVal(getBaseAdvInfoById(advId), "type", "");
    }

    /** The slot with this advId, or an empty object when there is none. */
    private static JsonObject getBaseAdvInfoById(String advId) {
        for (JsonValue slot : getBaseAdvInfoList()) {
            if (advId.equals(ULTool.GetJsonVal(slot.asObject(), "advId", ""))) {
                return slot.asObject();
            }
        }
        return new JsonObject();
    }
}
