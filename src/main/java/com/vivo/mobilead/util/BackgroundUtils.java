package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The window background of the SDK's dialogs: transparent, so that only the dialog's own content shows.
 */
public class BackgroundUtils {

    public static Drawable createDialogBackground(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
