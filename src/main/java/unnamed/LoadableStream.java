/*
 * A media sample stream that loads ahead of playback: readiness, buffered and next load positions,
 * reads and seeks.
 */
package unnamed;

public interface LoadableStream {
    boolean isReady();

    long getBufferedPositionUs();

    boolean readData(LoadProgress loadProgress);

    long getNextLoadPositionUs();

    void seekToUs(long positionUs);
}
