/*
 * Runs a pen application that plays content when the pen touches printed areas or when the user
 * browses a menu. penDown looks up a ContentGroup by the region's area id in contentByArea, stops
 * the group that was playing and plays the new one. activateApp fills either that table or the
 * contentItems menu list through ContentLoader, depending on how the app was started. Menu events
 * move focus in a MenuNavigator or play the focused group, with inSubMenu tracking whether
 * something replaced the list. reloadPending is shared with the content items, which read it in
 * play to decide whether to start over.
 */
package com.belravan.echo.gsg.hotspot;

import com.belravan.afp.PageAddress;
import com.belravan.afp.PageInstance;
import com.belravan.configuration.SystemConfig;
import com.belravan.display.Display;
import com.belravan.event.MenuEvent;
import com.belravan.event.MenuEventListener;
import com.belravan.event.PenTipListener;
import com.belravan.i18n.Locale;
import com.belravan.i18n.ResourceBundle;
import com.belravan.penlet.Penlet;
import com.belravan.penlet.Region;
import com.belravan.ui.MediaPlayer;
import com.belravan.ui.ScrollLabel;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.ContentGroup;
import unnamed.ContentLoader;
import unnamed.MenuNavigator;

/**
 * Application class to support HotSpot areas. The implementation presents a HotSpot capable penlet for content interaction
 */
public class HotSpot extends Penlet implements MenuEventListener, PenTipListener {

    // MenuNavigation
    private MenuNavigator menu;
    //Manage Content
    public ContentLoader contentLoader;
    /**
     * Set only when activated from the menu and cleared by reset; while false, handleMenuEvent
     * declines every menu event.
     */
    private boolean menuActive;

    //Place holder for what is loaded from XML config file
    public Vector contentItems = new Vector();

    // Produces output
    public Display display;

    /**
     * Keys are Integer area ids, values are ContentGroups; filled by ContentLoader.buildGroups and
     * cleared when the page locale changes.
     */
    public Hashtable contentByArea; // Look up content by paper area

    // Play Audio and Movies
    public MediaPlayer mediaPlayer;
    /**
     * Written by AudioItem.play and set to null by stopAudio, so null means no audio player is
     * held.
     */
    public Player audioPlayer;
    /**
     * Group last started, stopped before any other group plays.
     */
    private ContentGroup activeGroup;
    /**
     * Group found for the latest pen-down, before it becomes the active one.
     */
    private ContentGroup pendingGroup;
    /**
     * Read by the items' play methods: when false, movie and audio items return at once, and
     * toggle groups replay their current item instead of advancing.
     */
    public boolean reloadPending;

    /**
     * Area-to-content mapping, parsed into contentByArea on a non-menu activation or when the page
     * locale changes.
     */
    protected static String mappingPath = "/AIDContentMapping.xml";
    /**
     * Menu definition, parsed into contentItems only while that list is empty.
     */
    protected static String mappingMenuPath = "/AIDContentMappingMenu.xml";
    /**
     * Prefix that MovieItem uses for audio that is not read from the JAR.
     */
    public static String baseUrl = "file:///appreg/HotSpot/";
    /**
     * Resource key of the text shown when input arrives during a recording.
     */
    protected static String recordingKey = "not.avail.recording";

    /**
     * True while a group's output or the recording notice replaces the browse list; the next menu
     * event then only returns to the list.
     */
    private boolean inSubMenu;
    /**
     * Focus position saved when a group is played from the menu, restored by a Left event.
     */
    private int savedFocusIndex;

    private ScrollLabel label;

    private boolean recording;
    private ResourceBundle resources;
    /**
     * Locale of the loaded content; null until initApp reads the system locale.
     */
    private Locale locale = null;

    /**
     * Switches the display to the label only when it is not already current, then draws the text.
     */
    private void showText(String text) {
        if (display.getCurrent() != label) {
            display.setCurrent(label);
        }
        label.draw(text, true);
    }

    /**
     * Constructor for new HotSpot penlet instance.
     * 
     */

    public HotSpot() {
        logger.info("HotSpot.HotSpot()========================================================");

        //Scrolling text for Notifications and buttons
        label = new ScrollLabel();

        // Browse List for menus
        menu = new MenuNavigator(this);

        contentByArea = new Hashtable();// Look up Content Group by Area ID

        System.out.println(PageAddress.toPageAddress(2208, 1, 35, 61));

        // Play Audio
        mediaPlayer = MediaPlayer.newInstance(this);
    }

