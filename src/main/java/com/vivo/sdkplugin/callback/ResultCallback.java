/*
 * Reports the outcome of a plugin command, under code 50202, to UnionManager as an account event.
 * It reads a message and a code text, logs both, and parses the code as an int. One onAccountEvent
 * call is made per plugin-called run.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.account.UnionManager;
import com.vivo.unionsdk.utils.LOG;

import stringguard.runtime.codec.text.impl.StringDecoder;
import stringguard.runtime.codec.text.impl.ByteDecoder;

public class ResultCallback extends Callback {
    public ResultCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean isCalledFromPlugin) {
        // Calls not made from the plugin do nothing and report no event.
        if (isCalledFromPlugin) {
            // reported in finally: the parsed code, 104 after an exception, else 103
            int code = 103;
            try {
                String message = getParam(ByteDecoder.decode(new byte[]{  }, 131));
                String codeText = getParam(ByteDecoder.decode(new byte[]{  }, 37));
                StringBuilder build = new StringBuilder();
                build.append(StringDecoder.decode(new byte[]{  }, 87));
                build.append(message);
                build.append(StringDecoder.decode(new byte[]{  }, 113));
                build.append(codeText);
                LOG.d(StringDecoder.decode(new byte[]{  }, 109), build.toString());
                // Integer.valueOf throws on null or non-numeric text. For example, "abc" sends the
                // catch to report 104, while "0" reports 0.
                code = Integer.valueOf(codeText);
            } catch (Exception e) {
                code = 104;
                StringBuilder build = new StringBuilder();
                build.append(ByteDecoder.decode(new byte[]{  }, 207));
                build.append(e);
                LOG.e(StringDecoder.decode(new byte[]{  }, 174), build.toString());
            } finally {
                // Because this sits in finally, the event is reported even if building or logging
                // the message throws.
                UnionManager.getInstance().onAccountEvent(code);
            }
        }
    }
}
