// Stand-in for Google Play services' com.google.android.gms.common.data.AbstractDataBuffer (Play
// services cannot run here): a read-only list of results (predictions, places) to read and release.
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDataBuffer<T> implements Iterable<T> {
    private List<T> items;

    protected AbstractDataBuffer(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(items).iterator();
    }

    /** Frees the buffer; it reads as empty afterwards. */
    public void release() {
        items = Collections.emptyList();
    }
}
