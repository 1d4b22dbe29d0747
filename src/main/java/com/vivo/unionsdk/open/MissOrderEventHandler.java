package com.vivo.unionsdk.open;

import java.util.List;

/**
 * Receives orders that were paid but not yet delivered to the player ("missed orders").
 */
public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orders);
}
