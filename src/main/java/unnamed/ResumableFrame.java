/*
 * A suspended computation that is also a frame in a chain of calls.
 */
package unnamed;

public interface ResumableFrame extends Resumable, StackFrame {
}
