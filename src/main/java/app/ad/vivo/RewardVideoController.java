package app.ad.vivo;

/**
 * GalbeTecSdk's reward-video placement agent; its work is in GalbeTecSdk's native methods.
 */
public class RewardVideoController {
}
