/*
 * One frame of a chain of suspended calls, linked to the frame that called it.
 */
package unnamed;

public interface StackFrame {
    StackFrame getCallerFrame();
}
