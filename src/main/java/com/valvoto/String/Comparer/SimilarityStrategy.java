/*
 * Contract for scoring how alike two strings are, as a double.
 */
package com.valvoto.String.Comparer;

public interface SimilarityStrategy {
    double score(String s1, String s2);
}
