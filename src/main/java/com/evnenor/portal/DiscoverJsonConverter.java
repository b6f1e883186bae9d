/*
 * Provides one shared Gson instance, built once in the static initializer, for converting JSON to
 * and from objects. Date values go through the two registered date adapters.
 */
package com.evnenor.portal;

import com.evnenor.sources.eedrive.DateTypeDeserializer;
import com.evnenor.sources.eedrive.DateTypeSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class DiscoverJsonConverter {
    public static final String ENCODING = "UTF-8";
    private static final Gson GSON;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Gson tries registered adapters before its built-in date handling, so for Date these two
        // adapters take precedence over the pattern set above.
        builder.registerTypeAdapter(Date.class, new DateTypeDeserializer());
        builder.registerTypeAdapter(Date.class, new DateTypeSerializer());
        GSON = builder.create();
    }

    /**
     * Returns an Object that the caller must cast to the given type. Gson returns null for null
     * input.
     */
    public static Object deserializeJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String serializeToJson(Object object) {
        return GSON.toJson(object);
    }
}
