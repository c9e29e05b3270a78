// Stand-in for the pen SDK's Display: the pen's screen, printed to standard output.
package com.belravan.display;

import com.belravan.ui.ScrollLabel;

/**
 * Shows one label or list at a time, or the pen's default screen.
 */
public class Display {
    private Object current;

    public Object getCurrent() {
        return current;
    }

    /**
     * Shows a label or a list; a label prints its text when it is drawn.
     */
    public void setCurrent(Object displayable) {
        current = displayable;
        if (!(displayable instanceof ScrollLabel)) {
            System.out.println("screen: " + displayable);
        }
    }

    public void showDefaultScreen() {
        current = null;
        System.out.println("screen: default");
    }
}
