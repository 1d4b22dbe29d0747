/*
 * Describes one downloadable plugin task: numbers for identity and ordering, file location, ad
 * types, an optional AdPolicy, and its events and resource groups. It is filled through the
 * constructor, the setters, or parseFromJson from a JSON string, and read back through getters.
 * The status field doubles as the plugin id and key. resolveFilePath hands the task to PluginDirs
 * to get its directory, and toString prints a selection of fields for logging.
 */
package com.vivo.adloadsdk.manager.entity;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.adloadsdk.loader.ReceiverInfo;
import com.vivo.adloadsdk.loader.ActivityConfig;

import java.util.ArrayList;
import java.util.List;

import stringguard.runtime.text.codec.impl.StringDecoder;
import stringguard.runtime.text.codec.impl.StringDecrypter;

import org.json.JSONArray;
import org.json.JSONObject;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.JsonFields;
import com.vivo.adloadsdk.file.PluginDirs;

public class DownloadTask {

    public int status; // 插件状态
    public int priority; // 加载优先级
    /**
     * Separate from status: getState and setState touch only this field.
     */
    public int state;
    public int downloadProgress;
    public List<Integer> types; // 广告类型列表
    public String appName;
    public String url;
    public String title;
    public String packageName;
    public String path;
    public String pluginName;
    /**
     * Defaults to true, and no method here changes it.
     */
    public boolean enabled = true;

    /**
     * isPaused and isSuspended both return this field, so they always agree.
     */
    public boolean paused;

    public String hash;

    public AdPolicy config; // 广告策略
    public int count;
    public long updateTime; // 更新时间戳

    public List<ReceiverInfo> resourceGroups;
    public List<ActivityConfig> events;

    public DownloadTask() {
    }

    /**
     * Leaves url, title, config, events and resourceGroups unset.
     */
    public DownloadTask(int status, int priority, List<Integer> types, String hash, String path, String packageName, int count) {
        this.status = status;
        this.priority = priority;
        this.types = types;
        this.hash = hash;
        this.path = path;
        this.packageName = packageName;
        this.count = count;
    }

    public String getFileName() {
        // 截取文件名，并去掉末尾4个字符
        if (!TextUtils.isEmpty(path) && path.endsWith(StringDecoder.decode(new byte[]{}, 79))) {
            // Reached only when path is non-empty and ends with the suffix string. The last
            // separator must sit after index 0, or the method returns an empty string.
            int index = path.lastIndexOf(StringDecoder.decode(new byte[]{}, 74));
            if(index > 0) {
                // The slice runs from the separator's own index to four characters before the end.
                // For a 20-character path with the separator at index 9, this is substring(9, 16).
                return path.substring(index, path.length() - 4);
            }
        }
        return "";
    }

    public String getUrl() {
        return url;
    }

    // The plugin's id, used as key of its loaded application
    public int getPluginKey() {
        return status;
    }

    public int getPluginId() {
        // Returns the same status field as getPluginKey.
        return status;
    }

    public String getDexPath() {
        // The dex path is the url field, the same value getUrl returns.
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPriority() {
        return priority;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isSuspended() {
        return paused;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void parseFromJson(String json) {
        // Fields are assigned in order and any exception is caught and logged. A failure midway
        // therefore leaves the earlier fields updated and the later ones untouched.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // status, priority and count fall back to 0 when their keys are absent.
            status = JsonFields.getInt(StringDecrypter.decode(new byte[]{}, 151), jsonObject, 0);
            priority = JsonFields.getInt(StringDecoder.decode(new byte[]{}, 174), jsonObject, 0);
            path = JsonFields.getString(StringDecrypter.decode(new byte[]{}, 214), jsonObject);
            packageName = JsonFields.getString(StringDecoder.decode(new byte[]{}, 36), jsonObject);
            JSONArray array = JsonFields.getJSONArray(StringDecoder.decode(new byte[]{}, 193), jsonObject);
            // types and config are replaced only when their JSON values are present; otherwise the
            // earlier values stay.
            if (array != null) {
                types = new ArrayList<Integer>();
                for (int i = 0; i < array.length(); i++) {
                    // optInt turns a non-numeric entry into 0 instead of failing the parse.
                    types.add(array.optInt(i));
                }
            }
            JSONObject object = JsonFields.getJSONObject(StringDecrypter.decode(new byte[]{}, 52), jsonObject);
            if (object != null) {
                config = new AdPolicy(object);
            }
            count = JsonFields.getInt(StringDecrypter.decode(new byte[]{}, 26), jsonObject, 0);
            hash = JsonFields.getString(StringDecrypter.decode(new byte[]{}, 161), jsonObject);

            // The current updateTime is the default, so a missing key keeps the timestamp already
            // held.
            updateTime = JsonFields.getLong(StringDecrypter.decode(new byte[]{}, 14), jsonObject, updateTime);
        } catch (Exception e) {
            AdLogger.e(StringDecrypter.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 20), e);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // url, title, path and packageName are wrapped in single quotes. events and resourceGroups
        // print through their lists' own toString.
        sb.append(StringDecoder.decode(new byte[]{}, 30)).append(status).append(StringDecrypter.decode(new byte[]{}, 247))
                .append(url).append('\'').append(StringDecrypter.decode(new byte[]{}, 171))
                .append(title).append('\'').append(StringDecrypter.decode(new byte[]{}, 170))
                .append(path).append('\'').append(StringDecrypter.decode(new byte[]{}, 74))
                .append(enabled).append(StringDecoder.decode(new byte[]{}, 181))
                .append(packageName).append('\'').append(StringDecrypter.decode(new byte[]{}, 242))
                .append(events).append(StringDecrypter.decode(new byte[]{}, 104))
                .append(resourceGroups).append(StringDecrypter.decode(new byte[]{}, 151))
                .append(paused).append('}');
        return sb.toString();
    }

    public String resolveFilePath(Context context) {
        return PluginDirs.getPluginDir(context, this);
    }

    public String getTitle() {
        return title;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
