/*
 * Contract for scoring strings against a target: a single pair, a whole list, or the list's best
 * entry, optionally ranked by a given comparator.
 */
package com.valvoto.String.Comparer;

import net.ricecode.similarity.SimilarityScore;

import java.util.Comparator;
import java.util.List;

public interface StringSimilarityService {
    double score(String input, String target);

    List<SimilarityScore> scoreAll(List<String> input, String target);

    SimilarityScore findTop(List<String> input, String target);

    SimilarityScore findTop(List<String> input, String target, Comparator<SimilarityScore> comparator);
}
