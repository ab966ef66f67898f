/*
 * Used by loadInterstitial after each load; compares the second AdIns's pri before the first's, so
 * pri 5 sorts ahead of pri 2.
 */
package app.ads;

import com.dorrirex.freeservers.fastest.entity.AdIns;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders loaded ads by priority, highest first.
public final class AdInsPriorityComparator1<T> implements Comparator {
    @Override  // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((AdIns) second).getPri(), ((AdIns) first).getPri());
    }
}
