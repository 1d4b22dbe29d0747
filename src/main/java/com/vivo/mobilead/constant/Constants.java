package com.vivo.mobilead.constant;

/**
 * Request-side constants: the ad type numbers an ad request carries, and the outcome words the
 * mediation selector writes into its per-source log (id + outcome + message). The real numbers
 * are not in the tree; the ones here stand for them. Shared report/config numbers live in
 * {@link com.vivo.mobilead.config.AdConstants}.
 */
public class Constants {

    public static class AdType {
        public static final Integer DEFAULT = 1;
        public static final int NATIVE_NEWSFLOW = 5;
        public static final int NATIVE_END_CARD = 6;
        public static final int POPUP_AD = 7;
    }

    public static class AdConstants2 {
        public static final int SUCCESS = 1;
        public static final int FAILED = 0;
    }
}
