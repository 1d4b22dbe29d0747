/*
 * Turns a command's string parameters into a payment request for the account manager. The Callback
 * base takes the fixed code 50203 in the constructor. When doExec runs, buildPayInfo reads the
 * message type through getParam and logs it. If that type differs from the one expected,
 * buildPayInfo returns null. Otherwise it reads the order fields, sets them on a
 * VivoPayInfo.Builder and builds the result, which is handed to UnionManager's onGamePayInfo.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.account.UnionManager;
import com.vivo.unionsdk.utils.LOG;

import stringguard.runtime.codec.text.impl.StringDecoder;
import stringguard.runtime.codec.text.impl.ByteDecoder;

public class PayInfoCallback extends Callback {
    public PayInfoCallback() {
        super(50203);
    }

    private VivoPayInfo buildPayInfo() {
        String msgType = getParam(StringDecoder.decode(new byte[]{  }, 136));
        String msg = StringDecoder.decode(new byte[]{  }, 76) + msgType;

        LOG.d(ByteDecoder.decode(new byte[]{  }, 178), msg);

        // TextUtils.equals compares by content and accepts nulls. When the types don't match, no
        // other parameter is read and the caller gets null.
        if (!TextUtils.equals(msgType, ByteDecoder.decode(new byte[]{  }, 59))) {
            return null;
        }
        VivoPayInfo.Builder vivoPayInfo = new VivoPayInfo.Builder();
        String appId = getParam(ByteDecoder.decode(new byte[]{  }, 54));
        String cpOrderNo = getParam(ByteDecoder.decode(new byte[]{  }, 27));
        String productName = getParam(ByteDecoder.decode(new byte[]{  }, 225));
        String productDesc = getParam(ByteDecoder.decode(new byte[]{  }, 121));
        String orderAmount = getParam(StringDecoder.decode(new byte[]{  }, 201));
        String vivoSignature = getParam(ByteDecoder.decode(new byte[]{  }, 251));
        String extUid = getParam(ByteDecoder.decode(new byte[]{  }, 232));
        String notifyUrl = getParam(ByteDecoder.decode(new byte[]{  }, 236));
        String expireTime = getParam(StringDecoder.decode(new byte[]{  }, 55));
        // This key/value pair is the same on every call and does not come from the command. The
        // next ext param, the user id, does come from it.
        vivoPayInfo.appendExtParams(StringDecoder.decode(new byte[]{  }, 89), ByteDecoder.decode(new byte[]{  }, 12));
        String userId = getParam(ByteDecoder.decode(new byte[]{  }, 10));
        vivoPayInfo.appendExtParams(StringDecoder.decode(new byte[]{  }, 75), userId);
        String extInfo = getParam(ByteDecoder.decode(new byte[]{  }, 92));

        // Each field is passed on exactly as getParam returned it, with no checks on empty values
        // or number format. The order amount and expire time stay strings.
        vivoPayInfo.setAppId(appId);
        vivoPayInfo.setCpOrderNo(cpOrderNo);
        vivoPayInfo.setProductName(productName);
        vivoPayInfo.setProductDesc(productDesc);
        vivoPayInfo.setOrderAmount(orderAmount);
        vivoPayInfo.setVivoSignature(vivoSignature);
        vivoPayInfo.setExtUid(extUid);
        vivoPayInfo.setNotifyUrl(notifyUrl);
        vivoPayInfo.setExpireTime(expireTime);
        vivoPayInfo.setExtInfo(extInfo);
        return vivoPayInfo.build();
    }

    @Override
    public void doExec(Context context, boolean isCalledFromPlugin) {
        // The context and isCalledFromPlugin are not used here. A null from buildPayInfo is
        // forwarded to onGamePayInfo as it is.
        VivoPayInfo payinfo = buildPayInfo();
        UnionManager.getInstance().onGamePayInfo(payinfo);
    }

}
