// Stand-in for the pen SDK's BrowseList: a list on the pen's screen with one focused item.
package com.belravan.display;

import java.util.Vector;

/**
 * Lists the items in order; the focus stops at either end and each move prints the list.
 */
public class BrowseList {
    private Vector items;
    private int focusIndex;

    public BrowseList(Vector items) {
        this.items = items;
    }

    public Object getFocusItem() {
        return focusIndex < items.size() ? items.elementAt(focusIndex) : null;
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public void setFocusItem(int index) {
        focusIndex = index;
        System.out.println("menu: " + this);
    }

    public void focusToNext() {
        setFocusItem(Math.min(focusIndex + 1, items.size() - 1));
    }

    public void focusToPrevious() {
        setFocusItem(Math.max(focusIndex - 1, 0));
    }

    /**
     * @return the items, the focused one marked with "> "
     */
    public String toString() {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            s.append(i == 0 ? "" : " | ").append(i == focusIndex ? "> " : "").append(items.elementAt(i));
        }
        return s.toString();
    }
}
