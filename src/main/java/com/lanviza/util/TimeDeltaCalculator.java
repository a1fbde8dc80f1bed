package com.lanviza.util;

/**
 * Time delta calculator.
 *
 * Keeps track of the timestamp and computes the delta.
 * In cases of two the delta is the same, delta is computed as
 * delta+n where n is the number of repeated values.
 *
 */
public class TimeDeltaCalculator {

    // the last computed timestamp
    private long lastTimestamp = 0;
    // the number of repeats with the same timestamp
    private int repeatCount = 0;

    public void reset(){
        lastTimestamp = 0;
        repeatCount = 0;
    }

    /**
     * Returns the delta between the provided values
     * @param now Current time
     * @param sessionStartNanoTime Time the session was started
     * @return delta between now: current time  and sessionStartNanoTime: session start time
     */
    public double computeDelta(long now, long sessionStartNanoTime ){
        // The difference is scaled by 1000 so that a repeat can be made unique by adding a small
        // count. For example, a difference of 2,000,000 returns 2000.0, and an immediate repeat
        // returns 2000.000001.
        long timestamp =  ((now - sessionStartNanoTime)* 1000) ;
        // Only consecutive equal values count as repeats. lastTimestamp keeps the unadjusted
        // value, so the third equal call adds 2.
        if (lastTimestamp == timestamp) {
            ++repeatCount;
            timestamp += (long) repeatCount;
        } else {
            repeatCount = 0;
            lastTimestamp = timestamp;
        }
        return (double)timestamp / 1000000.0;
    }

}
