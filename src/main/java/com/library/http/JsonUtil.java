package com.library.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    /**
     * Parses a JSON array into a list of classOfT.
     */
    public static <T> List<T> getResultList(String json, Class<T> classOfT) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, classOfT).getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Converts an already parsed value (e.g. the maps Gson makes for an untyped field).
     */
    public static <T> T fromObject(Object data, Class<T> classOfT) {
        return GSON.fromJson(GSON.toJsonTree(data), classOfT);
    }

    public static <T> T fromObject(Object data, TypeToken<T> type) {
        return GSON.fromJson(GSON.toJsonTree(data), type.getType());
    }
}
