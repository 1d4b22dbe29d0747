package ads.core2;

import android.content.Context;
import android.support.util.vlydsrW;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import stringguard.StringDecryptor;

public class AdConfigLoader {

    public final AdUnitSetList unitSets = new AdUnitSetList();
    public final AdGroupList groups = new AdGroupList();
    public final TrackerList trackers = new TrackerList();

    public String configVersion;
    public boolean loaded = false;

    public static String sLastJson = "";

    static {
        vlydsrW.classes2Init0(313);
    }

    public AdConfigLoader() {
        StringDecryptor.decrypt(new byte[]{}, 161);
    }

    public static native AdConfigLoader OOOo0O(Context context);

    public static native AdConfigLoader o0oooO(String json);

    public native String OOo0ooOO();

    public static native String OOOOo0o0(Context context);

    public static native String OOo0o0O(Context context);

    public final native boolean OOooOO0(String json);

    public final native boolean OOO(JSONArray array);

    public final native boolean o0OOOOOO(JSONArray array);

    public final native boolean oooo0O(JSONArray array);

    public native String Oo0O0O();

    public native AdUnitSetList oOooO();

    public native AdUnit ooO0(String typeId, String unitId);

    public static class AdUnit {
        public String id;
        public String name;
        public String format;
        public int weight;
        public String placement;
        public String url;

        static {
            vlydsrW.classes2Init0(846);
        }

        public static String placementOf(AdUnit unit) {
            return unit.placement;
        }

        public static String assignFormat(AdUnit unit, String format) {
            unit.format = format;
            return format;
        }

        public native boolean ooO0(JSONObject jsonObject);

        public native String OOO();
        public native int OOOOo0o0();
        public native String OOo0ooOO();
        public native String o0OOOOOO();
        public native String o0oooO();
        public native String oooo0O();
    }

    public static class AdUnitSet {
        public String name;
        public final ArrayList<AdUnit> units = new ArrayList<>();

        static {
            vlydsrW.classes2Init0(691);
        }

        public static String nameOf(AdUnitSet unitSet) {
            return unitSet.name;
        }

        public native boolean oooo0O(JSONObject jsonObject);

        public native void OOooOO0(JSONArray units);

        public native ArrayList<AdUnit> OOOOo0o0();

        public native AdUnit OOO(String unitName);
    }

    public class AdGroupList
            extends ArrayList<AdGroup> {
    }

    public static class TrackerList
            extends ArrayList<OrderedIds> {
    }

    public static class OrderedIds {
        public final ArrayList<Integer> numbers = new ArrayList<>();
        public final ArrayList<String> keys = new ArrayList<>();

        static {
            vlydsrW.classes2Init0(315);
        }

        public native boolean OOo0o0O(JSONObject jsonObject);
    }

    public static class AdUnitSetList extends ArrayList<AdUnitSet> {
    }

    public static class AdGroup {
        public String groupId;
        public String groupType;
        public String groupName;
        public String[] types = null;
        public int priority;
        public HashMap<String, String> options = null;
        public final HashMap<String, String> params = new HashMap<>();

        static {
            vlydsrW.classes2Init0(421);
        }

        public native boolean OOo0o0O(JSONObject jsonObject);
    }
}
