package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

/** Takes the order the server sends for a pay request of the game (server command 50203); null when there is none. */
public interface GamePluginHandler {
    void onPayInfoResult(VivoPayInfo payInfo);
}
