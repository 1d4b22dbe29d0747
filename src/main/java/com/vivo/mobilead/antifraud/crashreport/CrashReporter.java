/*
 * Builds a crash report as a JSON string for a throwable. A process-wide singleton fills a
 * ReportInfo with SDK constants, the OS version, the device model, the app id and key from the
 * static option, and device identifiers from DeviceIdCollector, then adds a truncated stack trace.
 * It serializes and encodes that record and wraps it with request fields in a JSONObject. The
 * option is read once, when the singleton is first created, so it must be set before the first
 * getInstance call for the app id and key to appear.
 */
package com.vivo.mobilead.antifraud.crashreport;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.deviceid.ReportInfo;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdCollector;
import com.vivo.mobilead.antifraud.log.DeviceUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import strings.runtime.codec.text.decoder.PrimaryStringDecoder;
import strings.runtime.codec.text.decoder.SecondaryStringDecoder;

import org.json.JSONObject;

public final class CrashReporter {
  /**
   * Holder idiom: the JVM creates INSTANCE only when this class is first initialized, which
   * getInstance triggers, so creation is lazy and thread-safe without locks.
   */
  public static final class InstanceHolder {

    private static final CrashReporter INSTANCE = new CrashReporter((byte) 0);

    private InstanceHolder() {}

    public static CrashReporter getInstance() {
      return INSTANCE;
    }
  }

  public static CrashReporter getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Snapshot of the static option taken in the constructor and never refreshed; if it is null
   * here, every report leaves out the app id and key.
   */
  private final VivoAntiFraud.VivoOption mVivoOption;

  private CrashReporter() {
    mVivoOption = VivoAntiFraud.option;
  }

  public CrashReporter(byte b) {
    this();
  }

  /**
   * Fills the same kinds of identity fields as buildReport but adds no stack trace; the SDK type,
   * version and package name come from decoded constants.
   */
  private ReportInfo buildReportInfo() {
    ReportInfo reportMo = new ReportInfo();
    reportMo.setSdkType(SecondaryStringDecoder.decode(new byte[]{}, 58));
    reportMo.setSdkVersion(PrimaryStringDecoder.decode(new byte[]{}, 187));
    reportMo.setPackageName(PrimaryStringDecoder.decode(new byte[]{}, 53));

    reportMo.setOsVersion(Build.VERSION.RELEASE);
    reportMo.setDeviceModel(Build.MODEL);

    if (mVivoOption != null) {
      reportMo.setAppId(mVivoOption.getAppId());
      reportMo.setAppKey(mVivoOption.getAppKey());
    }

    reportMo.setImei(DeviceIdCollector.getInstance().getImei());
    reportMo.setOaid(DeviceIdCollector.getInstance().getOaid());
    reportMo.setVaid(DeviceIdCollector.getInstance().getVaid());

    return reportMo;
  }

  /**
   * Returns an empty string for null input, or when writing the trace throws.
   */
  private static String stackTraceToString(final Throwable e) {
    if (e == null) return "";

    String stackTraceString = "";
    try {
      final StringWriter stringWriter = new StringWriter();
      final PrintWriter printWriter = new PrintWriter(stringWriter);
      Throwable exception = e;
      // Walks the cause chain, printing each throwable in turn into the same buffer.
      do {
        exception.printStackTrace(printWriter);
        exception = exception.getCause();
      }
      while (exception != null);
      printWriter.close();

      stackTraceString = stringWriter.toString();

      // Caps the text at 4096 characters: a 5000-character trace keeps its first 4096 characters
      // and drops the rest.
      final int MAX_LENGTH = 4096;
      if (stackTraceString.length() > MAX_LENGTH) {
        stackTraceString = stackTraceString.substring(0, MAX_LENGTH);
      }
    } catch (final Exception ex) {}

    return stackTraceString;
  }

  /**
   * Never throws: any failure while building returns the throwable's toString instead of JSON, so
   * callers cannot assume the result parses.
   */
  public final String buildReport(final Throwable e) {
    try {
      final ReportInfo reportMo = new ReportInfo();
      reportMo.setSdkType(PrimaryStringDecoder.decode(new byte[]{}, 126));
      reportMo.setSdkVersion(SecondaryStringDecoder.decode(new byte[]{}, 230));
      reportMo.setPackageName(SecondaryStringDecoder.decode(new byte[]{}, 101));

      reportMo.setOsVersion(Build.VERSION.RELEASE);
      reportMo.setDeviceModel(Build.MODEL);

      if (mVivoOption != null) {
        reportMo.setAppId(mVivoOption.getAppId());
        reportMo.setAppKey(mVivoOption.getAppKey());
      }

      reportMo.setImei(DeviceIdCollector.getInstance().getImei());
      reportMo.setOaid(DeviceIdCollector.getInstance().getOaid());
      reportMo.setVaid(DeviceIdCollector.getInstance().getVaid());

      reportMo.setStackTrace(stackTraceToString(e));
      // The serialized record becomes bytes in the platform default charset and is then encoded;
      // the payload carries this encoded text, not the raw JSON.
      String deviceJsonStr = DeviceUtils.serialize(reportMo).toString();
      deviceJsonStr = DeviceUtils.encode(deviceJsonStr.getBytes());

      final JSONObject jsonObj = new JSONObject();

      jsonObj.put(
          SecondaryStringDecoder.decode(new byte[]{}, 217),
          reportMo.getParams());
      jsonObj.put(
          SecondaryStringDecoder.decode(new byte[]{}, 47),
          SecondaryStringDecoder.decode(new byte[]{}, 2));
      // The app key entry is present only when the option existed when the singleton was
      // constructed.
      if (mVivoOption != null) {
        jsonObj.put(
            SecondaryStringDecoder.decode(new byte[]{}, 107),
            mVivoOption.getAppKey());
      }

      jsonObj.put(
          SecondaryStringDecoder.decode(new byte[]{}, 51), 1);
      jsonObj.put(
          PrimaryStringDecoder.decode(new byte[]{}, 55),
          deviceJsonStr);

      // Two keys are always sent with empty values.
      jsonObj.put(
          SecondaryStringDecoder.decode(new byte[]{}, 183), "");
      jsonObj.put(
          PrimaryStringDecoder.decode(new byte[]{}, 150), "");

      return jsonObj.toString();
    } catch (final Throwable ex) {
      return ex.toString();
    }
  }
}
