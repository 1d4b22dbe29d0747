package com.vivo.sdkplugin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Process;
import android.widget.TextView;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/**
 * The popups' texts are hidden strings (blank placeholders here); what runs is the layout,
 * the showing and the buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPopupTest {

    @Test
    public void errorPopupShowsItsDialogAndOkKillsTheProcess() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorPopup popup = new ErrorPopup(host, new HashMap<>());
        popup.onCreate();
        popup.onResume();
        ShadowLooper.idleMainLooper();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof ErrorPopup.ErrorDialog);
        assertTrue(shown.isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());

        ErrorPopup.ErrorDialog dialog = (ErrorPopup.ErrorDialog) shown;
        int pad = Math.round(16 * host.getResources().getDisplayMetrics().density);
        assertEquals(pad, dialog.getContentView().getPaddingLeft());

        // back is swallowed by the page and by the dialog: the error stays up
        assertTrue(popup.onBackPressed());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        ShadowProcess.clearKilledProcesses();
        assertTrue(dialog.layout.getRightButton().performClick());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void commonDialogShowsHtmlTextsAndButtonsCallBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog(host);
        dialog.setTitleHtml("<b>Pay</b> confirm");
        dialog.setContentHtml("Pay <font color='red'>6.00</font>?");
        AtomicInteger left = new AtomicInteger();
        AtomicInteger right = new AtomicInteger();
        TextView leftButton = dialog.setLeftButtonText("Cancel");
        leftButton.setOnClickListener(v -> left.incrementAndGet());
        dialog.setRightButtonText("OK").setOnClickListener(v -> right.incrementAndGet());
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertEquals("Pay confirm", dialog.layout.getTitleTextView().getText().toString());
        assertEquals("Pay 6.00?", ((TextView) dialog.getContentView()).getText().toString());
        assertEquals("Cancel", leftButton.getText().toString());

        dialog.layout.getRightButton().performClick();
        leftButton.performClick();
        leftButton.performClick();
        assertEquals(1, right.get());
        assertEquals(2, left.get());
    }
}
