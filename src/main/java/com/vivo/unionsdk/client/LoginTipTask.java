package com.vivo.unionsdk.client;

import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import protect.strings.codec.runtime.decoder.StringDecoder;

public class LoginTipTask extends SafetyTask {

    public final LoginStep loginStep;

    public LoginTipTask(LoginStep loginStep) {
        this.loginStep = loginStep;
    }

    @Override
    public void doTask() {
        AccountManager.getInstance().jumpToWebPage(loginStep.loginTask.activity, StringDecoder.decode(new byte[]{}, 140), 0);
        ReportHelper.reportEvent(loginStep.loginTask.activity, StringDecoder.decode(new byte[]{}, 22));
    }
}
