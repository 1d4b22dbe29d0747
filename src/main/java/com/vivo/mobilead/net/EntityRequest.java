/*
 * A network request whose parameters are enriched before sending and whose JSON body is turned
 * into a model by an optional parser. The full constructor stores the params, turns on encryption
 * and fills identifier entries into the params map, creating the map when none is given. getUrl
 * computes the final url once through NativeManager and caches it, and getParams returns the map
 * that getUrl last stored. parseResponse reads the body bytes, decodes them to a string, builds a
 * JSONObject and hands it to the parser, turning failures into RequestException codes.
 */
package com.vivo.mobilead.net;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.util.IdentifierHelper;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import strings.protect.runtime.decode.core.StringDecoder;
import strings.protect.runtime.decode.core.ByteDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityRequest extends BaseRequest {

    private String tag;
    public HashMap<String, String> params;
    private String cachedUrl;
    private BaseParser responseParser;


    /**
     * Leaves params and the parser null, so parseResponse returns null once parsing succeeds.
     */
    public EntityRequest() {
        super(2, null, null);
        tag = ByteDecoder.decode(new byte[]{}, 228);
    }


    /**
     * @param method          请求类型
     * @param url             请求url
     * @param params          请求参数
     * @param listener        监听回调
     * @param responseParser  解析数据
     */
    public EntityRequest(int method, String url, HashMap<String,String> params, DownloadCallback listener,
                         BaseParser responseParser) {
        super(method, url, listener);
        tag = StringDecoder.decode(new byte[]{}, 3);

        this.params = params;
        this.responseParser = responseParser;

        setEncrypt(true);

        if (this.params == null) {
            this.params = new HashMap<>();
        }

        IdentifierHelper.fillIdParams(this.params);
    }

    @Override
    public Object parseResponse(HttpResponse response) throws RequestException {
        JSONObject json = null;
        try {
            byte[] bytes = new byte[0];
            try {
                // A read failure is only printed and leaves the empty array, so parsing continues
                // on an empty string.
                bytes = ResponseUtils.readBytes(response.data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String str = new String(bytes,
                    ResponseUtils.parseCharset(response.headers, StringDecoder.decode(new byte[]{}, 30)));
            // Malformed JSON maps to 402120, and any other decode failure maps to 402121.
            try {
                str = ResponseUtils.decode(str);
                json = new JSONObject(str);
            } catch (JSONException e) {
                VADLog.e(ByteDecoder.decode(new byte[]{}, 195),
                        StringDecoder.decode(new byte[]{}, 74), e);
                throw new RequestException(402120, ByteDecoder.decode(new byte[]{}, 183));
            } catch (Exception e) {
                VADLog.e(ByteDecoder.decode(new byte[]{}, 58), ByteDecoder.decode(new byte[]{}, 63), e);
                throw new RequestException(402121,
                        StringDecoder.decode(new byte[]{}, 122));
            }
            BaseParser parser = this.responseParser;

            return parser != null ? parser.parse(json) : null;
        } catch (UnsupportedEncodingException | JSONException e) {
            VADLog.e(ByteDecoder.decode(new byte[]{}, 201), ByteDecoder.decode(new byte[]{}, 44), e);
            throw new RequestException(402121, ByteDecoder.decode(new byte[]{}, 254));
        }
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getUrl() {
        // Work happens only while the cache is empty, so the url and params are computed once
        // unless the base url itself is empty.
        if (TextUtils.isEmpty(cachedUrl)) {
            String url = super.getUrl();
            boolean needReport = true;
            // Method 1 appends the transformed params to the url. Other methods keep the base url
            // unchanged, and only that path catches failures from NativeManager.
            if (getMethod() == 1) {
                params = NativeManager.getInstance().getParams(GalbeTecHelper.from().getContext(), params, url);
                cachedUrl = RequestUtils.buildUrl(url, params);
            } else {
                cachedUrl = url;
                try {
                    params = NativeManager.getInstance().getParams(GalbeTecHelper.from().getContext(), params,
                            cachedUrl);
                } catch (Throwable e) {
                    // Falls back to empty strings when params is null, as after the no-argument
                    // constructor.
                    String codeId = "";
                    String timeout = "";
                    String posId = "";
                    if (params != null) {
                        codeId = params.get(StringDecoder.decode(new byte[]{}, 221));
                        timeout = params.get(StringDecoder.decode(new byte[]{}, 16));
                        posId = params.get(StringDecoder.decode(new byte[]{}, 165));
                    }
                    ReportManager.getInstance().reportError(e, true, codeId, timeout, posId);
                    String msg = ByteDecoder.decode(new byte[]{}, 224);
                    msg += e.getMessage();
                    VOpenLog.w(StringDecoder.decode(new byte[]{}, 252), msg);
                    // A failed transform turns reporting off for this request, and params keeps
                    // its earlier map.
                    needReport = false;
                }
            }

            setNeedReport(needReport);
        }

        return cachedUrl;
    }
}
