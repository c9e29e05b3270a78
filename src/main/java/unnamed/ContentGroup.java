package unnamed;

import java.util.Vector;

/**
 * Class to group presentations<br>
 * Functionality for processing each presentation in sequence or once and for notification of group completion<br>
 * Reference to HotSpot supplied to children
 */

public class ContentGroup extends ContentItem {
    private Vector items;
    /**
     * Toggle mode: each pending tap plays only the next item, wrapping to the first after the
     * last.
     */
    protected boolean cycleItems;
    protected boolean showDefaultOnFinish = true;
    private boolean processOnce;
    /**
     * Starts at -1 so the first pending play advances to index 0. A non-pending play before any
     * advance would read index -1.
     */
    private int currentIndex = -1; // index used for toggling

    public ContentGroup() {
        items = new Vector();
    }

    /**
     * Set the group to process all presentations only once<br>
     * Notification of group completion occurs once all presentations reach completion
     * @see ContentGroup#checkAllFinished
     */
    public void enableProcessOnce() {
        processOnce = true;
    }

    /**
     * Add Presentation to group
     * @param ci ContentiItem to be added to group. Usually MoviesItem|ScrollItem|AudioItem type
     */
    public boolean addItem(ContentItem ci) {
        items.addElement(ci);
        return true;
    }

    /**
     * Called by a presentation when finished and passes notification function to group
     */
    public void itemFinished() {
        checkAllFinished();
    }

    // Shows the default screen once all items are finished
    public synchronized void checkAllFinished() {
        // Groups without processOnce never report completion, so the default screen is not
        // restored for them.
        if (!processOnce) {
            return;
        }
        // Completion needs every item finished; one unfinished item postpones it to the next
        // notification.
        for (int i = 0; i < items.size(); i++) {
            if (!((ContentItem) items.elementAt(i)).finished) {
                return;
            }
        }
        if (showDefaultOnFinish){
            hotSpot.display.showDefaultScreen();
        }
    }

    /**
     * Plays the presentations. 
     * In toggle mode, plays the next presentation on each call when a reload is pending, otherwise the current one<br>
     * Otherwise marks all presentations as not finished and plays each of them
     * @see ContentGroup#checkAllFinished()
     * @see ContentGroup#itemFinished()
     */
    public void play() {
        if (cycleItems) {
            if (hotSpot.reloadPending) {
                // Example with 3 items: the index runs 0, 1, 2, 0 on successive taps.
                currentIndex = currentIndex + 1;
                if (currentIndex > items.size() - 1) {
                    currentIndex = 0;
                }
                ((ContentItem) items.elementAt(currentIndex)).play();
            } else {
                ((ContentItem) items.elementAt(currentIndex)).play();
            }
        } else {

            // Flags are all reset before any item starts, so an item that finishes at once cannot
            // see stale flags on its siblings.
            for (int i = 0; i < items.size(); i++) {
                ((ContentItem) items.elementAt(i)).finished = false;
            }
            for (int i = 0; i < items.size(); i++) {
                ((ContentItem) items.elementAt(i)).play();
            }
        }
    }

    /**
     * Call the stop function of each presentation.
     */
    public void stop() {
        for (int i = 0; i < items.size(); i++) {
            ((ContentItem) items.elementAt(i)).stop();
        }

    }

}
