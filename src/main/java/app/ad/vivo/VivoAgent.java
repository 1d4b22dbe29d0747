package app.ad.vivo;

/**
 * GalbeTecSdk's banner placement agent; its work is in GalbeTecSdk's native methods.
 */
public class VivoAgent {
}
