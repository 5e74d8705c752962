/*
 * The coroutine, iteration, lazy set, stream and segment pieces, called as a
 * caller would with its own frames, providers and streams.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PiecesTest {
    /**
     * The anonymous context's toString supplies the text that coroutineScopeShowsItsContext
     * expects inside the scope's toString, and the other tests compare it only by identity.
     */
    private final ExecutionContext context = new ExecutionContext() {
        @Override
        public String toString() {
            return "Dispatchers.Main";
        }
    };

    @Test
    public void continuationDelegateForwardsResultsToItsFrame() {
        List<Object> results = new ArrayList<>();
        // The frame records every value it is resumed with, while its own context and caller frame
        // are null, so any non-null answer from the delegate must come from its constructor
        // arguments.
        ResumableFrame frame = new ResumableFrame() {
            @Override
            public ExecutionContext getContext() {
                return null;
            }

            @Override
            public void resumeWith(Object obj) {
                results.add(obj);
            }

            @Override
            public StackFrame getCallerFrame() {
                return null;
            }
        };
        ContinuationDelegate delegate = new ContinuationDelegate(frame, context);
        delegate.resumeWith("done");
        assertEquals(Arrays.asList("done"), results);
        // The delegate reports the wrapped frame as its caller frame and the context it was given,
        // not the frame's null context.
        assertSame(frame, delegate.getCallerFrame());
        assertSame(context, delegate.getContext());
    }

    @Test
    public void coroutineScopeShowsItsContext() {
        CoroutineScopeImpl scope = new CoroutineScopeImpl(context);
        assertSame(context, scope.getCoroutineContext());
        assertEquals("CoroutineScope(coroutineContext=Dispatchers.Main)", scope.toString());
    }

    @Test
    public void iterableWrapperKindZeroWalksTheArrayAfreshEachCall() {
        // Kind 0 wraps an array, and each iterator() call starts a fresh cursor at index 0, which
        // the last assertion shows by reading "a" again after the first cursor is exhausted.
        IterableWrapper wrapper = new IterableWrapper(0, new Object[]{"a", "b"});
        Iterator first = wrapper.iterator();
        assertEquals("a", first.next());
        assertEquals("b", first.next());
        assertFalse(first.hasNext());
        assertThrows(NoSuchElementException.class, first::next);
        assertEquals("a", wrapper.iterator().next());
    }

    @Test
    public void iterableWrapperOtherKindsHandBackTheGivenIterator() {
        Iterator given = Arrays.asList("x").iterator();
        // With kind 1 the wrapper stores the given iterator and returns that same object on every
        // call, so all callers share one cursor.
        IterableWrapper wrapper = new IterableWrapper(1, given);
        assertSame(given, wrapper.iterator());
        assertSame(given, wrapper.iterator());
    }

    @Test
    public void lazySetSupplierResolvesEachProviderOnce() {
        // The counter sits in a one-element array so the lambda can increment it.
        int[] calls = new int[1];
        LazySetSupplier supplier = new LazySetSupplier();
        supplier.pendingSuppliers = new HashSet<ValueProvider>(Arrays.asList(() -> {
            calls[0]++;
            return "one";
        }, () -> "two"));
        // The first get resolves every provider and clears pendingSuppliers, and the second get
        // returns an equal set without calling any provider again, leaving the count at 1.
        Set first = (Set) supplier.get();
        Set second = (Set) supplier.get();
        assertEquals(new HashSet<>(Arrays.asList("one", "two")), first);
        assertEquals(first, second);
        assertEquals(1, calls[0]);
        assertNull(supplier.pendingSuppliers);
        // The built set is read-only, so adding to it throws.
        assertThrows(UnsupportedOperationException.class, () -> first.add("three"));
    }

    @Test
    public void lazySetSupplierMakesASecondThreadWaitForTheWholeSet() throws Exception {
        // entered tells the test that the first thread is inside the provider, and release holds
        // it there until the second thread has started its own get.
        CountDownLatch entered = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        LazySetSupplier supplier = new LazySetSupplier();
        supplier.pendingSuppliers = new HashSet<ValueProvider>(Arrays.asList(() -> {
            entered.countDown();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The interrupt flag is restored because the lambda cannot rethrow the checked
                // exception.
                Thread.currentThread().interrupt();
            }
            return "one";
        }));
        Thread first = new Thread(supplier::get);
        first.start();
        entered.await(5, TimeUnit.SECONDS);
        Set<Object> seen = new HashSet<>();
        Thread second = new Thread(() -> seen.addAll((Set) supplier.get()));
        second.start();
        // The timed join gives the second thread up to 500 ms to reach get while the provider is
        // still held, and it then waits for the first thread's full set rather than seeing a
        // partial or empty one.
        second.join(500);
        release.countDown();
        first.join();
        second.join();
        assertEquals(new HashSet<>(Arrays.asList("one")), seen);
    }

    @Test
    public void sampleStreamWrapperForwardsEveryCallAndKeepsItsOwnTrackList() {
        List<Object> calls = new ArrayList<>();
        LoadProgress progress = new LoadProgress() {
        };
        LoadableStream stream = new LoadableStream() {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public long getBufferedPositionUs() {
                return 1500L;
            }

            @Override
            public boolean readData(LoadProgress loadProgress) {
                calls.add(loadProgress);
                return true;
            }

            @Override
            public long getNextLoadPositionUs() {
                return 2500L;
            }

            @Override
            public void seekToUs(long positionUs) {
                calls.add(positionUs);
            }
        };
        // tracks gains "text" after the wrapper is built, yet trackList keeps only the first two
        // entries, so the wrapper holds its own copy.
        List<String> tracks = new ArrayList<>(Arrays.asList("video", "audio"));
        SampleStreamWrapper wrapper = new SampleStreamWrapper(stream, tracks);
        tracks.add("text");
        assertTrue(wrapper.isReady());
        assertEquals(1500L, wrapper.getBufferedPositionUs());
        assertTrue(wrapper.readData(progress));
        assertEquals(2500L, wrapper.getNextLoadPositionUs());
        wrapper.seekToUs(9000L);
        // calls records the readData argument, then the seek position, in that order, proving each
        // call went through to the stream.
        assertEquals(Arrays.asList(progress, 9000L), calls);
        assertEquals(Arrays.asList("video", "audio"), wrapper.trackList);
        assertThrows(UnsupportedOperationException.class, () -> wrapper.trackList.add("text"));
    }

    @Test
    public void speedSegmentNeedsStartBelowEndAndComparesAllFields() {
        // The arguments are speed divisor, start and end, as toString shows, and a start equal to
        // its end is rejected, so start must be strictly below end.
        assertThrows(IllegalArgumentException.class, () -> new SpeedSegment(2, 100, 100));
        SpeedSegment segment = new SpeedSegment(2, 100, 200);
        assertEquals(segment, new SpeedSegment(2, 100, 200));
        assertEquals(segment.hashCode(), new SpeedSegment(2, 100, 200).hashCode());
        // Segments that differ only in speed divisor are unequal, so equality covers all three
        // fields.
        assertNotEquals(segment, new SpeedSegment(4, 100, 200));
        assertEquals("Segment: startTimeMs=100, endTimeMs=200, speedDivisor=2", segment.toString());
    }
}
