package com.valvoto.String.Comparer;

import net.ricecode.similarity.SimilarityStrategy;

/**
 * The project's service, scored by the string-similarity library's implementation.
 */
public class StringSimilarityServiceImpl extends net.ricecode.similarity.StringSimilarityServiceImpl implements StringSimilarityService {

    /**
     * Scoring comes entirely from the given strategy; this class changes nothing in the library's
     * behaviour.
     */
    public StringSimilarityServiceImpl(SimilarityStrategy strategy) {
        super(strategy);
    }
}
