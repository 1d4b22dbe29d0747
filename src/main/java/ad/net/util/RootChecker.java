/*
 * Compares the ABI reported by the system with the ABI of the running process and sends
 * EventDispatcher reports when they differ from the expected marker. getSystemAbi runs a command
 * and matches the first line of its output against decoded marker strings. getProcessAbi reads one
 * byte of an ELF header from a path built around the current thread id and maps it to a marker and
 * a numeric code. isAbiConsistent combines the two by platform level. Each of these results is
 * cached in a static field after its first computation.
 */
package ad.net.util;

import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

import ad.net.sdk.mediation.core.report.EventDispatcher;
import ad.protect.strings.codec.decode.StringCipher;
import ad.protect.strings.codec.decode.StringDecoder;

public class RootChecker {

    /**
     * Null until isAbiConsistent first computes an answer; after that, the cached answer is
     * returned without any checks or reports.
     */
    public static Boolean cachedAbiConsistent;
    public static String cachedSystemAbi;
    public static String cachedSystemInfo;

    public static final String abi64Marker;
    public static final String abiAltMarker;
    public static final String abiUnknown;
    /**
     * Set as a side effect of getProcessAbi: 0 until then, and 999 when the byte read is none of
     * the four handled values. isAbiConsistent sends it as the report value.
     */
    public static int processAbiCode;
    public static final String logTag;

    static {
        abi64Marker = StringUtils.decodeBase64(StringCipher.decode(new byte[0], 14));
        abiAltMarker = StringUtils.decodeBase64(StringCipher.decode(new byte[0], 175));
        abiUnknown = StringUtils.decodeBase64(StringCipher.decode(new byte[0], 15));
        processAbiCode = 0;
        logTag = StringCipher.decode(new byte[0], 71);
    }

    public static String getProcessAbi() {
        if (cachedSystemInfo == null) {
            String cpuInfoPath = StringCipher.decode(new byte[0], 23) + String.valueOf(Process.myTid()) + StringDecoder.decode(new byte[0], 150);
            // readElfMachine returns 0 when the file cannot be read, which falls through to the
            // 999 branch.
            int elfMachine = readElfMachine(cpuInfoPath);
            if (elfMachine == 3) {
                cachedSystemInfo = abiUnknown;
                processAbiCode = 3;
            } else if (elfMachine == 40) {
                cachedSystemInfo = abiUnknown;
                processAbiCode = 1;
            } else if (elfMachine == 62) {
                cachedSystemInfo = abi64Marker;
                processAbiCode = 4;
            } else if (elfMachine == 183) {
                cachedSystemInfo = abi64Marker;
                processAbiCode = 2;
            } else {
                cachedSystemInfo = StringDecoder.decode(new byte[0], 121);
                processAbiCode = 999;
            }
        }
        return cachedSystemInfo;
    }

    public static boolean isAbiConsistent() {
        if (cachedAbiConsistent != null) {
            return cachedAbiConsistent.booleanValue();
        }
        // Process.is64Bit exists only from API level 23, so the level is checked first. A 64-bit
        // process at 23 or above always gets true, and one event is sent for each side that lacks
        // the 64-bit marker: value 5 for the system side and processAbiCode for the process side.
        // A 32-bit process at 23 or above gets false with no check. Below 23, the answer is
        // whether the process ABI equals the 64-bit marker.
        if (Build.VERSION.SDK_INT >= 23 && Process.is64Bit()) {
            String systemAbi = getSystemAbi();
            if (!TextUtils.equals(systemAbi, abi64Marker)) {
                EventDispatcher.dispatchEventWithParams(9130032, null, 5, null, null);
            }
            if (!TextUtils.equals(getProcessAbi(), abi64Marker)) {
                EventDispatcher.dispatchEventWithParams(9130032, null, processAbiCode, null, null);
            }
            cachedAbiConsistent = true;
            return true;
        } else if (Build.VERSION.SDK_INT >= 23) {
            cachedAbiConsistent = false;
            return false;
        } else {
            String systemAbi2 = getSystemAbi();
            if (!TextUtils.equals(systemAbi2, getProcessAbi())) {
                EventDispatcher.dispatchEventWithParams(9130033, null, processAbiCode, null, null);
            }
            cachedAbiConsistent = Boolean.valueOf(TextUtils.equals(getProcessAbi(), abi64Marker));
            return cachedAbiConsistent.booleanValue();
        }
    }

    public static String getSystemAbi() {
        // Default result, kept only when the first output line contains the marker checked below.
        // It is decoded on every call, though it is used only when nothing is cached.
        String systemAbi = StringCipher.decode(new byte[0], 81);
        if (cachedSystemAbi == null) {
            try {
                String line = new BufferedReader(new InputStreamReader(Runtime.getRuntime()
                        .exec(StringDecoder.decode(new byte[0], 214)).getInputStream())).readLine();
                if (!TextUtils.isEmpty(line)) {
                    // the default value above is kept when this marker is found
                    if (!line.contains(StringCipher.decode(new byte[0], 190))) {
                        systemAbi = abi64Marker;
                        // The 64-bit marker is tested before the alternate one, so a line
                        // containing both resolves to the 64-bit marker.
                        if (!line.contains(systemAbi)) {
                            systemAbi = abiAltMarker;
                            if (!line.contains(systemAbi)) {
                                systemAbi = abiUnknown;
                            }
                        }
                    }
                } else {
                    systemAbi = abiUnknown;
                }
                cachedSystemAbi = systemAbi;
            } catch (Exception e) {
                LogUtil.logInfo(StringDecoder.decode(new byte[0], 146), e.toString());
                cachedSystemAbi = abiUnknown;
            }
        }
        // Logs the cached value on every call, not only on the first.
        LogUtil.logInfo(StringDecoder.decode(new byte[0], 113), cachedSystemAbi);
        return cachedSystemAbi;
    }

    public static int readElfMachine(String path) {
        int elfMachine = 0;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(path, StringCipher.decode(new byte[0], 138));
            // low byte of the machine field in the ELF header
            randomAccessFile.seek(18);
            // read returns a single byte, or -1 at end of file, so values above 255 cannot appear;
            // both -1 and the 0 kept on an exception map to code 999.
            elfMachine = randomAccessFile.read();
        } catch (Exception e) {
            LogUtil.logError(logTag, StringDecoder.decode(new byte[0], 225) + e);
        } finally {
            // Closing in finally releases the file on both the success and the failure path;
            // errors on close are ignored.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
        }
        return elfMachine;
    }
}
