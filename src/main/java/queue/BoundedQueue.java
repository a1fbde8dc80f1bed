/*
 * Combines a reactive-streams Subscription with a PollableQueue and adds capacity(int).
 */
package queue;

import org.reactivestreams.Subscription;

public interface BoundedQueue<T> extends Subscription, PollableQueue<T> {
    int capacity(int demand);
}
