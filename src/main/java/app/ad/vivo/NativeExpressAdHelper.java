package app.ad.vivo;

/**
 * GalbeTecSdk's native-express placement agent; its work is in GalbeTecSdk's native methods.
 */
public class NativeExpressAdHelper {
}
