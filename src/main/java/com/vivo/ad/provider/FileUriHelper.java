package com.vivo.ad.provider;

import androidx.core.content.FileProvider;

/**
 * The ad SDK's own file provider (declared in the manifest): gives the downloaded APK a content uri
 * for the installer through getUriForFile.
 */
public class FileUriHelper extends FileProvider {
}
