package com.vivo.unionsdk.cmd;

/** Registers with the server a login the game made itself: uid, user name, nickname and account name. */
public class RegisterLoginCommand extends BaseCommand {

    public void setCommandParams(String uid, String userName, String nickName, String accountName) {
        setArg(0, uid);
        setArg(1, userName);
        setArg(2, nickName);
        setArg(3, accountName);
    }
}
