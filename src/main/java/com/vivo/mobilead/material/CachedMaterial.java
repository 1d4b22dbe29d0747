package com.vivo.mobilead.material;

/**
 * One ad material (image, video, H5 page, APK) the SDK keeps on disk, as the reports read it:
 * its key, kind, file and sizes, how far its download got and when it was stored.
 */
public class CachedMaterial {
    public String materialKey;
    public String type;
    public int materialType;
    public String fileName;
    public String path;
    public long size;
    public long fileSize;
    public long materialSize;
    public int count;
    public int status;
    public int downloadState;
    public long timestamp;
}
