// Stand-in for the pen SDK's PageAddress: packs a printed page's address into a long.
package com.belravan.afp;

/**
 * Page addresses as segment, shelf, book and page fields of one long.
 */
public class PageAddress {
    public static long toPageAddress(int segment, int shelf, int book, int page) {
        return (long) segment << 40 | (long) shelf << 24 | (long) book << 12 | page;
    }
}
