package sdk.view;

import android.content.Context;
import android.support.util.vlydsrW;
import android.util.Pair;
import android.util.Size;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.widget.ViewSpec;

public class ViewUtils {

    static {
        vlydsrW.classes2Init0(651);
    }

    public static float cachedDensity = -1;

    public static native int OOOOo0o0(Context context, float dp);

    public static native ViewSpec OOo0o0O(Context context, float dp);

    public static native ViewSpec OOooOO0(String id, View v, float height);

    public static native void OOO(String id, View v);

    public static native void OOo0ooOO(String name, View v);

    @RequiresApi(api = 21)
    public static native Size o0OOOOOO(Context context);

    @RequiresApi(api = 30)
    public static native Size o0oooO(Context context);

    public static native Pair<Integer, Integer> oooo0O(Context context);
}
