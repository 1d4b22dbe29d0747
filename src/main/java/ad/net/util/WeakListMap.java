/*
 * Maps each key to a list of weakly held values, so registering a value does not keep it alive.
 * Every method locks the instance, and getAll also prunes cleared references and drops a key whose
 * list ends up empty.
 */
package ad.net.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeakListMap<K, V> {
    /**
     * A key's list can keep cleared references until getAll next visits that key, because add and
     * remove do not prune them.
     */
    public Map<K, List<WeakReference<V>>> refsByKey = new HashMap<K, List<WeakReference<V>>>();

    public void add(K key, V value) {
        synchronized (WeakListMap.this) {
            List<WeakReference<V>> list = refsByKey.get(key);
            if (list == null) {
                list = new ArrayList<WeakReference<V>>();
                refsByKey.put(key, list);
            }
            // Duplicates are allowed: adding the same value twice stores two references, and
            // getAll then returns it twice.
            list.add(new WeakReference<V>(value));
        }
    }

    /**
     * Returns a new list of live values that callers can iterate after the lock is released.
     * Example: with references to a, a cleared one and b under key k, the call returns [a, b] and
     * leaves two entries in k's list.
     */
    public Collection<V> getAll(K key) {
        synchronized (WeakListMap.this) {
            List<WeakReference<V>> list = refsByKey.get(key);
            if (list == null || list.isEmpty()) {
                return Collections.emptyList();
            }
            Iterator<WeakReference<V>> iter = list.iterator();
            List<V> result = new ArrayList<V>();
            while (iter.hasNext()) {
                V value = iter.next().get();
                if (value == null) {
                    iter.remove();
                } else {
                    result.add(value);
                }
            }
            if (result.isEmpty()) {
                refsByKey.remove(key);
            }
            return result;
        }
    }

    /**
     * Matches by identity, so an equal but distinct object stays. Every reference to delegate
     * under that key is removed, but the key remains even if its list becomes empty.
     */
    public void remove(String posId, V delegate) {
        synchronized (WeakListMap.this) {
            List<WeakReference<V>> list = refsByKey.get(posId);
            if (list != null) {
                Iterator<WeakReference<V>> iterator = list.iterator();
                while (iterator.hasNext()) {
                    WeakReference<V> ref = iterator.next();
                    if (ref.get() == delegate) {
                        iterator.remove();
                    }
                }
            }
        }
    }
}
