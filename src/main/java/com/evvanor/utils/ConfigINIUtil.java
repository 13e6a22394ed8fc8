/*
 * Looks up one key in assets/qx_config.ini, parsed by java.util.Properties from UTF-8, so lines
 * may use key=value or key: value and lines starting with # or ! are ignored. The file is opened
 * and parsed again on every call, and any IOException, not only a missing file, ends the lookup.
 */
package com.evvanor.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 读取assets下的qx_config.ini（key=value）；文件或key缺失时返回""
 */
public class ConfigINIUtil {
    private static final String FILE = "qx_config.ini";

    public static String getGameId(Context context) {
        return get(context, "game_id");
    }

    public static String getGameMainClass(Context context) {
        return get(context, "game_main_class");
    }

    private static String get(Context context, String key) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(FILE)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return "";
        }
        // Properties drops leading whitespace from a value but keeps trailing whitespace, and the
        // trim removes it, so "game_id = 42 " yields "42".
        return properties.getProperty(key, "").trim();
    }
}
