/*
 * Keeps one process-wide instance that caches OAID, VAID, a limit state and an id-supported flag.
 * When Build.MANUFACTURER matches isTargetManufacturer, the getters read values directly through
 * DeviceInfoHelper. Elsewhere they call requestIds, which may try OaidProvider when the brand
 * matches, then MdidSdkHelper with a proxy listener, and then registers a callback with
 * IdentifierRegistry. Those listeners write the fields through storeOaid, storeVaid and
 * storeIdSupported, possibly after requestIds returns, so a getter returns whatever the field
 * holds at that moment. setContext should run first, because the getters pass the stored context
 * on.
 */
package com.vivo.mobilead.device.identifier;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.data.provider.DeviceInfoHelper;
import com.vivo.mobilead.rom.IdentifierCallback;
import com.vivo.mobilead.rom.IdentifierRegistry;
import com.vivo.mobilead.device.vendor.OaidProvider;
import com.vivo.mobilead.util.VADLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import obfuscation.strings.runtime.codec.core.StringDecoder;
import obfuscation.strings.runtime.codec.core.ByteDecoder;

public class IdentifierManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static IdentifierManager instance;

    private Context context;
    /**
     * -1 means not yet read. checkLimitState yields only 0, 1 or 2, so once a read has happened
     * its result is cached.
     */
    private int limitState = -1;
    private String oaid;
    /**
     * Written only by the IdentifierRegistry callback: true on success, false on failure.
     */
    private boolean idSupported;
    private String vaid;

    private IdentifierManager() {
    }

    public static IdentifierManager getInstance() {
        if (instance == null) {
            synchronized (IdentifierManager.class) {
                if (instance == null) {
                    instance = new IdentifierManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        if (context != null) {
            // The context is stored as given, not its application context. The check only requires
            // that an application context exists.
            if (context.getApplicationContext() != null) {
                this.context = context;
            }
        }
    }

    public String getOaid() {
        // A null or empty cached value starts a new lookup on every call, so a device that yields
        // no OAID repeats the lookup each time.
        if (TextUtils.isEmpty(oaid)) {
            // 特定厂商直接读取，其余厂商通过SDK请求
            if (isTargetManufacturer()) {
                this.oaid = DeviceInfoHelper.getOaid(context);
            } else {
                this.requestIds(context);
            }
        }
        return oaid;
    }

    public String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            // 特定厂商直接读取，其余厂商通过SDK请求
            if (isTargetManufacturer()) {
                this.vaid = DeviceInfoHelper.getVaid(context);
            } else {
                this.requestIds(context);
            }
        }
        return vaid;
    }

    // 仅在特定厂商上读取，结果缓存
    public int getLimitState() {
        // On other manufacturers the check is skipped and -1 is returned.
        if (limitState == -1 && isTargetManufacturer()) {
            this.limitState = checkLimitState(context);
        }
        return limitState;
    }

    // 将读取到的状态映射为 1、0，其余情况返回 2
    private int checkLimitState(Context context) {
        try {
            String state = DeviceInfoHelper.getLimitState(context);
            // Two specific strings map to 1 and 0. Any other value, including null from the
            // helper, maps to 2.
            if (StringDecoder.decode(new byte[]{}, 116).equals(state)) {
                return 1;
            } else if (StringDecoder.decode(new byte[]{}, 20).equals(state)) {
                return 0;
            } else {
                //返回结果异常
                return 2;
            }
        } catch (Exception e) {
            //取值异常
            return 2;
        }
    }

    /**
     * 判断当前系统是否是特定厂商
     */
    private static boolean isTargetManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        } else {
            // Matches when the lower-cased manufacturer either contains one string or starts with
            // another.
            return manufacturer.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 70))
                    || manufacturer.toLowerCase().startsWith(ByteDecoder.decode(new byte[]{}, 115));
        }

    }

    private static boolean isBrandMatch() {
        String brand = Build.BRAND;
        if (StringDecoder.decode(new byte[]{}, 50).equalsIgnoreCase(brand)) {
            return true;
        }
        return false;
    }

    private String storeOaid(String oaid) {
        this.oaid = oaid;
        return oaid;
    }

    private String storeVaid(String vaid) {
        this.vaid = vaid;
        return vaid;
    }

    private boolean storeIdSupported(boolean supported) {
        this.idSupported = supported;
        return supported;
    }

    /**
     * Set on the first call and not reset in this class, so later calls to requestIds return at
     * once.
     */
    private volatile boolean loading = false;

    public void requestIds(Context context) {
        if (loading) {
            return;
        }
        try {
            loading = true;
            // Android 6.0(23) 上跳过
            if (Build.VERSION.SDK_INT == 23) {
                return;
            }
            if (isBrandMatch()) {
                // 检查所需的类是否存在
                try {
                    // Checks that a class can be loaded before calling OaidProvider. If it cannot,
                    // the throw is swallowed and that step is skipped.
                    Class.forName(ByteDecoder.decode(new byte[]{}, 154));
                    oaid = OaidProvider.getOaid(context);
                } catch (Throwable e) {
                    // ignore
                }
                // A non-empty OAID from this path ends the method, skipping both the SDK and the
                // registry callback.
                if (!TextUtils.isEmpty(oaid)) {
                    return;
                }
            }

            try {
                // All three classes must load, otherwise SDK initialisation is skipped and the
                // failure is logged.
                Class.forName(StringDecoder.decode(new byte[]{}, 85));
                Class.forName(ByteDecoder.decode(new byte[]{}, 114));
                Class.forName(ByteDecoder.decode(new byte[]{}, 130));
                // A dynamic Proxy routes every listener method, whatever its signature, to invoke
                // below.
                MdidSdkHelper.InitSdk(context, true, (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[]{IIdentifierListener.class},
                        new InvocationHandler() {
                            /**
                             * 从 IdSupplier 中读取 oaid 与 vaid
                             * @param supplier MdidSdk回调的IdSupplier实例
                             */
                            private void handleSupplier(Object supplier) {
                                if (supplier instanceof IdSupplier) {
                                    IdSupplier idSupplier = (IdSupplier) supplier;
                                    try {
                                        // If getOAID succeeds but getVAID throws, the OAID is
                                        // already stored and only the VAID is lost.
                                        storeOaid(idSupplier.getOAID());
                                        storeVaid(idSupplier.getVAID());
                                    } catch (Throwable e) {
                                        // ignore
                                    }
                                }
                            }

                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) {
                                if (args != null) {
                                    // 回调参数为一个或两个时，取最后一个作为 IdSupplier
                                    Object object = null;
                                    // Example: a callback with (flag, supplier) has two arguments,
                                    // so args[1] is used. A one-argument callback passes args[0],
                                    // and any other count is ignored.
                                    if (args.length == 1) {
                                        object = args[0];
                                    } else if (args.length == 2) {
                                        object = args[1];
                                    } else {
                                        return null;
                                    }
                                    handleSupplier(object);
                                }
                                return null;
                            }
                        }));
            } catch (Throwable e) {
                VADLog.e(StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 92));
            }
            // Reached whether or not the SDK step succeeded, unless the brand path already found
            // an OAID or the API level is 23.
            IdentifierRegistry.register(context, callback);
        } catch (Exception e) {
        }
    }

    /**
     * onSuccess overwrites any OAID found earlier. onFailure changes only idSupported and leaves
     * the cached OAID as it is.
     */
    private IdentifierCallback callback = new IdentifierCallback() {
        @Override
        public void onSuccess(String oaid) {
            //标识获取成功
            storeIdSupported(true);
            //标识符
            storeOaid(oaid);
        }

        @Override
        public void onFailure(Exception exception) {
            //标识获取失败
            storeIdSupported(false);
        }
    };
}
