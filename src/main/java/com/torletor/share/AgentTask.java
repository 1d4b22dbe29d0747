/*
 * Runnable that holds a SocialManager, a string name and a ShareLoginApi agent in public final
 * fields set by its constructor, and does its work in a native run method.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import com.torletor.sdk.ShareLoginApi;

public class AgentTask implements Runnable {

    static {
        vlydsrW.classes2Init0(427);
    }

    public AgentTask(SocialManager manager, String s, ShareLoginApi agent) {
        this.manager = manager;
        this.name = s;
        this.agent = agent;
    }

    public final SocialManager manager;
    public final String name;
    public final ShareLoginApi agent;

    @Override
    public native void run();
}
