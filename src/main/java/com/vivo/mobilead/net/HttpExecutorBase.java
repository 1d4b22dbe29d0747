package com.vivo.mobilead.net;

/**
 * Runs one request over HTTP and returns what its response was parsed into.
 */
public abstract class HttpExecutorBase {

    protected AdRequest2 request;

    public abstract Object execute() throws AdException;
}
