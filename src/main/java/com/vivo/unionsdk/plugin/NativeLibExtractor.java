/*
 * Extracts native library files from an apk into a directory, picking the ABI from what the device
 * supports and what the host app's own apk contains. extractLibs creates the destination and
 * builds an ordered ABI list. It then opens the source apk and tries each ABI in turn, stopping at
 * the first one extractAbi reports as done. Matching entries are copied flat into the destination,
 * keyed by their file name alone.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import encoded.strings.runtime.support.decoders.StringDecoder;
import encoded.strings.runtime.support.decoders.ByteDecoder;

/**
 * Copies the files of the first supported ABI found in an apk into a destination directory.
 */
public class NativeLibExtractor {

    public static void extractLibs(Context context, String sourceApk,
            String destinationDir) throws IOException {
        File finalDestDir = new File(destinationDir);
        // This also creates missing parent directories, and an already existing directory is fine.
        finalDestDir.mkdirs();

        ArrayList<String> supportedAbis = getSupportedAbis(context);
        extractForAbis(sourceApk, finalDestDir, supportedAbis);
    }

    private static void extractForAbis(String sourceApk, File finalDestDir,
            ArrayList<String> supportedAbis) throws IOException {
        try (ZipFile dexZipFile = new ZipFile(sourceApk)) {
            // Order matters: the list follows device preference, so the first ABI accepted wins
            // and later ones are never tried. If none is accepted, nothing is copied and no error
            // is raised.
            for (String abi : supportedAbis) {
                if (extractAbi(dexZipFile, abi, finalDestDir)) {
                    LOG.d(ByteDecoder.decode(new byte[]{}, 138),
                            StringDecoder.decode(new byte[]{}, 16) + abi);
                    return;
                }
            }
        }
    }

    private static ArrayList<String> getSupportedAbis(Context context) throws IOException {
        ArrayList<String> abisInApk = new ArrayList<>();
        // This scans the host app's installed apk, not sourceApk, so the ABI choice follows what
        // the host ships.
        try (ZipFile dexZipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> zipEntries = dexZipFile.entries();
            while (zipEntries.hasMoreElements()) {
                String name = zipEntries.nextElement().getName();
                if (name.startsWith(ByteDecoder.decode(new byte[]{}, 208))
                        && name.endsWith(StringDecoder.decode(new byte[]{}, 247))) {
                    String[] split = name.split(StringDecoder.decode(new byte[]{}, 118));
                    // Only names that split into exactly three parts count, and the middle part is
                    // taken as the ABI name; duplicates are skipped.
                    if (split.length == 3) {
                        if (!abisInApk.contains(split[1])) {
                            abisInApk.add(split[1]);
                        }
                    }
                }
            }
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 244) + abisInApk);

        ArrayList<String> supportedAbis = new ArrayList<>();

        // On API 21 and above, Build.SUPPORTED_ABIS lists every ABI in device preference order.
        // Older releases expose only CPU_ABI and an optional CPU_ABI2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportedAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        } else {
            supportedAbis.add(Build.CPU_ABI);
            String secondAbi = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(secondAbi)) {
                supportedAbis.add(secondAbi);
            }
        }
        LOG.d(ByteDecoder.decode(new byte[]{}, 20),
                StringDecoder.decode(new byte[]{}, 51) + supportedAbis);

        ArrayList<String> abisToInstall = new ArrayList<>();
        // The filter keeps device order while dropping ABIs the host apk lacks. For example,
        // device [arm64-v8a, armeabi-v7a, armeabi] and host [armeabi-v7a, armeabi] give
        // [armeabi-v7a, armeabi].
        for (String abi : supportedAbis) {
            if (abisInApk.contains(abi)) {
                abisToInstall.add(abi);
            }
        }
        // When the host apk has no ABI in common with the device, or has none at all, one fixed
        // default ABI is tried, so the returned list is never empty.
        if (abisToInstall.isEmpty()) {
            abisToInstall.add(ByteDecoder.decode(new byte[]{}, 164));
        }
        LOG.d(StringDecoder.decode(new byte[]{}, 91),
                ByteDecoder.decode(new byte[]{}, 212) + abisToInstall);
        return abisToInstall;
    }

    private static boolean extractAbi(ZipFile dexZipFile,
            String abi, File finalDestDir) throws IOException {
        LOG.d(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 201) + abi);
        // Every entry copied for this ABI must start with this prefix, which is built around the
        // ABI name.
        String nativeDir = StringDecoder.decode(new byte[]{}, 207) + abi + StringDecoder.decode(new byte[]{}, 176);

        Enumeration<? extends ZipEntry> entries = dexZipFile.entries();
        ZipEntry zipEntry;
        // supported turns true at the first entry passing the general prefix test. extracted turns
        // true at the first entry that matches both the suffix and nativeDir.
        boolean supported = false;
        boolean extracted = false;
        // The buffer doubles as a first-match flag, so the start-of-extraction log line and the
        // setting of extracted happen once per call.
        byte[] buffer = null;
        while (entries.hasMoreElements()) {
            zipEntry = entries.nextElement();
            String libs = zipEntry.getName();
            // Only names starting with 'l' can lie under the lib folder; zip entries are not sorted
            if (libs.charAt(0) < 0x6c) continue;
            else if (libs.charAt(0) > 0x6c) continue;
            // After one entry has passed, later entries skip this prefix test and are filtered
            // only by the suffix and nativeDir checks below.
            if (!supported && !libs.startsWith(StringDecoder.decode(new byte[]{}, 61))) {
                continue;
            }
            supported = true;

            if (!libs.endsWith(ByteDecoder.decode(new byte[]{}, 112)) ||
                    !libs.startsWith(nativeDir)) {
                continue;
            }

            if (buffer == null) {
                LOG.d(StringDecoder.decode(new byte[]{}, 142), ByteDecoder.decode(new byte[]{}, 94) + abi);
                buffer = new byte[8192];
                extracted = true;
            }

            int lastIndexOf = libs.lastIndexOf('/');
            // Only the part after the last slash is kept; for example, entry a/b/c.so becomes file
            // c.so directly in finalDestDir.
            String targetFileName = libs.substring(lastIndexOf + 1);

            File targetFile = new File(finalDestDir, targetFileName);

            LOG.d(StringDecoder.decode(new byte[]{}, 5),
                    ByteDecoder.decode(new byte[]{}, 181)
                            + zipEntry.getName() + StringDecoder.decode(new byte[]{}, 147) + abi);
            FileUtils.copyToFile(dexZipFile.getInputStream(zipEntry), targetFile, true);
        }
        // No entry under the prefix at all: nothing to extract, counted as done
        if (!supported) {
            LOG.d(StringDecoder.decode(new byte[]{}, 5),
                    StringDecoder.decode(new byte[]{}, 188));
            return true;
        }
        // This is false when entries exist under the general prefix but none for this ABI, so
        // extractForAbis moves on to the next ABI.
        return extracted;

    }
}
