package app.ad.vivo;

/**
 * GalbeTecSdk's interstitial ("plaque") placement agent; its work is in GalbeTecSdk's native methods.
 */
public class InterstitialAdHolder {
}
