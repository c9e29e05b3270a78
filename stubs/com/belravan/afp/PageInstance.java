// Stand-in for the pen SDK's PageInstance: the printed page that a tap was on.
package com.belravan.afp;

/**
 * A tapped page, known by its address.
 */
public class PageInstance {
    private long pageAddress;

    public PageInstance(long pageAddress) {
        this.pageAddress = pageAddress;
    }

    public long getPageAddress() {
        return pageAddress;
    }
}
