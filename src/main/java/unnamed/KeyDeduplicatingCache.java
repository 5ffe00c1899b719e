/*
 * Wraps another MemoryCache so that put first removes an existing key the comparator deems equal,
 * then stores the new entry; the other operations pass straight to the delegate. With the fuzzy
 * comparator from CacheKeys, putting "a.png_200x100" can evict "a.png_100x50".
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Comparator;

public class KeyDeduplicatingCache implements MemoryCache {

    public final MemoryCache delegate;
    public final Comparator<String> keyComparator;

    public KeyDeduplicatingCache(MemoryCache delegate, Comparator<String> keyComparator) {
        this.delegate = delegate;
        this.keyComparator = keyComparator;
    }

    @Override public boolean put(String key, Bitmap bitmap) {
        synchronized (delegate) {
            // Search equal key and remove this key.
            String keyToRemove = null;
            // Only the first matching key is removed; the loop stops there.
            for (String cacheKey : delegate.keys()) {
                if (keyComparator.compare(key, cacheKey) == 0) {
                    keyToRemove = cacheKey;
                    break;
                }
            }
            if (keyToRemove != null) {
                delegate.remove(keyToRemove);
            }
        }
        // Runs outside the lock, so another put may run between the removal and this insert.
        return delegate.put(key, bitmap);
    }

    @Override public void clear() {
        delegate.clear();
    }

    @Override public Bitmap remove(String key) {
        return delegate.remove(key);
    }

    @Override public Collection<String> keys() {
        return delegate.keys();
    }

    @Override public Bitmap get(String key) {
        return delegate.get(key);
    }
}
