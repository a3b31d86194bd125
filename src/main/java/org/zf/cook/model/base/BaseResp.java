package org.zf.cook.model.base;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * The recipe API's answer: a status ("0" is ok), a message and the result.
 */
public class BaseResp<T> {
    /**
     * status is text, so success is checked against the string "0", never a number.
     */
    private String status;
    private String msg;
    private T result;

    public String getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }

    /**
     * A failed answer carries "result":"", which fits no result type, so it is dropped before
     * parsing and only the status is read.
     */
    public static <R> R parse(String json, Type type) {
        // The body must be a JSON object with a status field, or this throws before anything is
        // parsed.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        // After removal getResult returns null, so callers check the status before reading the
        // result.
        if (!"0".equals(object.get("status").getAsString())) object.remove("result");
        return new Gson().fromJson(object, type);
    }
}
