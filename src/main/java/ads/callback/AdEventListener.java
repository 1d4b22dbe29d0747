package ads.callback;

import android.content.Context;

import java.util.HashMap;

public interface AdEventListener
        extends AdBaseListener {

    void trackEvent(Context context, String s, HashMap<String, String> hashMap);

    void trackEventWithParams(String s, HashMap<String, Object> hashMap);

}
