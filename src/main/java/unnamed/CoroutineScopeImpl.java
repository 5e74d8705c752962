/*
 * Coroutine scope that exposes the ExecutionContext it was built with and shows it in toString.
 */
package unnamed;

public final class CoroutineScopeImpl implements ContextScope {
    public final ExecutionContext context;

    public CoroutineScopeImpl(ExecutionContext context) {
        this.context = context;
    }

    @Override
    public ExecutionContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
