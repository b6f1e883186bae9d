package com.evnenor.portal;

import com.evnenor.sources.eedrive.DateTypeDeserializer;
import com.evnenor.sources.eedrive.DateTypeSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import ro.j_2;
import ro.k_2;

/**
 * Holds one shared converter, built once when the class loads, for discover-portal JSON.
 */
public class DiscoverJsonConverter {
    public static final String ENCODING = "UTF-8";
    private static final j_2 GSON;

    static {
        k_2 builder = new k_2();
        // Dates are written as UTC with a literal Z, for example 2020-01-02T03:04:05Z.
        builder.h = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        // Date gets both a deserializer and a serializer, so reading and writing use the same
        // custom conversion.
        builder.b(Date.class, new DateTypeDeserializer());
        builder.b(Date.class, new DateTypeSerializer());
        GSON = builder.a();
    }

    public static Object deserializeJson(String json, Type type) {
        return GSON.d(json, type);
    }

    public static String serializeToJson(Object object) {
        return GSON.i(object);
    }
}
