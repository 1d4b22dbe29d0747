package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Collections;

import protect.text.cipher.codec.runtime.StringDecoder;
import protect.text.cipher.codec.runtime.TextDecoder;

public class MacAddressUtils {
    private static final String TAG = TextDecoder.decode(new byte[]{}, 212);


    private static String getMacFromCommandOutput() {
        String wlan0 = runCommandAndGrep(TextDecoder.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 104));
        if (wlan0 == null) {
            return TextDecoder.decode(new byte[]{}, 91);
        } else {
            if (wlan0.length() > 0 && wlan0.contains(StringDecoder.decode(new byte[]{}, 81))) {
                wlan0 = wlan0.substring(wlan0.indexOf(StringDecoder.decode(new byte[]{}, 192)) + 6, wlan0.length() - 1);
            }

            return wlan0;
        }
    }
    
    private static String getMacFromWifiInfo(Context context) {
        try {
            WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(
                    TextDecoder.decode(new byte[]{}, 11));

            if (null != wifiMan) {
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                if (null != wifiInfo)
                    return wifiInfo.getMacAddress();
            }

        } catch (Exception e) {
            VOpenLog.w(TAG, e.getMessage() + "");
        }
        return "";
    }

    private static String readAll(final Reader rd) throws IOException {
        final StringBuilder sb = new StringBuilder();
        final char[] cs = new char[4096];
        int n;
        while ((n = rd.read(cs)) >= 0) {
            sb.append(cs, 0, n);
        }
        return sb.toString();
    }

    private static String readFileContent(String path) {
        String contents;
        FileReader reader = null;
        try {
            reader = new FileReader(path);
            contents = readAll(reader);
        } catch (Exception e) {
            VADLog.e(TAG, TextDecoder.decode(new byte[]{}, 133) + e.getMessage());
            if (reader != null)
                try {
                    reader.close();
                } catch (Exception closeError) {
                    VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 241) + closeError.getMessage());
                }
            return "";
        } catch (Throwable t) {
            if (reader != null)
                try {
                    reader.close();
                } catch (Exception closeError) {
                    VADLog.e(TAG, TextDecoder.decode(new byte[]{}, 153) + closeError.getMessage());
                }
            throw t;
        }
        try {
            reader.close();
        } catch (Exception e) {
            VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 155) + e.getMessage());
        }
        return contents;
    }
    
    // Returns the first output line containing grep, null if none does; on failure the lines read so far
    private static String runCommandAndGrep(String command, String grep) {
        String result = "";
        Process process;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(command);
            isr = new InputStreamReader(process.getInputStream());
            reader = new BufferedReader(isr);

            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(grep)) {
                    return line;
                }
                result += line;
            }
            return null;
        } catch (Exception e) {
            VADLog.d(TAG, StringDecoder.decode(new byte[]{}, 127) + e);
        } finally {
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(isr);
        }
        return result;
    }


    private static String getMacFromNetworkInterface() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 122))) {
                    byte[] addr = networkInterface.getHardwareAddress();

                    if (addr == null) {
                        return null;
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        buf.append(String.format(StringDecoder.decode(new byte[]{}, 220), b));
                    }

                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }

                    return buf.toString();
                }
            }
        } catch (Exception e) {
            VADLog.e(TAG, TextDecoder.decode(new byte[]{}, 241) + e);
        }
        return null;
    }

    public static String getMacAddress(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            VADLog.e(StringDecoder.decode(new byte[]{}, 208),StringDecoder.decode(new byte[]{}, 159));
            return getMacFromWifiInfo(context);
        }else if(Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24){
            VADLog.e(TextDecoder.decode(new byte[]{}, 50),TextDecoder.decode(new byte[]{}, 61));
            return getWlanMac(context);
        }else if(Build.VERSION.SDK_INT < 24) {
            return null;
        }

        VADLog.e(TextDecoder.decode(new byte[]{}, 165),StringDecoder.decode(new byte[]{}, 63));
        String wlanMac = getWlanMac(context);
        if (!TextUtils.isEmpty(wlanMac)) {
            VADLog.e(TextDecoder.decode(new byte[]{}, 61),StringDecoder.decode(new byte[]{}, 64));
            return getWlanMac(context);
        } else {
            wlanMac = getMacFromNetworkInterface();
            if (!TextUtils.isEmpty(wlanMac)) {
                VADLog.e(TextDecoder.decode(new byte[]{}, 119),StringDecoder.decode(new byte[]{}, 148));
                return getMacFromNetworkInterface();
            } else {
                VADLog.e(StringDecoder.decode(new byte[]{}, 91),TextDecoder.decode(new byte[]{}, 196));
                return getMacFromCommandOutput();
            }
        }
    }

    private static String getWlanMac(Context context) {
        // 低于 Android M (23) 时优先使用 WifiManager
        if (Build.VERSION.SDK_INT < 23) {
            String macFromWifiManager = getMacFromWifiManager(context);
            if (!TextUtils.isEmpty(macFromWifiManager)) {
                return macFromWifiManager;
            }
        }

        String mac = "";
        InputStreamReader inputStreamReader = null;
        LineNumberReader lineNumberReader = null;
        try {
            Process exec = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, 80));
            inputStreamReader = new InputStreamReader(exec.getInputStream());
            lineNumberReader = new LineNumberReader(inputStreamReader);
            String line = "";
            while (true) {
                if (line != null) {
                    line = lineNumberReader.readLine();
                    if (line != null) {
                        mac = line.trim();
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 247) + e.toString());
        } finally {
            IoUtils.closeQuietly(inputStreamReader);
            IoUtils.closeQuietly(lineNumberReader);
        }

        // 如果通过命令获取到的 mac 地址为空，再次尝试通过读取文件获取
        if (TextUtils.isEmpty(mac)) {
            try {
                return readFileContent(TextDecoder.decode(new byte[]{}, 20)).toUpperCase().substring(0, 17);     //格式化文件内容
            } catch (Exception e) {
                VADLog.e(TAG, TextDecoder.decode(new byte[]{}, 74) + e.toString());
            }
        }
        return mac;
    }


    private static String getMacFromWifiManager(Context context) {
        try {
            if (hasAccessWifiPermission(context)) {
                WifiManager wifiMan = (WifiManager) context.getApplicationContext().
                        getSystemService(TextDecoder.decode(new byte[]{}, 244));
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                if (null != wifiInfo) {
                    return wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            VADLog.e(TAG, TextDecoder.decode(new byte[]{}, 61) + e.getMessage());
        }
        return "";
    }

    private static boolean hasAccessWifiPermission(Context context) {
        if (context.checkCallingOrSelfPermission(TextDecoder.decode(new byte[]{}, 166)) == PackageManager.PERMISSION_GRANTED) {
            VADLog.e(TAG + StringDecoder.decode(new byte[]{}, 217),TextDecoder.decode(new byte[]{}, 8));
            return true;
        }
        return false;
    }

}
