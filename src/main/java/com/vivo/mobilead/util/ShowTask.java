package com.vivo.mobilead.util;

/**
 * Something to show (a toast, a dialog) once its activity can show it.
 */
public interface ShowTask {

    void show();
}
