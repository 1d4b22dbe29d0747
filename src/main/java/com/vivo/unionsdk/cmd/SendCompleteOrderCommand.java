package com.vivo.unionsdk.cmd;

/** Reports the orders the game completed (their transNos as the caller joined them). */
public class SendCompleteOrderCommand extends BaseCommand {

    public void setParams(String transNos) {
        setArg(0, transNos);
    }
}
