/*
 * An empty final class with no members, state or behaviour of its own.
 */
package ad.net.util;

public final class Marker {
}
