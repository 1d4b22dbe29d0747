/*
 * Builds one shared string-to-string map once, in a static initializer, by passing pairs of
 * decoder results to HashMap.put. Each key and value comes from a call to decode on one of two
 * decoder classes, given a byte array and an int. Which decoder is used changes from line to line,
 * for keys and values alike. Callers read the static field directly: the class has no lookup
 * method and does nothing to protect the map after it is filled.
 */
package com.vivo.mobilead.lookup;

import java.util.HashMap;

import obfuscator.runtime.strings.codec.impl.PrimaryStringDecoder;
import obfuscator.runtime.strings.codec.impl.SecondaryStringDecoder;

public class LookupTable {
    /**
     * The map has to exist before the static block below runs its puts, so this declaration must
     * stay above that block. The field is neither final nor wrapped, so other code can replace or
     * change the map after the class is initialized.
     */
    public static HashMap<String, String> lookup = new HashMap<>();

    // Keys and values are kept encoded and decoded when the class loads.
    static {
        // These calls run when the class is first actively used, for example on the first read of
        // lookup, so a reader gets the map already filled. If any decode call throws, class
        // initialization fails with ExceptionInInitializerError, and later uses of the class fail
        // with NoClassDefFoundError.
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 250), SecondaryStringDecoder.decode(new byte[]{}, 179));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 205), PrimaryStringDecoder.decode(new byte[]{}, 72));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 221), SecondaryStringDecoder.decode(new byte[]{}, 251));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 117), PrimaryStringDecoder.decode(new byte[]{}, 32));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 153), PrimaryStringDecoder.decode(new byte[]{}, 23));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 48), PrimaryStringDecoder.decode(new byte[]{}, 192));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 249), PrimaryStringDecoder.decode(new byte[]{}, 182));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 216), PrimaryStringDecoder.decode(new byte[]{}, 85));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 255), PrimaryStringDecoder.decode(new byte[]{}, 150));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 54), PrimaryStringDecoder.decode(new byte[]{}, 135));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 160), SecondaryStringDecoder.decode(new byte[]{}, 70));
        // HashMap.put replaces the value when the key is already present. If two lines decode to
        // equal keys, the later line wins and the map holds fewer entries than there are put
        // calls, so the order of these lines decides such collisions.
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 6), SecondaryStringDecoder.decode(new byte[]{}, 228));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 189), PrimaryStringDecoder.decode(new byte[]{}, 198));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 114), SecondaryStringDecoder.decode(new byte[]{}, 115));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 3), SecondaryStringDecoder.decode(new byte[]{}, 94));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 93), SecondaryStringDecoder.decode(new byte[]{}, 97));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 131), SecondaryStringDecoder.decode(new byte[]{}, 118));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 30), PrimaryStringDecoder.decode(new byte[]{}, 59));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 198), PrimaryStringDecoder.decode(new byte[]{}, 181));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 134), PrimaryStringDecoder.decode(new byte[]{}, 221));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 106), PrimaryStringDecoder.decode(new byte[]{}, 210));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 14), PrimaryStringDecoder.decode(new byte[]{}, 33));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 90), PrimaryStringDecoder.decode(new byte[]{}, 129));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 244), SecondaryStringDecoder.decode(new byte[]{}, 61));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 102), PrimaryStringDecoder.decode(new byte[]{}, 251));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 104), SecondaryStringDecoder.decode(new byte[]{}, 196));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 247), PrimaryStringDecoder.decode(new byte[]{}, 127));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 242), PrimaryStringDecoder.decode(new byte[]{}, 37));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 65), PrimaryStringDecoder.decode(new byte[]{}, 172));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 59), PrimaryStringDecoder.decode(new byte[]{}, 219));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 180), SecondaryStringDecoder.decode(new byte[]{}, 156));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 173), SecondaryStringDecoder.decode(new byte[]{}, 57));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 238), SecondaryStringDecoder.decode(new byte[]{}, 112));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 182), SecondaryStringDecoder.decode(new byte[]{}, 110));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 217), SecondaryStringDecoder.decode(new byte[]{}, 34));
        lookup.put(SecondaryStringDecoder.decode(new byte[]{}, 157), SecondaryStringDecoder.decode(new byte[]{}, 212));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 151), SecondaryStringDecoder.decode(new byte[]{}, 67));
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 220), PrimaryStringDecoder.decode(new byte[]{}, 15));
        // After this last put the map holds every distinct decoded key. A HashMap does not iterate
        // in insertion order, so code that loops over the map must not rely on the order of these
        // lines.
        lookup.put(PrimaryStringDecoder.decode(new byte[]{}, 219), SecondaryStringDecoder.decode(new byte[]{}, 145));
    }
}
