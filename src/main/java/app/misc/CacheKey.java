/*
 * Holds a cache key string, an id and a time. Equality and hashCode use only key and id, so two
 * keys that differ only in time are equal.
 */
package app.misc;

public class CacheKey {
    public String key;
    public long id;
    public long time;

    public CacheKey() {
    }

    /**
     * With this constructor, id stays 0.
     */
    public CacheKey(String key, long time) {
        this.key = key;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheKey cacheKey = (CacheKey) o;

        if (id != cacheKey.id) return false;
        return key != null ? key.equals(cacheKey.key) : cacheKey.key == null;

    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }
}
