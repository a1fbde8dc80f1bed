package queue;

/**
 * Minimal queue contract; unlike java.util.Queue, poll may throw a checked exception.
 */
public interface PollableQueue<T> {
    /** Inserts the given element into this queue if possible. */
    boolean offer(T e);
    /** Retrieves and removes the head of this queue. */
    T poll() throws Exception;
    /** Returns true if this queue contains no elements. */
    boolean isEmpty();
    /** Removes all the elements from this queue. */
    void clear();
}
