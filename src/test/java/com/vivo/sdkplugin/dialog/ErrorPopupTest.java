package com.vivo.sdkplugin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Process;
import android.util.SparseArray;
import android.widget.TextView;

import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.ui.ClientActivity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
    public void forumJumpWithoutTheVivoAppShowsTheErrorPopupWhoseOkKillsTheProcess() {
        Application app = RuntimeEnvironment.getApplication();
        ISdkClient client = new ClientPolicyImpl().createClient(app, null, new SparseArray<>(), 1);
        client.reset();   // UnionManager lives once per process: earlier tests set it up
        client.initSdk(app, "app-1", new HashMap<>(), () -> { }, null);
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();

        // no vivo app to open the forum in: UnionManager jumps to the SDK's activity, type 26
        client.jumpTo(VivoConstants.JumpType.FORUM);
        Intent jump = shadowOf(app).getNextStartedActivity();
        ActivityController<ClientActivity> page = Robolectric.buildActivity(ClientActivity.class, jump).setup();
        Activity host = page.get();
        ShadowLooper.idleMainLooper();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof ErrorPopup.ErrorDialog);
        assertTrue(shown.isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());

        ErrorPopup.ErrorDialog dialog = (ErrorPopup.ErrorDialog) shown;
        int pad = Math.round(16 * host.getResources().getDisplayMetrics().density);
        assertEquals(pad, dialog.getContentView().getPaddingLeft());

        // back is swallowed by the page and by the dialog: the error stays up
        host.onBackPressed();
        assertFalse(host.isFinishing());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        ShadowProcess.clearKilledProcesses();
        assertTrue(dialog.layout.getRightButton().performClick());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        page.destroy();   // the SDK's activity tracking is process-wide
        game.destroy();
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
