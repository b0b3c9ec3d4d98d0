// Stand-in for the kduck framework's CacheHelper: named caches in memory, an entry lapsing after
// its seconds.
package com.calrenor.kduck.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheHelper {

    private static final Map<String, Entry> CACHE = new ConcurrentHashMap<>();

    private CacheHelper() {
    }

    public static void put(String cacheName, String key, Object value, long seconds) {
        CACHE.put(cacheName + "/" + key, new Entry(value, System.currentTimeMillis() + seconds * 1000));
    }

    /**
     * Null when the key was never put or its entry has lapsed.
     */
    public static <T> T getByCacheName(String cacheName, String key, Class<T> type) {
        Entry entry = CACHE.get(cacheName + "/" + key);
        if (entry == null || entry.expiresAt() < System.currentTimeMillis()) {
            return null;
        }
        return type.cast(entry.value());
    }

    private record Entry(Object value, long expiresAt) {
    }
}
