/*
 * Shows a centered toast with white 16sp text on a rounded black background, built from the
 * AppHolder context. showToastAsync posts the same work through TaskExecutor.post3 and discards
 * any Throwable it raises.
 */
package ad.net.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import ad.net.sdk.mediation.core.app.AppHolder;

public class ToastUtil {
    /**
     * @param text 需要 toast 的文本
     */
    public static void showToast(String text) {
        Toast toast = createToast(text);
        // The duration is set here rather than in createToast, so callers of createToast choose
        // their own duration.
        toast.setDuration(Toast.LENGTH_SHORT);// 0-LENGTH_SHORT; 1-LENGTH_LONG
        toast.show();
    }

    public static void showToastAsync(String text) {
        TaskExecutor.post3(new Runnable() {
            @Override
            public void run() {
                // Any Throwable, such as the RuntimeException Android raises when a Toast is
                // created on a thread without a Looper, is swallowed so it cannot escape the
                // posted task.
                try {
                    showToastNow(text);
                } catch (Throwable t) {
                }
            }
        });
    }

    public static void showToastNow(String text) {
        showToast(text);
    }

    public static Toast createToast(String text) {
        Context context = AppHolder.getInstance().getContext();
        TextView tv = new TextView(context);
        tv.setText(text);
        // Padding is 20dp left and right and 12dp top and bottom, converted to pixels for the
        // current screen density.
        tv.setPadding(ViewUtils.dpToPx(context, 20), ViewUtils.dpToPx(context, 12),
                ViewUtils.dpToPx(context, 20), ViewUtils.dpToPx(context, 12));
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setBackgroundDrawable(RoundedBackground.createUniformRoundRect(60, 0xff000000, 100));
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(tv);
        return toast;
    }
}