    /**
     * MenuNavigator reads display when it is built, so activateApp builds a new one after the
     * display is taken here.
     */
    public void initApp() {
        //Get ready to process penlet context callbacks
        context.addPenTipListener(this);
        display = getContext().getDisplay();
        resources = context.getResourceBundle();
        locale = SystemConfig.getInstance().getLocale();

    }

    /**
     * Called by pen firmware to explicitly activate the penlet.
     * 
     * @param reason indicates why this penlet is activated.
     * @param reasonInfo additional activation information
     */
    public synchronized void activateApp(int reason, Object[] reasonInfo) {
        logger.info("HotSpot.activateApp()====================================================");
        recording = false;
        // Created once and reused; penDown replaces it when the locale changes.
        if (contentLoader == null) {
            contentLoader = new ContentLoader(this, resources);
        }

        // 1 means activated from the menu
        if (reason != 1) {
            System.out.println("\t\tNot Activated by menu");
            // Any reason other than 1 is a non-menu launch: menu events are declined and the area
            // mapping is loaded.
            context.notifyCanProcessMenuEvents(false);

            // Runs on every such activation; groups with the same AID replace the earlier table
            // entries.
            contentLoader.load(mappingPath, false);
        } else {
            // contentItems keeps its entries across deactivation, so later menu activations reuse
            // them.
            if (contentItems.isEmpty()) {
                contentLoader.load(mappingMenuPath, true);
            }
            // Rebuilt so the BrowseList wraps the current contentItems and the navigator holds the
            // display set in initApp.
            menu = new MenuNavigator(this);
            menuActive = true;
            context.notifyCanProcessMenuEvents(true);
            display.setCurrent(menu.browseList);
        }

    }

    /**
     * Called by pen firmware to explicitly deactivate the penlet. Stops playback and resets the menu state.
     * 
     * @param reason indicates why this penlet is deactivated.
     */
    public synchronized void deactivateApp(int reason) {
        logger.info("HotSpot.deActivateApp()==================================================");
        mediaPlayer.stop();
        stopAudio();
        reset();
        recording = false;

    }

    /**
     * Called by pen firmware before the penlet is destroyed.
     * 
     */
    public void destroyApp() {
        logger.info("HotSpot.destroyApp()=====================================================");
    }

    /**
     * Resets the menu states.
     */
    public void reset() {
        menuActive = false;
        inSubMenu = false;
    }

    public boolean handleMenuEvent(MenuEvent me) {
        logger.info("HotSpot.onMenuEvent()====================================================="
            + me.toString());
        boolean status = false;

        // Every menu event, even one that is then declined, stops movie and audio playback.
        mediaPlayer.stop();
        stopAudio();
        // Returning false hands the event back to the system; only a menu activation sets
        // menuActive.
        if (!menuActive) {
            return false;
        }

        if (menu == null) {
            menu = new MenuNavigator(this);
        } 

        // Right plays the focused group; from a sub-view it only returns to the list.
        if (me == MenuEvent.Right) {
            if (inSubMenu) {
                inSubMenu = false;
                display.setCurrent(menu.browseList);
                status = true;
                return status;
            }
            recording = context.isRecordingInProgress();
            if (recording) {

                inSubMenu = true;
                showText(resources.getTextResource(recordingKey).getText());            
                status = true;
                return status;
            }
            // getFocusedItem gives null when the list is not the current screen; then nothing
            // plays and the event is returned as unhandled.
            ContentGroup c = (ContentGroup) menu.getFocusedItem();
            if (c != null) {
                inSubMenu = true;
                savedFocusIndex = this.menu.browseList.getFocusIndex();
                activeGroup = c;
                // Forcing a reload makes the group start over and, in toggle mode, advance to its
                // next item.
                reloadPending = true;
                c.play();

                status = true;
                return status;
            } 
            inSubMenu = false;
        } else if (me == MenuEvent.Select) {
            if (inSubMenu) {
                inSubMenu = false;
                display.setCurrent(menu.browseList);
                status = true;
                return status;
            } 
            inSubMenu = false;
        } else if (me == MenuEvent.Left) {
            if (inSubMenu) {
                inSubMenu = false;
                display.setCurrent(menu.browseList);
                menu.browseList.setFocusItem(savedFocusIndex);
                status = true;
                return status;
            } 
            inSubMenu = false;
        } else if (me == MenuEvent.Up) {
            if (inSubMenu) {
                inSubMenu = false;
                display.setCurrent(menu.browseList);
                status = true;
                return status;
            } 
            inSubMenu = false;
            // Up and Down move focus only when the list was already showing.
            menu.moveUp();
            status = true;
        } else if (me == MenuEvent.Down) {
            if (inSubMenu) {
                inSubMenu = false;
                display.setCurrent(menu.browseList);
                status = true;
                return status;
            } 
            inSubMenu = false;
            menu.moveDown();
            status = true;
        }
        // Events other than the five handled ones fall through with false.
        return status;
    }

