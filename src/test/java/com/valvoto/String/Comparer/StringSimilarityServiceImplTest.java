/*
 * findTop is inherited from the library's service: by default it returns the best-scoring
 * candidate, and an ascending comparator returns the worst-scoring one instead.
 */
package com.valvoto.String.Comparer;

import static org.junit.Assert.assertEquals;

import net.ricecode.similarity.AscendingSimilarityScoreComparator;
import net.ricecode.similarity.JaroWinklerStrategy;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class StringSimilarityServiceImplTest {

    @Test
    public void findTopPicksClosestOrWithAscendingOrderTheFarthest() {
        StringSimilarityService service = new StringSimilarityServiceImpl(new JaroWinklerStrategy());
        List<String> titles = Arrays.asList("DRUMUL MEU", "DRUM SPRE MARE", "BOX");
        assertEquals("DRUM SPRE MARE", service.findTop(titles, "DRUM SPRE MAR").getKey());
        // "BOX" has the lowest score against "DRUM SPRE MAR", so it comes first under ascending
        // order.
        assertEquals("BOX", service.findTop(titles, "DRUM SPRE MAR", new AscendingSimilarityScoreComparator()).getKey());
    }
}
