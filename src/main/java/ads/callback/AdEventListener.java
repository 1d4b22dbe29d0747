package ads.callback;

import android.content.Context;

import java.util.HashMap;

public interface AdEventListener
        extends MarkerListener {

    void OOo0ooOO(Context context, String s, HashMap<String, String> hashMap);

    void ooO0(String s, HashMap<String, Object> hashMap);

}