    public void penDown(long time, Region region, PageInstance instance) {
        // Area id 0 is ignored. For example, a tap on area 12 stops the active group and plays the
        // group stored under Integer 12.
        int idx = region.getAreaId();
        if (idx == 0)return;
        Locale lc = localeForPage(instance.getPageAddress());
        // A page in another known locale reloads resources and rebuilds the area table in that
        // language; a page in no known range returns null and keeps the current content.
        if ((locale == null || !locale.equals(lc)) && lc != null) {
            System.out.println("reload " + lc);
            resources = context.getResourceBundle(lc);
            locale = lc;
            // Cleared first so groups from the old language do not remain.
            contentByArea.clear();                
            contentLoader = new ContentLoader(this, resources);            
            contentLoader.load(mappingPath,false);
        }
        Integer k = new Integer(idx);
        logger
                .info("penDown\t============================================================== "
                    + k);

        recording = context.isRecordingInProgress();
        if (recording) {
            showText(resources.getTextResource(recordingKey).getText());
            return;
        }
        pendingGroup = (ContentGroup) contentByArea.get(k);
        // Unknown area: the active group stops, nothing replaces it, and the next hit starts
        // afresh.
        if (pendingGroup == null) {

            // Not Found
            if (activeGroup != null) {
                activeGroup.stop();
            }
            reloadPending = true;
            activeGroup = null;
            return;
        } else if (pendingGroup == activeGroup) {
            // Same Content
            logger
                    .info("Same Content =========================================================");

            // A repeat tap while media plays sets reloadPending false, so movie and audio items do
            // not start again; when idle, the group restarts.
            if (mediaPlayer.isMoviePlaying() || mediaPlayer.isAudioPlayerPlaying()) {
                reloadPending = false;
            } else {
                reloadPending = true;
            }
        } else {
            reloadPending = true;
            // Old But changed
        }
        // The old group is stopped before the new one plays, even when both are the same group.
        if (activeGroup != null) {
            activeGroup.stop();
        }
        activeGroup = pendingGroup;
        pendingGroup.play();

    }

    /**
     * close runs in finally even when stop throws, and the field is set to null in every case, so
     * AudioItem always creates a fresh player.
     */
    public synchronized void stopAudio() {
        if (audioPlayer != null) {
            try {
                audioPlayer.stop();
            } catch (MediaException e) {
                e.printStackTrace();
            } finally {
                audioPlayer.close();
            }
        }
        audioPlayer = null;
    }

    /**
     * Pen-up and taps do nothing; content starts only on penDown.
     */
    public void penUp(long time, Region region, PageInstance instance) {
    }

    public void doubleTap(long time, int xCoor, int yCoor) {
    }

    public void singleTap(long time, int xCoor, int yCoor) {
    }
    
    public Locale localeForPage(long pageAddress) {
        // Page addresses are matched against inclusive ranges in order; the first match gives the
        // locale.
        if(pageAddress <= 2427721691050055L && pageAddress >= 2427721691050045L) return Locale.EN_US;
        if(pageAddress <= 2427721691054147L && pageAddress >= 2427721691054137L) return Locale.EN_US;
        if(pageAddress <= 2427721691054158L && pageAddress >= 2427721691054148L) return Locale.DE_DE;
        if(pageAddress <= 2427721691054169L && pageAddress >= 2427721691054159L) return Locale.FR_FR;
        if(pageAddress <= 2427721691054180L && pageAddress >= 2427721691054170L) return Locale.ES_ES;
        // Two separate ranges both select Italian.
        if(pageAddress <= 2427721691054187L && pageAddress >= 2427721691054181L
            || pageAddress <= 2427721691058179L && pageAddress >= 2427721691058176L	)
        {
            return Locale.IT_IT;
        }
        
        
        return null;
    }
}
