package com.vivo.mobilead.net;

import java.util.Map;

/**
 * Sends one report: a plain GET of the report url through AdHttpExecutor; true when the server
 * answered 200.
 */
public class ReportSender {

    public boolean send(final String url) {
        try {
            return new AdHttpExecutor(new AdRequest2() {
                @Override
                public String getUrl() {
                    return url;
                }

                // neither 1 nor 2: the executor leaves the connection's default GET
                @Override
                public int getMethod() {
                    return 0;
                }

                @Override
                public Map<String, String> getParams() {
                    return null;
                }

                @Override
                public Object parseResponse(HttpResponse response) {
                    return Boolean.TRUE;
                }
            }).execute() != null;
        } catch (AdException e) {
            return false;
        }
    }
}
