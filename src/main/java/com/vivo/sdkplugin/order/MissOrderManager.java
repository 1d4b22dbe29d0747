/*
 * Fetches orders from the server, passes them to a MissOrderEventHandler, and reports or completes
 * them by trans number. queryOrderStatus posts device and account parameters to the order-status
 * URL, and its parser hands the returned array to handleOrdersJson. handleOrdersJson builds
 * OrderResultInfo objects, reports an event, caches their trans numbers and then calls the
 * handler. containsAny checks later trans numbers against that cached batch. sendCompleteOrders
 * and reportMissOrders both join up to 100 trans numbers into one string, sending it as a command
 * or posting it to the report URL.
 */
package com.vivo.sdkplugin.order;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.params.Params;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.StringResolver;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.report.ReportParams;
import com.vivo.unionsdk.request.DataLoadCallback;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataRequest;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obfuscated.strings.runtime.codec.decoder.StringDecoder;
import obfuscated.strings.runtime.codec.decoder.ByteDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissOrderManager {
    private Context context;
    private MissOrderEventHandler handler;
    /**
     * Holds the trans numbers of the latest non-null batch passed to cacheTransNos; each call
     * replaces the contents rather than appending, and the list stays empty until the first call.
     */
    private final List<String> cachedTransNos = new ArrayList<>();

    public MissOrderManager(Context context, MissOrderEventHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Returns null for null or empty input; otherwise it concatenates the non-empty entries among
     * the first 100, so input whose entries are all empty yields an empty string rather than null.
     */
    private String joinTransNos(List<String> transNos) {
        if (transNos == null || transNos.isEmpty()) {
            return null;
        }
        final int maxCount = 100;   // 最多一次拼接100个订单号
        // With 250 entries, size is 100 and entries from index 100 onward are ignored.
        int size = Math.min(transNos.size(), maxCount);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(transNos.get(i))) {
                // A separator is written only once something is already in the buffer, so ["a",
                // "", "b"] gives a, separator, b, with no leading separator and none for the
                // skipped empty entry.
                if (sb.length() > 0) {
                    sb.append(StringDecoder.decode(new byte[]{
                    }, 57));
                }
                sb.append(transNos.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Returns true when at least one given trans number is in the cache; an empty cache or
     * null/empty input returns false, and any exception is logged and also yields false.
     */
    public boolean containsAny(List<String> transNos) {
        if (cachedTransNos.size() == 0 || transNos == null || transNos.size() == 0) {
            return false;
        }
        try {
            // Collections.disjoint is true when the lists share no element (compared with
            // String.equals), so negating it means an overlap exists.
            return !Collections.disjoint(transNos, cachedTransNos);
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{
            }, 115), ByteDecoder.decode(new byte[]{
            }, 67), e);
        }
        return false;
    }

    public void sendCompleteOrders(List<String> transNos) {
        String params = joinTransNos(transNos);
        // The command is skipped when joining yields null or an empty string, such as when every
        // entry is empty.
        if (!TextUtils.isEmpty(params)) {
            SendCompleteOrderCommand command = new SendCompleteOrderCommand();
            command.setParams(params);
            // The command is addressed with the host app's package name.
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        }
    }

    public void cacheTransNos(List<String> transNos) {
        // A null list leaves the previous cache untouched, while an empty list clears it.
        if (transNos != null) {
            try {
                cachedTransNos.clear();
                cachedTransNos.addAll(transNos);
            } catch (Exception e) {
                LOG.e(ByteDecoder.decode(new byte[]{
                }, 19), StringDecoder.decode(new byte[]{
                }, 73), e);
            }
        }
    }

    public void reportMissOrders(List<String> transNos, String from) {
        String records = joinTransNos(transNos);
        // Null, empty or all-empty input sends no request.
        if (TextUtils.isEmpty(records)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        ReportParams.addDeviceIds(params, context);
        String version = Helpers.formatPackageVersion(context);
        params.put(ByteDecoder.decode(new byte[]{
        }, 203), version);
        String fixedValue = ByteDecoder.decode(new byte[]{
        }, 70);
        params.put(StringDecoder.decode(new byte[]{
        }, 143), fixedValue);
        String packageName = context.getPackageName();
        params.put(ByteDecoder.decode(new byte[]{
        }, 66), packageName);
        // The IMEI entry is added only below API 29 (Android 10); on newer devices the key is
        // absent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(context);
            params.put(ByteDecoder.decode(new byte[]{
            }, 89), imei);
        }
        String productName = Device.getProductName();
        params.put(StringDecoder.decode(new byte[]{
        }, 88), productName);
        params.put(ByteDecoder.decode(new byte[]{
        }, 1), records);
        // Here the uid comes from the order cookie, whereas queryOrderStatus takes it from
        // AccountManager; when the cookie yields no Params, the uid key is left out.
        Params u = CookieHelper.parseOrderCookie(StringResolver.ORDER_COOKIE_NAME);
        if (u != null) {
            String uid = u.getName();
            params.put(ByteDecoder.decode(new byte[]{
            }, 87), uid);
        }
        params.put(ByteDecoder.decode(new byte[]{
        }, 67), from);
        // Both callbacks only log the outcome, and the parser ignores the body and returns an
        // empty DataResult.
        DataRequest.request(StringResolver.MISS_ORDER_REPORT_URL, params, new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.d(ByteDecoder.decode(new byte[]{
                }, 237), StringDecoder.decode(new byte[]{
                }, 37));
            }

            @Override
            public void onDataLoadSucceeded(DataResult response) {
                LOG.d(ByteDecoder.decode(new byte[]{
                }, 38), StringDecoder.decode(new byte[]{
                }, 253));
            }
        }, new DataParser() {
            @Override
            public DataResult parseData(JSONObject jsonObject) {
                return new DataResult();
            }
        });
    }

    /**
     * Unlike the HTTP methods, this sends a parameterless command through CommandClient, addressed
     * by the package name.
     */
    public void queryOrders() {
        QueryOrderCommand command = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
    }

    /**
     * Requests the order list from the server and passes the returned array to handleOrdersJson.
     */
    public void queryOrderStatus(String token, String from) {
        // Builds the same parameter set as reportMissOrders except for the joined records, and the
        // uid here comes from the current account.
        Map<String, String> params = new HashMap<>();
        ReportParams.addDeviceIds(params, context);
        String version = Helpers.formatPackageVersion(context);
        params.put(StringDecoder.decode(new byte[]{
        }, 219), version);
        String fixedValue = StringDecoder.decode(new byte[]{
        }, 198);
        params.put(StringDecoder.decode(new byte[]{
        }, 50), fixedValue);
        String packageName = context.getPackageName();
        params.put(StringDecoder.decode(new byte[]{
        }, 72), packageName);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(context);
            params.put(ByteDecoder.decode(new byte[]{
            }, 36), imei);
        }
        String productName = Device.getProductName();
        params.put(StringDecoder.decode(new byte[]{
        }, 203), productName);
        // With no account info, the request is sent without the uid entry.
        Params u = AccountManager.getInstance().getAccountInfo();
        if (u != null) {
            String uid = u.getName();
            params.put(ByteDecoder.decode(new byte[]{
            }, 221), uid);
        }
        params.put(StringDecoder.decode(new byte[]{
        }, 191), from);
        DataRequest.request(StringResolver.ORDER_STATUS_URL,
                params,
                new DataLoadCallback() {
                    @Override
                    public void onDataLoadFailed(LoadError error) {
                        LOG.d(ByteDecoder.decode(new byte[]{
                        }, 15), StringDecoder.decode(new byte[]{
                        }, 4));
                    }

                    @Override
                    public void onDataLoadSucceeded(DataResult response) {
                        LOG.d(ByteDecoder.decode(new byte[]{
                        }, 188), ByteDecoder.decode(new byte[]{
                        }, 24));
                    }
                },
                new DataParser() {
                    @Override
                    public DataResult parseData(JSONObject jsonObject) throws JSONException {
                        // The array is turned back into a string and parsed again by
                        // handleOrdersJson; parseData itself returns null in both branches.
                        JSONArray cpResultJson = jsonObject.getJSONArray(ByteDecoder.decode(new byte[]{
                        }, 76));
                        if (cpResultJson == null) {
                            LOG.e(StringDecoder.decode(new byte[]{
                            }, 197), ByteDecoder.decode(new byte[]{
                            }, 153));
                            return null;
                        }
                        handleOrdersJson(cpResultJson.toString());
                        return null;
                    }
                });
    }

    /**
     * Does nothing for an empty string or when no handler was supplied. Each element is read for
     * three string fields, and a missing field throws JSONException, which is caught and logged.
     * Because the report, cache and handler calls come after the loop, a failure partway through
     * processes none of the batch.
     */
    public void handleOrdersJson(String cpResultJson) {
        if (TextUtils.isEmpty(cpResultJson)) {
            return;
        }
        if (handler != null) {
            try {
                List<OrderResultInfo> orders = new ArrayList<>();
                List<String> transNos = new ArrayList<>();
                JSONArray cpResultJsonArr;
                cpResultJsonArr = new JSONArray(cpResultJson);
                StringBuilder cpOrderRecords = new StringBuilder();
                for (int i = 0; i < cpResultJsonArr.length(); i++) {
                    JSONObject jsonResult = (JSONObject) cpResultJsonArr.get(i);
                    OrderResultInfo info = new OrderResultInfo.Builder()
                            .cpOrderNumber(jsonResult.getString(StringDecoder.decode(new byte[]{
                            }, 56)))
                            .transNo(jsonResult.getString(StringDecoder.decode(new byte[]{
                            }, 81)))
                            .build();
                    orders.add(info);
                    transNos.add(info.getTransNo());
                    cpOrderRecords.append(jsonResult.getString(StringDecoder.decode(new byte[]{
                    }, 174)));
                    // The separator goes only between records, so three elements give r0,
                    // separator, r1, separator, r2.
                    if (i < cpResultJsonArr.length() - 1) {
                        cpOrderRecords.append(StringDecoder.decode(new byte[]{
                        }, 48));
                    }
                }
                // An empty array sends no report, keeps the old cache and never calls the handler.
                if (orders.isEmpty()) {
                    return;
                }
                ReportHelper.reportEvent(context, StringDecoder.decode(new byte[]{
                }, 206), new String[]{
                        cpOrderRecords.toString()
                });
                // Caching before handler.process means the cache already holds this batch while
                // the handler runs.
                cacheTransNos(transNos);
                handler.process(orders);
            } catch (JSONException e) {
                String reason = e.getMessage();
                LOG.e(StringDecoder.decode(new byte[]{
                }, 156), reason);
            }
        }
    }
}
