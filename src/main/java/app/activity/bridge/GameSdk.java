/*
 * Declares the Java side of a native SDK bridge: every method is native, so Java fixes only each
 * name, parameter list and return type, while the bodies come from native code. Four methods are
 * instance methods and need a GameSdk object; all the others are static. The static initializer
 * runs once when the class is initialized, which the JVM does before the first static call or
 * construction. Many names are overloaded, and several overloads differ only by a String versus a
 * HashMap in one position, so a bare null there does not compile.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;
import app.callback.Callback2;

import java.util.HashMap;

public class GameSdk {
    /**
     * The four methods without static are called on a GameSdk instance, and their native code
     * receives that object as well as the arguments. Changing a name or a parameter type changes
     * the JNI signature, and a call with no matching native binding throws UnsatisfiedLinkError.
     */
    public native void showTipDialog(String title, String message);

    public native void showCdKeyDialog(String message);

    public native void checkAndShowDialogIfBlacklist();

    /**
     * GameSdk declares no fields, so the Java side keeps no reference to the callback; this native
     * call is the only place it is passed.
     */
    public native void registerBoxCallback(Callback2 callback);

    static {
        // Its place after the instance methods does not matter: a static initializer runs during
        // class initialization, before any static method here can be invoked or an instance
        // created. The task and forwarder classes make the same call with other constants.
        vlydsrW.classes2Init0(795);
    }

    public static native void xyxAdClickExposure(boolean isClick, String data);

    public static native void setALiYunUpData(String data);

    public static native void upLoadFile(String filePath, String extra);

    public static native boolean getAuditSwitch();

    public static native void setAuthForceClose(boolean forceClose);

    public static native void getVerForNet();

    public static native void updateADCfg();

    /**
     * Native code may return null for a String result, and nothing in this declaration rules that
     * out, so callers of this and the other String getters should check before dereferencing.
     */
    public static native String getUpdateInfo();

    public static native void hideUpdateWin();

    public static native void ohayooSetInitCallback();

    public static native void ohayooGetAbConfig(String key);

    public static native void netCashLogin();

    public static native void netCashEnterWallet();

    /**
     * amount is a float, so 0.1 arrives as the nearest binary value, and whole amounts above
     * 16777216 (2^24) are not all exact: 16777217 becomes 16777216.0. Every netCash method with an
     * amount parameter takes a float.
     */
    public static native void netCashGetNewWithDraw(String id, String type, float amount);

    public static native void netCashGetWithDrawConfig();

    public static native void netCashAwardCoins(int coins);

    /**
     * Overloaded with the two-argument form below: netCashWithdraw(2, 5) selects (int, float) and
     * widens 5 to 5.0f, while netCashWithdraw("a", 2, 5) selects this one. netCashLimitWithdraw is
     * overloaded the same way.
     */
    public static native void netCashWithdraw(String id, int type, float amount);

    public static native void netCashWithdraw(int type, float amount);

    public static native void netCashWithDrawCoins(String id, int coins, float amount);

    public static native void netCashGetUserInfo(String id, String token);

    public static native void netCashGetRequireWithDraw(String id, String type, float amount);

    public static native void netCashCustomWithDraw(String id, float amount);

    /**
     * Four String parameters in a row (code, openId, unionId, extra); swapping any two compiles
     * without error, so call sites must keep this order. netCashBindWX and inviteBindWX share it.
     */
    public static native void netCashWXLogin(String code, String openId, String unionId, String extra);

    public static native void netCashBindWX(String code, String openId, String unionId, String extra);

    public static native void netCashBindAL(String account);

    public static native void netCashGetRecordRequire(String id);

    /**
     * Seven parameters, with the float amount in the fourth slot between Strings; the compiler
     * checks only that slot, and the six Strings can be misordered silently.
     */
    public static native void netCashAliWithDraw(String account, String name, String id, float amount, String type, String extra, String info);

    public static native void netCashLimitWithdraw(String id, int type, float amount);

    public static native void netCashLimitWithdraw(int type, float amount);

    public static native void netCashGetPigglyInfo();

    public static native void netCashGetPiggly();

    public static native void netCashGetCoins();

    public static native void netCashQuickAward(int coins, String id, int type);

    public static native String getTasksActvitys();

    public static native void pvpLogin(String id, String name, String avatar);

    public static native void pvpGameStart(String id);

    public static native void pvpAdReport(int type);

    public static native void pvpTicketReport(int type, int count);

    public static native void pvpBindWX(String code, String openId, String extra);

    public static native void pvpReceiveAward(String id);

    public static native void pvpWithDraw(String id);

    public static native void pvpWithDrawList(int page, int size);

    public static native String getIp();

    public static native void onPageStart(String pageName);

    public static native void onPageEnd(String pageName);

    /**
     * Three int parameters sit at positions three, seven and eight (roleLevel, type, vipLevel)
     * among six Strings; ints passed in the wrong int slots compile, so argument order is the only
     * guard.
     */
    public static native void reportUserGameInfo(String roleId, String roleName, int roleLevel, String serverId, String serverName, String extra, int type, int vipLevel, String info);

    /**
     * This and the next overload differ only in the eighth parameter, String data versus HashMap
     * params. A call with a literal null there matches both and is rejected as ambiguous; a cast
     * such as (String) null or (HashMap<String, String>) null picks one. gameSystemQuery and
     * gameSystemReport have the same String/HashMap pairing.
     */
    public static native void gameSystemLogin(String url, String id, String name, int type, int level, int count, int flag, String data, String extra, String info, String note);

    public static native void gameSystemLogin(String url, String id, String name, int type, int level, int count, int flag, HashMap<String, String> params, String extra, String info, String note);

    public static native void gameSystemBind(String url, String id, String name, String data, String extra, int type);

    public static native void gameSystemQuery(String url);

    /**
     * The twelve-argument gameSystemQuery forms differ at the ninth parameter (String extra versus
     * HashMap params); the form just above takes only the url.
     */
    public static native void gameSystemQuery(String url, String id, String name, String data, int type, int level, int count, int flag, String extra, String info, String note, String detail);

    public static native void gameSystemQuery(String url, String id, String name, String data, int type, int level, int count, int flag, HashMap<String, String> params, String info, String note, String detail);

    /**
     * Pairs with the next overload, which changes the fifth parameter from String data to HashMap
     * params.
     */
    public static native void gameSystemReport(String url, int type, int level, int count, String data, String extra, String info);

    public static native void gameSystemReport(String url, int type, int level, int count, HashMap<String, String> params, String extra, String info);

    public static native int getSurveyResState();

    public static native int getQuestionResState();

    public static native void getHbGroupMsg(int type, String groupId);

    public static native void getUserInfo(int type);

    /**
     * Like many get methods here, this returns void, so anything it obtains cannot come back as a
     * return value; code that needs the data must receive it by some route other than this call.
     */
    public static native void getLoginNoticeConfig();

    public static native void getGameNoticeConfig();

    public static native void getQuestionWinConfig();

    public static native void getSurveyWinConfig();

    public static native void getSurveyVerForNet();

    public static native String getAppName();

    public static native void getWeChatInfo(int type);

    public static native void requestXyxConfig(String key);

    public static native int getDefaultPayType();

    public static native String getLaunchOption();

    public static native void setTjParameter(String params);

    public static native void setCommonParameter(String params);

    public static native void initGameConfig(int type);

    /**
     * Overloaded with getDefaultFeeItem(String) below. getDefaultFeeItem(3) picks the int form and
     * getDefaultFeeItem("3") the String form; a char argument such as 'a' widens to int 97 and
     * also goes to the int form. getFeeItemByTypeAndId splits the same way on its id.
     */
    public static native String getDefaultFeeItem(int id);

    public static native String getDefaultFeeInfo();

    public static native String getFeeInfoByType(int type);

    public static native String getFeeItemByTypeAndId(int type, String id);

    public static native String getAssetsFileData(String fileName);

    public static native String getDnid();

    public static native String getFeeItemByTypeAndId(int type, int id);

    public static native String getDefaultFeeItem(String id);

    /**
     * share(String) and share(HashMap) both accept null, so share(null) does not compile without a
     * cast; the same holds for orderPay(null).
     */
    public static native void share(String params);

    public static native void applicationExit();

    public static native boolean isSupportExit();

    public static native void openExitGame();

    public static native void openMoreGame();

    public static native boolean isMoreGameBtn();

    public static native void openQuestionnaire(String url);

    /**
     * orderPay has seventeen overloads in this class, told apart by argument count and by whether
     * the id is an int or a String; the compiler fixes the choice at build time. orderPay(5, 100)
     * binds to (int, int), orderPay("5", 100) to (String, int) and orderPay(5) to (int). The
     * eight- and nine-argument forms differ only by the trailing note String.
     */
    public static native void orderPay(String id, int price, String desc);

    public static native void orderPay(int id, int price, String desc);

    public static native void orderPay(int id, String desc);

    /**
     * Java has no conversion from int to boolean, so orderPay(1, "x") never reaches this overload
     * and resolves to orderPay(int id, String desc) instead; only a true or false first argument
     * selects this form.
     */
    public static native void orderPay(boolean flag, String params);

    public static native boolean isPayReady();

    public static native void orderPay(String id, int price, int type, String desc);

    public static native void orderPay(String id, int price, String name, String desc, int count, String userData, String extra, String info);

    /**
     * Has the same parameter types as orderPay(String, int, int, String); the two coexist only
     * because the names differ, and renaming this one to orderPay would be a duplicate-method
     * compile error. The int-id pair is orderPayWithType and orderPay(int, int, int, String).
     */
    public static native void orderPayWithType(String id, int price, int type, String desc);

    public static native void orderPay(int id, int price, String name, String desc, int count, String userData, String extra, String info);

    public static native void orderPay(int id, int price, String name, String desc, int count, String userData, String extra, String info, String note);

    public static native void orderPayWithType(int id, int price, int type, String desc);

    public static native void orderPay(String params);

    public static native void orderPay(String id, int price);

    public static native void orderPay(int id);

    public static native void orderPay(int id, int price, int type, String desc);

    public static native void orderPay(HashMap<String, String> params);

    public static native void orderPay(String id, int price, String name, String desc, int count, String userData, String extra, String info, String note);

    public static native void orderPay(int id, HashMap<String, String> params);

    public static native void orderPay(String id, String desc);

    public static native String getConfigVigameValue(String key);

    public static native void share(HashMap<String, String> params);

    public static native void openFeedback();

    public static native String getPrjid();

    /**
     * openFeedback has three forms: no arguments, one String (content) and two Strings (type,
     * content); a call with a single String argument can only select the content form.
     */
    public static native void openFeedback(String type, String content);

    public static native void openMarket(String packageName);

    public static native void openClientCenter(String url, String title, boolean flag);

    public static native void setGameName(String gameName);

    public static native void openRank();

    public static native void openAuth();

    public static native String consumePayOrder(String orderId);

    public static native void downloadApp(String url);

    public static native String getAppKey();

    public static native String getAppid();

    public static native String getSignature();

    public static native String getVerName();

    public static native void setDomainType(int type);

    /**
     * getHostUrl and getRemoteUrl have the same (String key, String path) signature, so swapping
     * the two arguments, or the two method names, at a call site compiles either way.
     */
    public static native String getHostUrl(String key, String path);

    public static native String getRemoteUrl(String key, String path);

    public static native String getUuid();

    public static native void openActivityPage();

    public static native void showToast(String message);

    public static native void exposure(String id, String type);

    public static native void startLevel(String level);

    public static native void finishLevel(String level, String reason);

    public static native void failLevel(String level, String reason);

    public static native String getCLsn();

    public static native void getDhmInfo(String code);

    /**
     * TJEventValue(eventId, null, value) matches both this and the HashMap overload and fails to
     * compile; cast the null to choose. TJCustomEvent has the same String/HashMap split.
     */
    public static native void TJEventValue(String eventId, String label, int value);

    public static native void TJEventValue(String eventId, HashMap<String, String> params, int value);

    public static native void TJChargeResult(String result);

    public static native void getMailConfig(String key);

    public static native String getConfigValue(String key);

    public static native String getAutoNodeInfo();

    public static native void TJPayCharge(String orderId, int amount, int type);

    public static native void getBlackConfig(String key);

    public static native void getAccountLevel();

    public static native void getAccountInfo();

    /**
     * Overloaded with TJPay(double, double, int). TJPay(10, 100, 1) picks the double form and
     * widens to 10.0 and 100.0; TJPay("10", "100", 1) picks this one; a mix such as TJPay("10",
     * 100, 1) matches neither and does not compile.
     */
    public static native void TJPay(String money, String coins, int source);

    public static native String getImei();

    public static native void getCashConfig();

    public static native void TJPay(double money, double coins, int source);

    /**
     * TJBuy and TJUse share the (String, int, double) parameter list; an int price such as 3
     * widens to 3.0.
     */
    public static native void TJBuy(String item, int count, double price);

    public static native void openAppraise();

    public static native String getLsn();

    public static native String getImsi();

    public static native void checkOrderId(String orderId);

    public static native String getBuyUserId();

    public static native String getBuyChannel();

    public static native String getPkgName();

    public static native void TJUse(String item, int count, double price);

    public static native void updateOrderState(String orderId);

    public static native void updateOrderStateV3(String orderId);

    public static native void useCDKey(String cdKey);

    public static native boolean CDKeyIsSupport();

    public static native void inviteGetRankInfo();

    public static native boolean identityCardVerification(String idCard);

    public static native void certification(String name, String idCard);

    public static native void kafkaReport(int type, String data);

    public static native void openWxCustomer(String corpId, String url);

    public static native boolean checkHasCutout();

    public static native void updateWxInfoUserData(String openId, String nickname, String avatar, String extra);

    public static native void rankListUserData(String rankId, String data);

    public static native void getOrderDataV3(String orderId);

    public static native void inviteShare();

    public static native void inviteWithDraw(int type, float amount);

    public static native void contentLayoutMoveUp();

    public static native void openIntegralActivity();

    public static native void getIntegralData();

    public static native void getLostOrderDataV3();

    public static native void getProdouctDataV3();

    public static native void gameHolidays();

    public static native void TJBonus(double coins, int source);

    public static native void getInviteInfo();

    public static native void inviteLogin();

    public static native void inviteADReport(int type);

    public static native void invitePassReport(int level);

    public static native String getOpenGLVersion();

    public static native void getReportUserData();

    public static native void getLostOrderData();

    public static native int authState();

    public static native void inviteBindWX(String code, String openId, String unionId, String extra);

    public static native void getOrderData(String orderId);

    public static native void inviteVisit();

    public static native void TJCustomEvent(String eventId);

    public static native void login(int type);

    public static native void openAd(String adName);

    public static native void sumbitRankData(String rankId, int score, int level, int type, int count);

    public static native void getUserSysInfo(String key);

    public static native void TJProfileSignIn(String userId, String provider);

    public static native void reportIntegral(String data);

    public static native void setSceneName(String sceneName);

    public static native void setNodeInfo(String nodeInfo);

    public static native void TJBonus(String item, int count, double price, int source);

    /**
     * Overloaded with the form below, which takes money and price as Strings; TJPayAndBuy(5,
     * "gem", 1, 2, 0) picks this double form with money 5.0 and price 2.0.
     */
    public static native void TJPayAndBuy(double money, String item, int count, double price, int source);

    public static native void TJPayAndBuy(String money, String item, int count, String price, int source);

    public static native void reportAbTestAction(String action);

    public static native void TJProfileSignOff();

    public static native void TJCustomEvent(String eventId, String label);

    public static native void TJCustomEvent(String eventId, HashMap<String, String> params);

    public static native String getChannel();

    public static native void closeAccount();

    public static native void shockPhone();

    /**
     * delay is a long: an int expression widens automatically, but an int product that overflows
     * before widening, such as 3000 * 1000000, already arrives as -1294967296.
     */
    public static native void notifyNotification(int id, String content, long delay, int type, HashMap<String, String> params);

    public static native void reportBalance(int type, int balance);

    public static native void showMsgAD(String adName, String data);

    public static native void closeMSGAD(String adName);

    public static native void getUnshippedOrderListInThread();

    public static native boolean openNotificationSettings();

    public static native void requestPermissions(String permissions);

    public static native String nativeGetConfigString();

    public static native void closeAutoPos(String adName);

    public static native void openAutoPos(String adName);

    public static native int getCurBatteryLev();

    public static native void openMiniProgram(String appId, String path);

    public static native String getWifiSSID();

    public static native void OpenWebGLGame(String url);

    /**
     * Returns an int rather than a boolean, so callers compare the value themselves; what each
     * value means is set in native code.
     */
    public static native int getIsHarmonyOs();

    public static native String getScreenSafeRect();

    public static native void getInviteDrawList(int page, int size);

    public static native void getInviteDevoteList(int page, int size);

    public static native void pullLaunchAppList(String data);

    public static native boolean grantedPermission(String permission);

    public static native int getButtonType(int type);

    public static native int getMarketType();

    public static native String getCountry();

    public static native void openDialogWeb(String url, String title);

    public static native void openActivityWeb(String url, String title);

    public static native void openDB();

    public static native void shockPhoneTime(long duration);

    public static native int openZfbDp();

    public static native String wordFilter(String text);

    public static native boolean isExistModule(String moduleName);

    public static native String getSubChannel();

    public static native String getLanguage();

    public static native void setLogFlag(boolean enabled);

    public static native void setDebug(boolean debug);

    public static native void setGameSystemUrl(String url);

    public static native void wordFilterUpdate();

    public static native void openUserAgreement();

    public static native void openUserAgreementNoCompany();

    public static native void openUserAgreementByWeb();

    public static native void openPrivacyPolicy();

    public static native boolean isAdTypeExist(String adType);

    public static native boolean isAdReady(String adName);

    /**
     * The four trailing ints are x, y, width and height in that order; all are int, so swapping
     * width and height compiles. openYsAd has this five-argument form plus a six-argument one with
     * a trailing type.
     */
    public static native void openAd(String adName, int x, int y, int width, int height);

    public static native void openYsAd(String adName, int x, int y, int width, int height);

    public static native void closeAd(String adName);

    public static native void openInnerUrl(String url);

    public static native void openYsAd(String adName, int x, int y, int width, int height, int type);

    public static native void cashMoney(int type, String id, String name, float amount, int count);

    public static native void openNewIntegralActivity(String params);

    public static native void reportUserData(String data);

    public static native void setAccountId(String accountId);

    public static native String getUnshippedOrderList();

    public static native int getVideoLimitOpenNum();

    public static native void replenishmentPayOrder();

    public static native void setPayZfbFirst();

    public static native void setPayWxFirst();

    public static native String getRedPacketSwitch();

    public static native int getBannerHeight(String adName);

    /**
     * GameSdk has no fields, so whatever setHideAdFlag changes and getHideAdFlag reads lives
     * outside this Java class; the same holds for the key-enable pair and the consume-order switch
     * pair.
     */
    public static native int getHideAdFlag();

    public static native void setHideAdFlag(int flag);

    public static native int getNetState();

    public static native String getCity();

    public static native boolean isAdBeOpenInLevel(String adName, int level);

    public static native void setGameSystemUrl(String url, String extra);

    public static native String getAndroidId();

    public static native boolean getKeyEnable();

    public static native void setKeyEnable(boolean enabled);

    public static native int openDeepLink(String url);

    public static native boolean redeemEnable();

    public static native String getCustomSwitch(String key);

    public static native void openMarketPlus(String packageName, String extra);

    /**
     * Returns a long; assigning it to an int needs an explicit cast, which keeps only the low 32
     * bits.
     */
    public static native long getElapsedRealtime();

    public static native String getXyxConfigString();

    public static native boolean getConsumeOrderSwitch();

    public static native void setConsumeOrderSwitch(boolean enabled);

    public static native String getNativeData(String key);

    public static native void d(String tag, String message);

    public static native String getAdPositionParam(String adPosition, String key);

    public static native int getChargeStatus();

    public static native void getChatList();

    public static native int getGiftCtrlFlagUse(int id);

    public static native int getMusicVolume();

    public static native String getOaid();

    public static native void getProdouctData();

    public static native boolean isBillingPointExist(String id);

    public static native boolean isPatch();

    public static native boolean isSupportSocialAgent(int type);

    public static native void loginAndGetUserInfo(int type);

    public static native void openActivityNotice();

    public static native void openFeedback(String content);

    public static native void openNewIntegralActivityV3(String params);

    public static native void openQuestionH5(String url);

    public static native void openSurveyH5(String url);

    public static native void openUrl(String url);

    public static native void orderPay(int id, int price);

    public static native void setTrackArtifact(String data);

    public static native void showPayFailDialog();

    public static native void showYXDebugDialog();

    /**
     * Takes the score as a String, while sumbitRankData takes an int score; a numeric score must
     * be converted, for example with String.valueOf, before this call.
     */
    public static native void upScoreUserData(String rankId, String score);
}
