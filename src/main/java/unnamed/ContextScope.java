/*
 * A scope that owns an ExecutionContext.
 */
package unnamed;

public interface ContextScope {
    ExecutionContext getCoroutineContext();
}
