/*
 * Wraps a ResumableFrame with the ExecutionContext given here. resumeWith forwards results to the
 * frame, getCallerFrame returns the frame, and getContext returns the stored context.
 */
package unnamed;

public final class ContinuationDelegate implements Resumable, StackFrame {
    public final ResumableFrame delegate;
    public final ExecutionContext context;

    public ContinuationDelegate(ResumableFrame delegate, ExecutionContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public StackFrame getCallerFrame() {
        return this.delegate;
    }

    @Override
    public ExecutionContext getContext() {
        return this.context;
    }

    @Override
    public void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
