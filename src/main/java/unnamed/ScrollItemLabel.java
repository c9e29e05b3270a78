package unnamed;

import com.belravan.ui.ScrollLabel;

/**
 * ScrollLabel that notifies its ScrollItem after a number of scrolls
 *
 */
class ScrollItemLabel extends ScrollLabel {

    int pauseCount;
    private final ScrollItem owner;

    /**
     * Initialize the ScrollLabel
     * @param owner the ScrollItem that owns this label
     */ 
    ScrollItemLabel(ScrollItem owner) {
        this.owner = owner;
        pauseCount = 0;
    }

    /**
     * Counts the pauses at the start of the scrolling text<br>
     * When the scrollLimit of the associated ScrollItem is reached, the item is marked finished and its group notified<br>
     * The scrollLimit value is supplied in the xml definition for scrollers
     * @see ScrollItem
     */

    protected boolean notifyScrollingPausedAtStart() {
        // Returning false lets scrolling continue past the start pause.
        pauseCount++;
        return false;
    }

    protected boolean notifyScrollingPausedAtEnd() {
        // Example: scrollLimit 2 finishes at the first end pause after the second start pause; a
        // limit of 0 never finishes.
        if (this.pauseCount >= this.owner.scrollLimit && this.owner.scrollLimit > 0) {
            this.owner.finished = true;
            this.owner.group.itemFinished();
            // Returning true after finishing tells the label the item is done with the scroll.
            return true;
        }
        return false;
    }
}
