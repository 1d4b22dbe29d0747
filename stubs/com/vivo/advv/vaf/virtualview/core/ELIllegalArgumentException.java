package com.vivo.advv.vaf.virtualview.core;

/**
 * Stand-in for the VirtualView renderer's template-expression error (com.vivo.advv).
 */
public class ELIllegalArgumentException extends RuntimeException {
    public ELIllegalArgumentException(String message) {
        super(message);
    }
}
