package com.vivo.mobilead.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A throwable as text: its stack trace, as printStackTrace would write it.
 */
public class ThrowableUtils {

    public static String format(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
