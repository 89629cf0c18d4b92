/*
 * Turns a JSON array string into a list of objects of one class, parsing with a shared JsonParser
 * and mapping each element with a shared Gson.
 */
package com.sylelor.dianshijumovie.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Json解析工具类
 */
public final class JsonUtils {

    private static JsonParser parser = new JsonParser();

    private static Gson gson = new GsonBuilder().create();


    public static <T> List<T> parseList(String json, Class<T> classOfT) {
        List<T> list = new ArrayList<>();
        try {
            JsonArray jsonArray = parser.parse(json).getAsJsonArray();

            // Only JsonSyntaxException is caught; the list then holds the elements converted
            // before the failure, possibly none. Valid JSON that is not an array makes
            // getAsJsonArray throw IllegalStateException, which propagates.
            for (JsonElement element : jsonArray) {
                list.add(gson.fromJson(element, classOfT));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

}
