/*
 * Parses ul_config.json from the class path on the first request and hands out that one object
 * from then on, so any change made to it is seen by every later caller.
 */
package cn.norrovia.base;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** The app's settings, read once from ul_config.json on the class path. */
public class ULConfig {

    private static JsonObject configJsonObject;

    /**
     * Synchronized so two first calls cannot both parse. A read failure becomes an
     * IllegalStateException.
     */
    public static synchronized JsonObject getConfigJsonObject() {
        if (configJsonObject == null) {
            try (InputStream in = ULConfig.class.getResourceAsStream("/ul_config.json")) {
                configJsonObject = Json.parse(new InputStreamReader(in, StandardCharsets.UTF_8)).asObject();
            } catch (IOException e) {
                throw new IllegalStateException("ul_config.json can't be read", e);
            }
        }
        return configJsonObject;
    }
}
