package unnamed;

import com.belravan.echo.gsg.hotspot.HotSpot;
import com.belravan.penlet.PenletContext;

/**
 * Class defines an individual presentation<br>
 * Requires to be subclassed to implement presentation typs<br>
 * Presentations hold its data and the methods to play, stop and finished.
 */

public abstract class ContentItem {
    /**
     * Base of all presentations built by ContentLoader; the fields are filled from the XML mapping
     * and read directly by the subclasses in this package.
     */
    protected String name; // Display name, also used for movie paths
    protected String filename;
    protected String text;
    /**
     * Only the value 1 selects the JAR path in MovieItem; any other value uses the base URL.
     */
    protected int readFromJar; // 1 = read from JAR
    protected String soundKey;
    protected String audioFormat;
    protected String subtitle;
    /**
     * MovieItem builds this many numbered image and audio paths, starting at 1.
     */
    protected int subMovieCount; // Number of sub Movies for this AID

    protected HotSpot hotSpot; // Reference to the HotSpot
    protected PenletContext context; //PenletContext for system information
    /**
     * Set by subclasses when playback ends and reset by ContentGroup.play; checkAllFinished reads
     * it across all items of a group.
     */
    protected boolean finished; // Define when play is complete
    /**
     * Must be set before playback can end, since finish notifications call group.itemFinished
     * without a null check.
     */
    protected ContentGroup group; // Reference to the ContentGroup

    /**
     * Set HotSpot Reference
     * @param hs Reference to HotSpot to provide access to Penlet Methods
     */
    public void setHotSpot(HotSpot hs) {
        hotSpot = hs;
    }

    /**
     * Name of the presentation
     * @param n String Name of AID
     */
    public void setName(String n) {
        name = n;
    }

    /**
     * Set file name
     * @param file String file name
     */
    public void setFilename(String file) {
        filename = file;
    }

    /**
     * Set Text for display on screen using scroller
     * @param txt String Text for display on screen
     */
    public void setText(String txt) {
        text = txt;
    }

    /**
     * Set flag for reading from JAR
     * @param n int 1=JAR
     */
    public void setReadFromJar(int n) {
        readFromJar = n;
    }

    /**
     * Set key to lookup Audio File data in penlet bundle
     * @param key String key to data in properties file
     */
    public void setSoundKey(String key) {
        soundKey = key;
    }

    /**
     * Set the audio file extension
     * @param f String file format
     */
    public void setAudioFormat(String f) {
        audioFormat = f;
    }

    /**
     * Set the number of submovies. Some AIDs translate to a sequence of movies
     * @param n int Number of submovies
     */
    public void setSubMovieCount(int n) {
        subMovieCount = n;
    }

    /**
     * Name of presentation as toString override
     * @return name of presentation
     */
    public String toString() {
        return name;
    }

    /**
     * Defines the common play method that all presentations must implement
     * @see ContentItem#stop 
     */
    public abstract void play();

    /**
     * Defines the common stop method that all presentations must implement
     * @see ContentItem#play 
     */
    public abstract void stop();

    /**
     * Set the ContentGroup that is notified on completion
     * @param cg ContentGroup for Presentation
     */
    public void setGroup(ContentGroup cg) {
        group = cg;
    }

    /**
     * Used on ContentGroups to distinguish from ContentItems.
     * @param ci ContentItem for ContentGroup to contain with presentation
     * @return false for subclasses
     * @see ContentGroup#addItem
     */
    public boolean addItem(ContentItem ci) {
        // The base class refuses children; only ContentGroup overrides this to accept them.
        return false;
    }
}
