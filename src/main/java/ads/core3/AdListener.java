/*
 * Callback an ad call uses to report that its ad was shown and later closed.
 */
package ads.core3;

public interface AdListener {

    void onAdShown();

    void onAdClosed();
}
