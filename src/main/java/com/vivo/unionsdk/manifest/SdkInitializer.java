/*
 * Provides two start-up hooks for the SDK. startDynamicLoad schedules a manifest check on a worker
 * thread. checkClassNames verifies that two shared interface classes still carry their expected
 * fully qualified names. The first depends on UnionManager's self-check flag and the
 * dynamic-environment test, while the second fails fast with an unchecked exception.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.UnionManager;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import obfuscation.strings.runtime.codec.impl.StringCipher;
import obfuscation.strings.runtime.codec.impl.StringCodec;

/**
 * <pre>
 *     desc   : sdk引用方初始化
 * </pre>
 */
public class SdkInitializer {

    /**
     * 满足条件且不在动态环境时，在工作线程执行Manifest检查
     * @param context Context
     */
    public static void startDynamicLoad(Context context) {
        // The check runs only with self-check on and outside the dynamic environment.
        // ManifestChecker goes to a worker thread so the caller does not wait for the manifest
        // parse.
        if (UnionManager.getInstance().isSelfCheck() && !Helpers.isDynamicEnv()) {
            LOG.i(StringCodec.decode(new byte[]{}, 219),
                    StringCodec.decode(new byte[]{}, 237) + Helpers.isDynamicEnv());
            ThreadUtils.runOnWorkerThread(new ManifestChecker(context));

        }
    }

    /**
     * 校验sdk接口类的名称，不一致时抛出异常
     */
    public static void checkClassNames() {
        // getCanonicalName gives the name the class has at runtime, so a renamed or repackaged
        // interface fails this comparison.
        boolean oAuthInterface = TextUtils.equals(StringCipher.decode(new byte[]{}, 133),
                ISdkClient.class.getCanonicalName());
        boolean clientPolicyInterface = TextUtils.equals(StringCodec.decode(new byte[]{}, 159),
                IClientPolicy.class.getCanonicalName());
        // A mismatch in either name alone is enough to throw and stop the caller.
        if (!oAuthInterface || !clientPolicyInterface) {
            throw new RuntimeException(StringCipher.decode(new byte[]{}, 217));
        }
    }

}
