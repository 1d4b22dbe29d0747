package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import java.io.File;

/**
 * What a resource load (ResourceLoadTask) came back with: the decoded bitmap of an image, or the
 * bytes and cache file of a file resource, or the error it failed with.
 */
public class AdResponse {
    public Bitmap bitmap;
    public byte[] bytes;
    public File file;
    public GalbeTecError error;
}
