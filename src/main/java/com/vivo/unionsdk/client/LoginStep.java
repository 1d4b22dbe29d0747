package com.vivo.unionsdk.client;

/** The step of an H5 login that comes after the login task's checks: it carries the task on. */
public class LoginStep {
    public final LoginTask loginTask;

    public LoginStep(LoginTask loginTask) {
        this.loginTask = loginTask;
    }
}
