/*
 * Logging interface tagged "alog" for the openadsdk ATS annotations. Each method is identified by
 * its ATSMethod number rather than only by its name.
 */
package logging.ats;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import org.json.JSONObject;

@ATSApi("alog")
public interface AtsLogger {

    /**
     * Numbers skip 2 and 12, and each number is used only once.
     */
    @ATSMethod(1)
    void init(Context context, JSONObject jsonObject);

    @ATSMethod(3)
    void enable();

    @ATSMethod(4)
    void setLevel(int level);

    /**
     * The chunk and maximum sizes are passed as strings, not numbers.
     */
    @ATSMethod(5)
    void configure(Context context, String chunkSize, String maxSize);

    @ATSMethod(6)
    void setTag(String tag);

    @ATSMethod(7)
    void flush();

    @ATSMethod(8)
    void logWarn(String tag, String message);

    @ATSMethod(9)
    void logDebug(String tag, String message);

    @ATSMethod(10)
    void logVerbose(String tag, String message);

    @ATSMethod(11)
    void logInfo(String tag, String message);

    /**
     * Unlike logWarn, this variant also carries a Throwable, as do logError and logException.
     */
    @ATSMethod(13)
    void logWarnThrowable(String tag, String message, Throwable e);

    @ATSMethod(14)
    void logMessage(String tag, String message);

    @ATSMethod(15)
    void logError(String tag, String message, Throwable e);

    @ATSMethod(16)
    void logException(String tag, Throwable e);

    @ATSMethod(17)
    void disable();
}
