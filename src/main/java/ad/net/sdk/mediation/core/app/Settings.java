package ad.net.sdk.mediation.core.app;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端下发的配置，按键读取整数值，未下发时取默认值
 */
public class Settings {

    private volatile JSONObject values = new JSONObject();

    /**
     * 以新下发的配置替换当前配置
     */
    public void update(JSONObject config) {
        values = config != null ? config : new JSONObject();
    }

    public void put(String key, int value) {
        try {
            values.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public int getInt(String key, int defaultValue) {
        return values.optInt(key, defaultValue);
    }

    /**
     * 读取按广告位区分的整数值：配置项为对象时取其中 id 的值，为数值时对所有广告位生效
     */
    public int getIntForKey(String key, String id, int defaultValue) {
        JSONObject perId = values.optJSONObject(key);
        if (perId != null) {
            return id != null ? perId.optInt(id, defaultValue) : defaultValue;
        }
        return values.optInt(key, defaultValue);
    }
}
