package com.vivo.mobilead.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeakDismissListenerTest {

    private static Dialog shownDialog(DialogInterface.OnDismissListener listener) {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(listener);
        dialog.show();
        return dialog;
    }

    @Test
    public void aDialogsDismissReachesTheWrappedListener() {
        final List<DialogInterface> dismissed = new ArrayList<>();
        DialogInterface.OnDismissListener target = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissed.add(dialog);
            }
        };
        Dialog dialog = shownDialog(new WeakDismissListener<>(target));

        dialog.dismiss();
        ShadowLooper.idleMainLooper();

        assertEquals(1, dismissed.size());
        assertEquals(dialog, dismissed.get(0));
    }

    @Test
    public void aClearedReferenceOrAThrowingListenerIsSwallowed() {
        final List<String> calls = new ArrayList<>();
        DialogInterface.OnDismissListener throwing = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                calls.add("dismiss");
                throw new IllegalStateException("activity gone");
            }
        };
        WeakDismissListener<DialogInterface.OnDismissListener> cleared = new WeakDismissListener<>(throwing);
        cleared.listenerRef.clear();
        Dialog first = shownDialog(cleared);
        Dialog second = shownDialog(new WeakDismissListener<>(throwing));

        first.dismiss();
        second.dismiss();
        ShadowLooper.idleMainLooper();

        assertEquals(1, calls.size());
    }
}
