package com.vivo.mobilead.antifraud.deviceid;

/** Receives the ids DeviceIdCollector reads from each of its stores, and the uid UidInfoHelper finds. */
public interface DeviceIdCallback {
    void onResult(String value);

    void setPackageScopedId(String id);

    void setFileId(String id);

    void setSettingsId(String id);

    void setPathListId(String id);

    void setPackageKeyId(String id);

    void setExternalPathId(String id);

    void setFirstAvailableId(String id);
}
