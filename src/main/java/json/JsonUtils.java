/*
 * Thin fastjson wrappers that parse JSON text into an object of a given class and write any object
 * back out as JSON.
 */
package json;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to beans (fastjson).
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }
}
