package ads.core2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.util.vlydsrW;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import java.util.List;

import sdk.view.AutoSizeTextView;

public class AdController {
    public static AdController instance;
    public String title;
    public String message;
    public String body;
    public List<String> tags;
    public String url;
    public int timeout;
    public int delay;
    public int priority;
    public Integer marginTop;
    public Integer marginBottom;
    public String[] keywords;
    public int width;
    public String subtitle;
    public String category;
    public String region;
    public String status;
    public boolean showClose;
    public String language;
    public int height;
    public int gravity;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public ArrayMap<String, String> extras;
    public boolean debug;
    public boolean autoLoad;
    public boolean cacheEnabled;
    public boolean preload;
    public boolean fullscreen;
    public boolean rewardable;
    public boolean animated;
    public boolean landscape;
    public boolean clickable;
    public int intervalMs;
    public boolean reloading;
    public boolean visible;
    public boolean muted;
    public boolean paused;
    public String hint;
    public String errorText;
    public boolean hasError;
    public boolean closed;
    public boolean loaded;
    public String signature;

    static {
        vlydsrW.classes2Init0(302);
    }

    public AdController() {
        this.extras = new ArrayMap<>();
        this.debug = false;
        this.autoLoad = true;
        this.cacheEnabled = true;
        this.preload = true;
        this.fullscreen = false;
        this.rewardable = false;
        this.animated = true;
        this.landscape = false;
        this.clickable = true;
        this.intervalMs = 1000;
        this.reloading = false;
        this.visible = true;
        this.muted = false;
        this.paused = false;
        this.hint = "";
        this.errorText = "";
        this.hasError = false;
        this.closed = false;
        this.loaded = false;
        this.signature = "";
    }

    public static native AdController O0o0o0o0();

    public static native void Oo0O0O(Activity activity, String message);

    public static void showMessage(Activity activity, String message) {
        Oo0O0O(activity, message);
    }

    // Readable entry points of the float menu and float view over the natives of the same roles.
    public static AdController getInstance() {
        return O0o0o0o0();
    }

    public String getConfig(String key) {
        return oO0o0o0(key);
    }

    public String getValue(String key) {
        return oO0o0o0(key);
    }

    /**
     * The config key of the game activity's class name; which of the obfuscated no-argument String
     * getters holds it cannot be told from Java, so it is declared as its own native.
     */
    public native String getGameActivityClassName();

    public native ArrayMap<String, String> O0O0o0();

    public native String O0O0o0OO();

    public native int O0OOO0OO();

    public native boolean O0OOO0o();

    public native void O0OOOOO0(Activity activity);

    public native void O0OOOOOO(boolean enabled);

    public native int O0OOooO0();

    public native boolean O0OOooOO();

    public native void O0OOooo0(boolean enabled);

    public native void O0OOoooo(String value);

    public native boolean O0o0O();

    public native void O0o0o0OO(String value);

    public native void O0o0oO(boolean enabled);

    public native String O0o0ooO0();

    public native boolean O0o0ooo0();

    public native void O0o0oooo(String value);

    public native void O0oo0o0(Activity activity);

    public native void O0ooOoo(int value);

    public native void O0ooo0O(Context context);

    public native void O0ooo0o0(boolean enabled);

    public final native Pair<AutoSizeTextView, String> OOO(Context context,
                                                             String text,
                                                             String key,
                                                             int index);

    public native void OOO0o(boolean enabled);

    public native void OOO0o0O0(int value);

    public native boolean OOO0ooO();

    public native void OOO0ooOO(String value);

    public native void OOO0ooo(String value);

    public native void OOOO0o(List<String> tags);

    public final native FrameLayout.LayoutParams OOOOo0o0(int width,
                                                          int height,
                                                          int gravity,
                                                          int offset);

    public native View OOOo0O(Context context,
                              boolean fullScreen);

    public native void OOo0O0(Context context,
                              String title);

    public native void OOo0OO0(boolean enabled);

    public native boolean OOo0OOO();

    public native void OOo0o0O(boolean enabled);

    public final native void OOo0ooOO(AutoSizeTextView textView,
                                      String text,
                                      String key,
                                      int color);

    public native void OOoOOo0(int value);

    public native String OOoOo();

    public native boolean OOooO();

    public native void OOooO0O(int value);

    public native void OOooO0o0(int value);

    public final native int OOooOO0(String key, int defaultValue);

    public native String Oo0OO();

    public native void Oo0OO0(Activity activity);

    public native void Oo0o0o(boolean enabled);

    public native void Oo0o0oo(boolean enabled);

    public native void Oo0ooO(String value);

    public native boolean Oo0ooo0();

    public native boolean OoO0oo();

    public native int OoOOOO();

    public native void OoOo(String value);

    public native int OooO0OO();

    public native boolean OooOoo();

    public native boolean Oooo0O();

    public native String[] Oooo0o0();

    public native String OoooO0();

    public native String Ooooo0();

    public native void o0(String value);

    public native void o0O0o0O(int value);

    public native void o0O0o0o0(boolean enabled);

    public native String o0OO();

    public native int o0OOoOO();

    public native String o0OOoo0();

    public native void o0Oo0OO(String value);

    public native void o0OoO0(boolean enabled);

    public native void o0o0O0OO(boolean enabled);

