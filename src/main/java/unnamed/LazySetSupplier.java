/*
 * Supplies a read-only set of values pulled once from a set of pending ValueProviders.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetSupplier implements ValueProvider {
    public volatile Set pendingSuppliers;
    public volatile Set resolvedSet;

    @Override
    public Object get() {
        // The first get() creates the set under the lock and fills it with each supplier's value,
        // publishing it only once full. It then drops pendingSuppliers, so later calls only wrap
        // the same resolved set.
        if (resolvedSet == null) {
            synchronized (this) {
                if (resolvedSet == null) {
                    Set resolved = Collections.newSetFromMap(new ConcurrentHashMap());
                    for (ValueProvider supplier : (Set<ValueProvider>) pendingSuppliers) {
                        resolved.add(supplier.get());
                    }
                    resolvedSet = resolved;
                    this.pendingSuppliers = null;
                }
            }
        }
        // Every call returns a fresh unmodifiable view over the one concurrent resolved set.
        return Collections.unmodifiableSet(resolvedSet);
    }
}
