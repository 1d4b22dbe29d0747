/*
 * Wraps a View built from layout settings: LayoutHolder gathers size, gravity, margins, padding
 * and flags for one view, its native build produces an AdLayout, and that AdLayout's native build
 * returns the resulting View. The constructor reads every setting through LayoutHolder's static
 * accessors and stores the view in adView. Each class calls vlydsrW.classes2Init0 when loaded.
 */
package ad.view;

import android.support.util.vlydsrW;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class AdLayout {
    /**
     * The view taken from the holder at construction; public and reassignable.
     */
    public View adView;

    static {
        vlydsrW.classes2Init0(774);
    }

    /**
     * Builder-style settings for one view; the size, gravity and spacing fields are public and
     * start at 0, while flags is final.
     */
    public static final class LayoutHolder {
        public int bottomMargin;
        public int endMargin;
        public int gravity;
        public int height;
        public int leftMargin;
        public int paddingEnd;
        public int paddingTop;
        public int rightMargin;
        public int topMargin;
        public int width;
        /**
         * Set to 0 in the constructor; being final, Java code cannot reassign it afterwards.
         */
        public final int flags;
        public View view;

        static {
            vlydsrW.classes2Init0(437);
        }

        /**
         * Returns a non-null AdLayout, and the setters below return a non-null holder, so calls
         * chain, e.g. holder.setWidth(w).setHeight(h).build().
         */
        @NonNull
        public final native AdLayout build();
        @NonNull
        public final native LayoutHolder setRightMargin(int value);
        @NonNull
        public final native LayoutHolder setEndMargin(int value);
        @NonNull
        public final native LayoutHolder setFlags(int value);
        @NonNull
        public final native LayoutHolder setGravity(int value);
        @NonNull
        public final native LayoutHolder setHeight(int value);
        @NonNull
        public final native LayoutHolder setWidth(int value);
        /**
         * The view is the only input; the other int fields keep their default 0 until set.
         */
        public LayoutHolder(View view) {
            Collections.emptyMap();
            this.flags = 0;
            this.view = view;
        }

        /**
         * Each static accessor simply returns the matching field of the given holder.
         */
        public static int topMargin(LayoutHolder holder) {
            return holder.topMargin;
        }

        public static int rightMargin(LayoutHolder holder) {
            return holder.rightMargin;
        }

        public static int paddingEnd(LayoutHolder holder) {
            return holder.paddingEnd;
        }

        public static int flags(LayoutHolder holder) {
            return holder.flags;
        }

        public static int width(LayoutHolder holder) {
            return holder.width;
        }

        public static View view(LayoutHolder holder) {
            return holder.view;
        }

        public static int height(LayoutHolder holder) {
            return holder.height;
        }

        public static int paddingTop(LayoutHolder holder) {
            return holder.paddingTop;
        }

        public static int gravity(LayoutHolder holder) {
            return holder.gravity;
        }

        public static int endMargin(LayoutHolder holder) {
            return holder.endMargin;
        }

        public static int bottomMargin(LayoutHolder holder) {
            return holder.bottomMargin;
        }

        public static int leftMargin(LayoutHolder holder) {
            return holder.leftMargin;
        }
    }
    public native View build();
    /**
     * Only the holder's view is kept, in adView; a null holder throws NullPointerException at the
     * first accessor call.
     */
    public AdLayout(@NonNull LayoutHolder holder) {
        LayoutHolder.flags(holder);
        LayoutHolder.bottomMargin(holder);
        LayoutHolder.endMargin(holder);
        LayoutHolder.width(holder);
        LayoutHolder.paddingEnd(holder);
        LayoutHolder.paddingTop(holder);
        LayoutHolder.height(holder);
        LayoutHolder.topMargin(holder);
        adView = LayoutHolder.view(holder);
        LayoutHolder.rightMargin(holder);
        LayoutHolder.leftMargin(holder);
        LayoutHolder.gravity(holder);
    }
}
