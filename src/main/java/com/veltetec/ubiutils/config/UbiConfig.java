/*
 * Keeps boolean and integer settings in one shared Properties table backed by settings.properties
 * in the mod's config directory. loadConfig merges the file into the table when it exists, and
 * every setter writes the whole table back at once, so callers never need a separate save step.
 */
package com.veltetec.ubiutils.config;

import com.veltetec.ubiutils.UbiUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class UbiConfig {
    private static final Path CONFIG_FILE = UbiUtils.CONFIG_DIR.resolve("settings.properties");
    private static final Properties properties = new Properties();

    public static void loadConfig() {
        // If the file is missing, the table is left as it is. Read errors are dropped, so the
        // getters fall back to their defaults.
        if (Files.exists(CONFIG_FILE)) {
            try (InputStream in = Files.newInputStream(CONFIG_FILE)) {
                properties.load(in);
            } catch (IOException ignored) { }
        }
    }

    public static void saveConfig() {
        try (OutputStream out = Files.newOutputStream(CONFIG_FILE)) {
            properties.store(out, "UBI Utils Settings");
        } catch (IOException ignored) { }
    }

    public static boolean getSetting(String key, boolean defaultValue) {
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a stored "yes"
        // reads as false.
        String value = properties.getProperty(key, Boolean.toString(defaultValue));
        return Boolean.parseBoolean(value);
    }

    public static void setSetting(String key, boolean value) {
        properties.setProperty(key, Boolean.toString(value));
        saveConfig();
    }

    public static int getSetting(String key, int defaultValue) {
        return Integer.parseInt(properties.getProperty(key, Integer.toString(defaultValue)));
    }

    public static void setSetting(String key, int value) {
        properties.setProperty(key, Integer.toString(value));
        saveConfig();
    }
}
