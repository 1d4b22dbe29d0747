package ads.callback;

public interface AdCallback {

    void onAdClosed();
    void onAdLoadFailed(String s, String s1);


    void onAdOpened(String s);

    void onAdRewarded(String s, String s1);

}
