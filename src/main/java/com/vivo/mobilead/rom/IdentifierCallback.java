package com.vivo.mobilead.rom;

/** Receives the OAID the ROM's id service gave, or why it gave none. */
public interface IdentifierCallback {
    void onSuccess(String oaid);

    void onFailure(Exception exception);
}
