/*
 * The context a suspended computation runs in, handed in by the caller.
 */
package unnamed;

public interface ExecutionContext {
}
