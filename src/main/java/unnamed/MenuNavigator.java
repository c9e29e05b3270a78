package unnamed;

import com.belravan.display.BrowseList;
import com.belravan.display.Display;
import com.belravan.echo.gsg.hotspot.HotSpot;

/**
 *
 * 
 *         Class for Getting and setting the Menus
 */

public class MenuNavigator {
    private Display display; //Penlet representation of Screen
    public BrowseList browseList; //Menu items for selection by user
    private HotSpot hotSpot; //Penlet

    public MenuNavigator(HotSpot hs) {
        hotSpot = hs;
        display = hs.display;
        browseList = new BrowseList(hs.contentItems);
    }

    /**
     * Move Focus to previous menu item
     */
    public void moveUp() {
        if (display.getCurrent() != browseList) {
            display.setCurrent(browseList);
        }
        // Re-reads the current displayable so browseList tracks what is actually on screen.
        browseList = (BrowseList) display.getCurrent();
        browseList.focusToPrevious();
    }

    /**
     * Move Focus to next menu item
     */
    public void moveDown() {
        if (display.getCurrent() != browseList) {
            display.setCurrent(browseList);
        }
        browseList = (BrowseList) display.getCurrent();
        browseList.focusToNext();
    }

    /**
     * Recover focus data
     */
    public Object getFocusedItem() {
        // Returns null whenever the list is not on screen, which makes menu Right fall through
        // without playing.
        if (display.getCurrent() == browseList) {
            return browseList.getFocusItem();
        } 
            return null;        
    }
}
