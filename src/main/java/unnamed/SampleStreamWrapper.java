/*
 * Pairs a LoadableStream with a track list held through ReadOnlyList.copyOf, and forwards every
 * LoadableStream call unchanged to the wrapped stream.
 */
package unnamed;

import java.util.List;

public final class SampleStreamWrapper implements LoadableStream {
    public final LoadableStream delegate;
    public final ReadOnlyList trackList;

    public SampleStreamWrapper(LoadableStream wrapped, List trackList) {
        delegate = wrapped;
        // trackList sits alongside the stream, but none of the forwarded calls consult it;
        // readiness, buffering, reads and seeks all come from delegate.
        this.trackList = ReadOnlyList.copyOf(trackList);
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public long getBufferedPositionUs() {
        return delegate.getBufferedPositionUs();
    }

    @Override
    public boolean readData(LoadProgress loadProgress) {
        return delegate.readData(loadProgress);
    }

    @Override
    public long getNextLoadPositionUs() {
        return delegate.getNextLoadPositionUs();
    }

    @Override
    public void seekToUs(long positionUs) {
        delegate.seekToUs(positionUs);
    }
}
