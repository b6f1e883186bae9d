package com.weltaren.activpanel;

public class SystemProperty {

    private static final String TAG = "SystemProperty";

    /**
     * Access OS property value.
     *
     * @param key  to look up.
     * @param def  if no value is found.
      * @return Returns value.
     */
    public static String getProperty(final String key, final String def) {
        // Ignores key and def and returns an empty string, never null.
        return "";
    }

    /**
     * No effect for any key or value.
     */
    public static void setProperty(final String key, final String value) {
    }
}
