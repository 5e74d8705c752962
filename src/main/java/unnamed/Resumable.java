/*
 * A suspended computation that runs in an ExecutionContext and is resumed with a result.
 */
package unnamed;

public interface Resumable {
    ExecutionContext getContext();

    void resumeWith(Object obj);
}
