/*
 * Wraps Hashtable's clear, put and remove in blocks locked on the table itself, so these calls
 * exclude one another and any other code synchronizing on the same instance.
 */
package game.sprite;

import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {

    @Override
    public final void clear() {
        synchronized (this) {
            super.clear();
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        Object put;
        synchronized (this) {
            put = super.put(key, value);
        }
        return put;
    }

    @Override
    public final Object remove(Object key) {
        Object remove;
        synchronized (this) {
            remove = super.remove(key);
        }
        return remove;
    }
}
