/*
 * Compares the second element's pri before the first's, reversing natural order so pri 5 sorts
 * ahead of pri 2; both must be AdBean.
 */
package app.ads;

import com.dorrirex.freeservers.fastest.entity.AdBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders ad configs by priority, highest first.
public final class AdBeanPriorityComparator5<T> implements Comparator {
    @Override  // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((AdBean) second).getPri(), ((AdBean) first).getPri());
    }
}