    public native String o0o0OOO0();

    public native void o0o0o0oo(String value);

    public native int o0o0oo0();

    public native View o0oOoo(Context context,
                              boolean hasTitle,
                              boolean hasLogo);

    public native void o0oo0o(int value);

    public native void o0ooOOO(int value);

    public final native void o0oooO(FrameLayout frameLayout,
                                    LinearLayout linearLayout,
                                    ImageView imageView,
                                    int width,
                                    int height);

    public native int oO0O0o0();

    public native void oO0OOO0(String value);

    public native boolean oO0OOOO();

    public native boolean oO0o();

    public native String oO0o0o0(String key);

    public native void oOOOOO(int value);

    public native void oOOo0o0(boolean enabled);

    public native void oOOooO(String value);

    public final native int oOooO(String key, int defaultValue);

    public native void oo0oO0(String value);

    public final native boolean ooO0(String key, boolean defaultValue);

    public native String ooO0OOO0();

    public native void ooO0oo(boolean enabled);

    public native void ooOOO(boolean enabled);

    public native int ooOOO0oo();

    public native String ooOOOo0();

    public native void ooo0O0O(String[] keywords);

    public native String ooo0O0O0();

    public native void ooo0OOOO(boolean enabled);

    public native String oooO0O(Context context,
                                int resId);

    public native void oooO0o0(String value);

    public native void oooOo0(boolean enabled);

    public native String oooOoo();

    public final native String oooo0O(String key,
                                      String defaultValue);

    public native void ooooo0o(String value);

    public static class ClickRunnable implements Runnable {
        public final AutoSizeTextView textView;

        static {
            vlydsrW.classes2Init0(14);
        }

        public ClickRunnable(
                AdController controller,
                AutoSizeTextView textView) {
            this.textView = textView;
        }

        @Override
        public native void run();
    }

    public static class ShowRunnable implements Runnable {
        public final AutoSizeTextView textView;

        static {
            vlydsrW.classes2Init0(508);
        }

        public ShowRunnable(
                AdController controller,
                AutoSizeTextView textView) {
            this.textView = textView;
        }

        @Override
        public native void run();
    }

    public static class HideRunnable implements Runnable {
        public final AutoSizeTextView textView;

        static {
            vlydsrW.classes2Init0(46);
        }

        public HideRunnable(
                AdController controller,
                AutoSizeTextView textView) {
            this.textView = textView;
        }

        @Override
        public native void run();
    }

    public static class CloseRunnable implements Runnable {
        public final AutoSizeTextView textView;

        static {
            vlydsrW.classes2Init0(806);
        }

        public CloseRunnable(
                AdController controller,
                AutoSizeTextView textView) {
            this.textView = textView;
        }

        @Override
        public native void run();
    }

    public static class DialogClickListener implements View.OnClickListener {
        public final Dialog dialog;

        static {
            vlydsrW.classes2Init0(741);
        }

        public DialogClickListener(AdController controller,
                                   Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public native void onClick(View view);
    }

    public static class DismissRunnable implements Runnable {
        public final AutoSizeTextView textView;

        static {
            vlydsrW.classes2Init0(451);
        }

        public DismissRunnable(
                AdController controller,
                AutoSizeTextView view) {
            this.textView = view;
        }

        @Override
        public native void run();
    }

    public static class LinkSpan extends ClickableSpan {
        public final String url;
        public final int index;

        static {
            vlydsrW.classes2Init0(113);
        }

        public LinkSpan(AdController controller,
                        String url,
                        int index) {
            this.url = url;
            this.index = index;
        }

        @Override
        public native void updateDrawState(TextPaint textPaint);

        @Override
        public native void onClick(View view);

        public static class LinkClickRunnable implements Runnable {
            public final LinkSpan linkSpan;

            static {
                vlydsrW.classes2Init0(249);
            }

            public LinkClickRunnable(LinkSpan linkSpan) {
                this.linkSpan = linkSpan;
            }

            @Override
            public native void run();
        }
    }

    public static class ReportRunnable implements Runnable {
        public final AutoSizeTextView textView;

        static {
            vlydsrW.classes2Init0(633);
        }

        public ReportRunnable(
                AdController controller,
                AutoSizeTextView view) {
            this.textView = view;
        }

        @Override
        public native void run();
    }

    public static class RefreshRunnable implements Runnable {
        public final AutoSizeTextView textView;

        static {
            vlydsrW.classes2Init0(56);
        }

        public RefreshRunnable(AdController controller,
                               AutoSizeTextView view) {
            this.textView = view;
        }

        @Override
        public native void run();
    }

    public static class TouchListener implements View.OnTouchListener {
        public int value;

        static {
            vlydsrW.classes2Init0(172);
        }

        public TouchListener(AdController controller) {
            this.value = 0;
        }

        @Override
        public native boolean onTouch(View view,
                                      MotionEvent event);
    }

    public static class ClickListener implements View.OnClickListener {
        public final AdController adController;
        public final Context context;
        public final int index;

        static {
            vlydsrW.classes2Init0(565);
        }

        public ClickListener(
                AdController adController,
                Context context,
                int i) {
            this.adController = adController;
            this.context = context;
            this.index = i;
        }

        @Override
        public native void onClick(View view);
    }
}
