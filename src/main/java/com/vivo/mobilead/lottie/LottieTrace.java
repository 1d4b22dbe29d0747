package com.vivo.mobilead.lottie;

import android.os.Trace;

/**
 * Marks the sections of animation work in the system trace, so they show up in a systrace capture.
 */
public final class LottieTrace {
    private LottieTrace() {
    }

    public static void beginSection(String section) {
        Trace.beginSection(section);
    }

    public static void endSection(String section) {
        Trace.endSection();
    }
}
