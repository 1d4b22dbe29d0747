package com.vivo.mobilead.util.message;

/**
 * Receives the messages BroadcastDispatcher hands on for the key it was added under.
 */
public interface MessageListener {
    void onMessage(Message2 message);
}
