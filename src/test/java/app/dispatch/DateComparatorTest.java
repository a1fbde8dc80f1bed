package app.dispatch;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The workshop booking takes the earliest selected session's start as the reservation date. */
public class DateComparatorTest {

    @Test
    public void earliestStartComesFirst() {
        List<Object> starts = new ArrayList<>(Arrays.asList(
                "2024-03-10T09:00:00", "not a date", "2024-02-28T18:30:00", "2024-03-10T08:15"));
        Collections.sort(starts, DateComparator.INSTANCE);
        assertEquals(Arrays.asList(
                "2024-02-28T18:30:00", "2024-03-10T08:15", "2024-03-10T09:00:00", "not a date"), starts);
    }
}
