package cn.norrovia.utils;

import com.eclipsesource.json.JsonObject;

public class ULTool {

    /** The string under key, or def when the key is absent. */
    public static String GetJsonVal(JsonObject jsonObject, String key, String def) {
        return jsonObject.getString(key, def);
    }

    public static String[] getStrArray(String... values) {
        return values;
    }
}
