package cn.norrovia.base;

import com.eclipsesource.json.JsonObject;

/** Keeps the ad request that the ad module's next callback answers. */
public class ULCallBackManager {

    private static final ULCallBackManager instance = new ULCallBackManager();

    private JsonObject advData;

    public static ULCallBackManager getInstance() {
        return instance;
    }

    public synchronized void callBackInit(JsonObject advData) {
        this.advData = advData;
    }

    public synchronized JsonObject getAdvData() {
        return advData;
    }
}
