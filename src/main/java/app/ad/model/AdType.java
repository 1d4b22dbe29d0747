package app.ad.model;

/**
 * Part of an ad request's description, handed on with it.
 */
public class AdType {
}
