package ipinfo;

import com.alibaba.fastjson.JSON;

/** Formats a cached IP info answer (JSON) for the debug screen, one field a line. */
public final class IpFormatter {

    private IpFormatter() {
    }

    public static String format(String json) {
        if (json == null) {
            return "";
        }
        try {
            return JSON.toJSONString(JSON.parse(json), true);
        } catch (RuntimeException e) {
            return json;
        }
    }
}
