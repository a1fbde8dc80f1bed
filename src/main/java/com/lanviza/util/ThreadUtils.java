package com.lanviza.util;

import android.os.Looper;

import com.lanviza.util.helpers.CollectionFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ThreadUtils {

    /**
     * Interruption is printed and swallowed, so this can return before duration has passed without
     * telling the caller.
     */
    public static void sleepQuietly(long duration) {
        try {
            Thread.sleep(duration);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns all live threads with "lanviza" in their names.
     *
     * @return List of lanviza related threads
     */
    public static List<Thread> findLanviZaThreads() {
        List<Thread> threads;
        synchronized (ThreadUtils.class) {
            try {
                int currentThreadGroupSize = Thread.activeCount();
                // activeCount is only an estimate and threads can start before enumerate runs, so
                // the array is doubled. For example, 10 active threads give 20 slots. enumerate
                // drops any threads beyond the array length.
                Thread[] currentThreadGroup = new Thread[currentThreadGroupSize * 2];
                Thread.enumerate(currentThreadGroup);

                threads = new ArrayList<Thread>();

                // Unused slots stay null, hence the null check. isAlive drops threads that ended
                // after enumeration.
                for (int i = 0; i < currentThreadGroupSize * 2; i++) {
                    Thread t = currentThreadGroup[i];
                    if (t != null && t.getName().contains("lanviza") && t.isAlive()) {
                        threads.add(t);
                    }
                }
            } catch (SecurityException e) {
                // If enumeration is refused, this returns an empty list, never null.
                return new ArrayList<Thread>();
            }
        }

        return threads;
    }

    /**
     * True only on the main Looper's thread. A thread without a Looper gets null, which compares
     * false.
     */
    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Wrapper method for java.lang.Thread.join
     *
     * == IMPORTANT ==
     * DO NOT call this method with a thread that is SIGNALLING the thread origin of this method call!
     * i.e Don't call myTimer.join() under timerTask of myTimer
     *
     * @param thread Source of the event on which to wait
     */
    public static void joinThread(Thread thread) {
        // Interruption is swallowed, so this can return before the thread has finished.
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a string listing all the LanviZa threads
     *
     * @return Thread names enclosed in brackets
     */
    public static String describeThreads() {
        // Holds the same class lock as findLanviZaThreads. The lock is reentrant, so the nested
        // call does not block.
        synchronized (ThreadUtils.class) {
            final StringBuilder builder = new StringBuilder().append('[');
            List<Thread> threads = findLanviZaThreads();
            List<String> threadNames = new ArrayList<String>(threads.size());
            for (Thread thread : threads) {
                threadNames.add(thread.getName());
            }
            builder.append(CollectionFormatter.join((Collection) threadNames));
            builder.append(']');
            return builder.toString();
        }
    }

}
