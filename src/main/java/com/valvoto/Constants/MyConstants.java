/*
 * Shared static values: category labels, rank names, and the rank step derived from the rank
 * count.
 */
package com.valvoto.Constants;

public class MyConstants {
    public static int nrMaxim;
    public static String[] categorii = {"Anii: 1990 - 2000", "Anii: 2000 - 2005", "Anii: 2005 - 2010", "Genuri: Hip-Hop", "Genuri: Romantice"
        ,"Anii: 2010 - 2015", "Engleza:  2010 - 2015", "Engleza: 2000-2010", "Engleza: 1990 - 2000", "Genuri: Hip-Hop Engleza"};
    public static String[] ranguri = {"Neinitiat", "Slabut", "Incepator", "Bunicel", "Cunoscator", "Avansat", "Maestru", "Expert"};
    /**
     * Integer division: eight ranks give 100 / 7, which is truncated to 14.
     */
    public static int rangStep = 100 / (ranguri.length - 1);
}
