/*
 * Fills an AdError's error code, message, sub code and sub message from one integer code, and
 * passes a VivoAdError to the onAdFailed callback of each ad-format listener. The native express,
 * exit float and float icon failures are handed to the TaskExecutor singleton's post inside a
 * SafeRunnable. The interstitial, banner and reward video failures call the listener directly on
 * the calling thread. Every notify method does nothing when either the listener or the error is
 * null, and no call order is required between any of the methods.
 */
package com.vivo.mobilead.unified.base.p;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.error.ErrorCodes;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloatAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import encoded.strings.runtime.decode.impl.PrimaryStringDecoder;
import encoded.strings.runtime.decode.impl.SecondaryStringDecoder;

public class AdErrorDispatcher {

    /**
     * Mutates the given adError in place and returns nothing; a null adError makes the whole call
     * a no-op.
     */
    public static void applyErrorCodes(AdError adError, int errorCode) {
        if (adError != null) {
            // Only raw codes 2 through 5 overwrite the error code and message, using ErrorCodes
            // lookups. Every other code, including 4012-4015, keeps whatever error code and
            // message adError already held, even though its sub code is changed below.
            if (errorCode >= 2 && errorCode <= 5) {
                adError.setErrorCode(ErrorCodes.parseSubCode(errorCode));
                adError.setErrorMsg(ErrorCodes.getErrorMessage(errorCode));
            }
            // The raw value is stored first, so a code with no case, such as 0 or 4016, ends with
            // that raw number as its sub code and no new sub message. For 4013 the raw value is
            // stored here and then replaced with 3 in its case.
            adError.setSubCode(errorCode);
            // Codes 4012-4015 are reported with the sub codes 2-5; unknown codes get no sub message.
            switch (errorCode) {
                // Codes 1 and 6 through 18 keep the raw value stored above as their sub code and
                // only receive a sub message.
                case 1:
                    adError.setSubMsg(PrimaryStringDecoder.decode(new byte[]{}, 95));
                    break;
                case 2:
                case 4012:
                    adError.setSubCode(2);
                    adError.setSubMsg(PrimaryStringDecoder.decode(new byte[]{}, 154));
                    break;
                case 3:
                case 4013:
                    adError.setSubCode(3);
                    adError.setSubMsg(SecondaryStringDecoder.decode(new byte[]{}, 254));
                    break;
                case 4:
                case 4014:
                    adError.setSubCode(4);
                    adError.setSubMsg(PrimaryStringDecoder.decode(new byte[]{}, 236));
                    break;
                case 5:
                case 4015:
                    adError.setSubCode(5);
                    adError.setSubMsg(SecondaryStringDecoder.decode(new byte[]{}, 57));
                    break;
                case 6:
                    adError.setSubMsg(SecondaryStringDecoder.decode(new byte[]{}, 101));
                    break;
                case 7:
                    adError.setSubMsg(PrimaryStringDecoder.decode(new byte[]{}, 194));
                    break;
                case 8:
                    adError.setSubMsg(PrimaryStringDecoder.decode(new byte[]{}, 141));
                    break;
                case 9:
                    adError.setSubMsg(SecondaryStringDecoder.decode(new byte[]{}, 253));
                    break;
                case 10:
                    adError.setSubMsg(PrimaryStringDecoder.decode(new byte[]{}, 182));
                    break;
                case 11:
                    adError.setSubMsg(PrimaryStringDecoder.decode(new byte[]{}, 64));
                    break;
                case 12:
                    adError.setSubMsg(PrimaryStringDecoder.decode(new byte[]{}, 230));
                    break;
                case 13:
                    adError.setSubMsg(PrimaryStringDecoder.decode(new byte[]{}, 69));
                    break;
                case 14:
                    adError.setSubMsg(SecondaryStringDecoder.decode(new byte[]{}, 55));
                    break;
                case 15:
                    adError.setSubMsg(SecondaryStringDecoder.decode(new byte[]{}, 234));
                    break;
                case 16:
                    adError.setSubMsg(SecondaryStringDecoder.decode(new byte[]{}, 46));
                    break;
                case 17:
                    adError.setSubMsg(PrimaryStringDecoder.decode(new byte[]{}, 255));
                    break;
                case 18:
                    adError.setSubMsg(SecondaryStringDecoder.decode(new byte[]{}, 72));
                    break;
                // Unmatched codes leave any earlier sub message on adError unchanged.
                default:
                    break;
            }
        }
    }

    /**
     * The listener call is posted through TaskExecutor, so onAdFailed is not run before this
     * method returns. Both parameters are final because the anonymous SafeRunnable captures them.
     */
    public static void notifyNativeExpressFailed(final UnifiedVivoNativeExpressAdListener unifiedVivoNativeExpressAdListener, final VivoAdError galbeTecError) {
        if (unifiedVivoNativeExpressAdListener != null && galbeTecError != null) {
            TaskExecutor.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    unifiedVivoNativeExpressAdListener.onAdFailed(galbeTecError);
                }
            });
        }
    }

    /**
     * Uses the same posted delivery as the native express path, so the callback is not run before
     * this method returns.
     */
    public static void notifyExitFloatFailed(final UnifiedVivoExitFloatAdListener unifiedVivoExitFloatAdListener, final VivoAdError galbeTecError) {
        if (unifiedVivoExitFloatAdListener != null && galbeTecError != null) {
            TaskExecutor.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    unifiedVivoExitFloatAdListener.onAdFailed(galbeTecError);
                }
            });
        }
    }

    /**
     * Uses the same posted delivery as the other posted paths, with the float icon listener as the
     * receiver.
     */
    public static void notifyFloatIconFailed(final UnifiedVivoFloatIconAdListener unifiedVivoFloatIconAdListener, final VivoAdError galbeTecError) {
        if (unifiedVivoFloatIconAdListener != null && galbeTecError != null) {
            TaskExecutor.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    unifiedVivoFloatIconAdListener.onAdFailed(galbeTecError);
                }
            });
        }
    }

    /**
     * Unlike the posted paths above, this calls onAdFailed synchronously on the caller's thread.
     * The callback runs before this method returns, and anything the listener throws reaches the
     * caller.
     */
    public static void notifyInterstitialFailed(UnifiedVivoInterstitialAdListener unifiedVivoInterstitialAdListener, VivoAdError galbeTecError) {
        if (unifiedVivoInterstitialAdListener != null && galbeTecError != null) {
            unifiedVivoInterstitialAdListener.onAdFailed(galbeTecError);
        }
    }

    /**
     * Uses the same direct, synchronous delivery as the interstitial path, so the banner callback
     * runs on the caller's thread before this method returns.
     */
    public static void notifyBannerFailed(UnifiedVivoBannerAdListener unifiedVivoBannerAdListener, VivoAdError galbeTecError) {
        if (unifiedVivoBannerAdListener != null && galbeTecError != null) {
            unifiedVivoBannerAdListener.onAdFailed(galbeTecError);
        }
    }

    /**
     * Uses the same direct, synchronous delivery, so the reward video listener is called on the
     * caller's thread before this method returns.
     */
    public static void notifyRewardVideoFailed(UnifiedVivoRewardVideoAdListener unifiedVivoRewardVideoAdListener, VivoAdError galbeTecError) {
        if (unifiedVivoRewardVideoAdListener != null && galbeTecError != null) {
            unifiedVivoRewardVideoAdListener.onAdFailed(galbeTecError);
        }
    }
}
