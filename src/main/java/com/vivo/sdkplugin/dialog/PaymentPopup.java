/*
 * An ActivityDelegate that reads a stage value from its params and shows either a ProtocolDialog
 * or a PayConfirmDialog. Any other stage finishes the delegate at once and reports failure 107.
 * Outcomes go back through AuthManager's notifySuccess and notifyFailed codes, and every cancel of
 * the shown dialog finishes the delegate through the listener set in onCreate. PayConfirmDialog's
 * confirm button builds a PayRequest from AuthManager's params and asks UnionManager for pay info.
 * It then passes that info to the proxy client's payV2 and maps the result code onto AuthManager.
 * ProtocolDialog's browser button sets CommonDialog's busy flag, and onResume clears it.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.callback.GamePluginHandler;
import com.vivo.sdkplugin.pay.PayRequest;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.UnionManager;
import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.ui.ActivityDelegate;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import protect.strings.codec.core.impl.StringDecoder;
import protect.strings.codec.core.impl.ByteDecoder;

public class PaymentPopup extends ActivityDelegate {
    /**
     * Kept so onResume can clear its busy flag; it stays null when onCreate takes the
     * unknown-stage branch.
     */
    private CommonDialog currentDialog;

    public PaymentPopup(Activity hostContext, Map<String, String> params) {
        super(hostContext, params);
    }

    /**
     * Wraps the single param in a one-element array for ReportHelper.
     */
    public static void reportEvent(Context context, String event, String param) {
        ReportHelper.reportEvent(context, event, new String[]{param});
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(ByteDecoder.decode(new byte[]{}, 50), ByteDecoder.decode(new byte[]{}, 106));

        // Coming back from the browser that ProtocolDialog opened re-enables that button, which
        // set busy when it was tapped.
        if (null != currentDialog)
            currentDialog.resetBusy();

        // This check runs on every resume, including the first one right after onCreate, so a
        // matching params value closes the popup and reports failure 102 before the user can act.
        if (TextUtils.equals(params.get(StringDecoder.decode(new byte[]{}, 41)),
                ByteDecoder.decode(new byte[]{}, 33))) {
            finish();
            AuthManager.getInstance().notifyFailed(102);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String stage = params.get(ByteDecoder.decode(new byte[]{}, 90));
        String log = StringDecoder.decode(new byte[]{}, 26) + stage;

        LOG.d(StringDecoder.decode(new byte[]{}, 40), log);

        // String.valueOf turns a missing stage into the text "null", so the equals calls below
        // cannot throw.
        String state = String.valueOf(stage);
        if (state.equals(ByteDecoder.decode(new byte[]{}, 65))) {
            ReportHelper.reportEvent(activity, ByteDecoder.decode(new byte[]{}, 76), new String[0]);
            currentDialog = new ProtocolDialog(activity);
        } else if (state.equals(ByteDecoder.decode(new byte[]{}, 16))) {
            ReportHelper.reportEvent(activity, ByteDecoder.decode(new byte[]{}, 179), new String[0]);
            currentDialog = new PayConfirmDialog(activity);
        } else {
            // Unknown stage: no dialog is created and currentDialog stays null, so only the finish
            // and failure 107 happen.
            finish();
            AuthManager.getInstance().notifyFailed(107);
        }

        if (null != currentDialog) {
            // Each cancel() of the dialog, including the buttons' calls and the back key's default
            // handling, finishes this delegate; dismiss() alone does not fire this listener.
            currentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PaymentPopup.this.finish();
                }
            });
            currentDialog.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        LOG.d(ByteDecoder.decode(new byte[]{}, 19), ByteDecoder.decode(new byte[]{}, 41));
        return super.onBackPressed();
    }

    @Override
    public int getScreenOrientation() {
        return 1;
    }

    public static class ProtocolDialog extends CommonDialog {
        public ProtocolDialog(Context context) {
            super(context);
            initViews();
        }

        public void initViews() {
            setTitleHtml(StringDecoder.decode(new byte[]{}, 121));
            setContentHtml(StringDecoder.decode(new byte[]{}, 207));

            setRightButtonText(StringDecoder.decode(new byte[]{}, 98))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Blocks repeated taps from opening several browser windows until
                            // PaymentPopup.onResume clears the flag.
                            if (busy)
                                return;
                            else
                                busy = true;

                            reportEvent(getContext(),
                                    ByteDecoder.decode(new byte[]{}, 132),
                                    ByteDecoder.decode(new byte[]{}, 57));

                            // The cast holds because PaymentPopup builds this dialog with its
                            // activity as the context.
                            Helpers.openByBrowser((Activity) getHostContext(),
                                    StringDecoder.decode(new byte[]{}, 148));
                        }
                    });

            setLeftButtonText(StringDecoder.decode(new byte[]{}, 230))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportEvent(getContext(),
                                    ByteDecoder.decode(new byte[]{}, 195),
                                    StringDecoder.decode(new byte[]{}, 229));

                            // Declining reports failure 101, then cancel() fires the listener that
                            // finishes the popup.
                            AuthManager.getInstance().notifyFailed(101);
                            cancel();
                        }
                    });

            LOG.d(StringDecoder.decode(new byte[]{}, 52),
                    StringDecoder.decode(new byte[]{}, 248));
        }

        @Override
        public void onBackPressed() {
            // super cancels the dialog, which finishes the popup through its cancel listener; the
            // event and failure 101 are reported after that.
            super.onBackPressed();

            reportEvent(getContext(), ByteDecoder.decode(new byte[]{}, 124),
                    StringDecoder.decode(new byte[]{}, 111));

            AuthManager.getInstance().notifyFailed(101);
        }
    }

    public static class PayConfirmDialog extends CommonDialog {
        public PayConfirmDialog(Context context) {
            super(context);
            initViews();
        }

        public void initViews() {
            setTitleHtml(ByteDecoder.decode(new byte[]{}, 116));
            setContentHtml(ByteDecoder.decode(new byte[]{}, 69));

            setRightButtonText(ByteDecoder.decode(new byte[]{}, 150))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportEvent(getContext(),
                                    ByteDecoder.decode(new byte[]{}, 65),
                                    StringDecoder.decode(new byte[]{}, 42));

                            // dismiss() rather than cancel(), so the cancel listener does not
                            // finish the host activity while payment still needs it.
                            dismiss();

                            // request payment
                            PayRequest request = new PayRequest();
                            // The request carries the params AuthManager holds; handleGameCommand
                            // answers through onPayInfoResult.
                            request.setParams(AuthManager.getInstance().getParams());
                            UnionManager.getInstance().handleGameCommand(request,
                                    new GamePluginHandler() {
                                        @Override
                                        public void onPayInfoResult(VivoPayInfo payInfo) {
                                            // Without pay info the payment cannot start, so
                                            // failure 105 is reported and cancel() finishes the
                                            // popup.
                                            if (null == payInfo) {
                                                AuthManager.getInstance().notifyFailed(105);

                                                cancel();
                                            } else {
                                                Activity ctx = (Activity) getHostContext();
                                                LOG.d(ByteDecoder.decode(new byte[]{}, 6),
                                                        ByteDecoder.decode(new byte[]{}, 146));

                                                // payV2 needs the host Activity, and its result
                                                // arrives in onVivoPayResult.
                                                SdkClientManager.getInstance()
                                                        .getProxyClient().payV2(ctx,
                                                        payInfo, new VivoPayCallback() {
                                                            @Override
                                                            public void onVivoPayResult(
                                                                    int resultCode,
                                                                    OrderResultInfo info) {
                                                                // 0 is treated as success, and any other result code
                                                                // is passed unchanged to notifyFailed.
                                                                if (0 == resultCode)
                                                                    AuthManager.getInstance()
                                                                            .notifySuccess();
                                                                else
                                                                    AuthManager.getInstance()
                                                                            .notifyFailed(resultCode);

                                                                // The dialog was already dismissed, but cancel()
                                                                // still sends its cancel message, so the listener
                                                                // finishes the popup once payment ends.
                                                                cancel();
                                                            }
                                                        });
                                            }
                                        }
                                    }, getContext().getPackageName());
                        }
                    });

            setLeftButtonText(ByteDecoder.decode(new byte[]{}, 185))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            reportEvent(getContext(),
                                    StringDecoder.decode(new byte[]{}, 193),
                                    StringDecoder.decode(new byte[]{}, 16));

                            // Cancelling first finishes the popup through its listener, and
                            // failure 106 is reported afterwards.
                            cancel();

                            AuthManager.getInstance().notifyFailed(106);
                        }
                    });
            LOG.d(StringDecoder.decode(new byte[]{}, 206),
                    ByteDecoder.decode(new byte[]{}, 198));
        }

        @Override
        public void onBackPressed() {
            // As in ProtocolDialog, super cancels and finishes the popup, then failure 106 is
            // reported as for the left button.
            super.onBackPressed();

            reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 223),
                    StringDecoder.decode(new byte[]{}, 96));

            AuthManager.getInstance().notifyFailed(106);
        }
    }
}
