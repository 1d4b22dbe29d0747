/*
 * Holds a code and a text carried by a broadcast. The Intent constructor reads both from extras;
 * code is 0 and text is null when the extras are absent or the intent is null.
 */
package com.vivo.mobilead.util.message;

import android.content.Intent;

import strings.protect.runtime.text.decoder.ByteDecoder;

public class Message2 {
    public String message;
    public int code;

    public Message2(int code ,String message){
        this.code = code;
        this.message = message;
    }

    public Message2(Intent intent){
        if (intent != null){
            this.code = intent.getIntExtra(ByteDecoder.decode(new byte[]{}, 64), 0);
            this.message = intent.getStringExtra(ByteDecoder.decode(new byte[]{}, 17));
        }
    }

    /**
     * BroadcastDispatcher uses this code when replaying paused messages, expanding codes 2 and 3
     * into lower codes first.
     */
    public int getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }
}
