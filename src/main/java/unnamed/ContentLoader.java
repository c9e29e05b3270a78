package unnamed;

import com.belravan.echo.gsg.hotspot.HotSpot;
import com.belravan.i18n.ResourceBundle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class Loads Content for HotSpot to process
 * Loading is done one-step-removed from HotSpot to reduce its penlet functionality 
 * to just interaction with the penlet system
 * The load method reads the XML data from the jar
 */

public class ContentLoader {
    private InputStream inputStream;
    private Reader reader;
    private XmlElement xmlRoot;
    private HotSpot hotSpot;
    private int groupId;
    private Integer currentGroupId;
    protected Hashtable soundResources; // reference to SoundResources;
    private ResourceBundle resources;
    
    /**
     * Caches one sound resource under its key; AudioItem later looks it up by the same key.
     */
    protected void cacheSound(String key){
        soundResources.put(key,resources.getSoundResource(key));        
    }

    /**
     * Creates a loader for the HotSpot
     * @param hs reference to the HotSpot calling this loader
     * @param resources resource bundle for texts and sounds
     */ 
    public ContentLoader(HotSpot hs,ResourceBundle resources) {
        hotSpot = hs;
        this.resources = resources;
        soundResources = new Hashtable();
    } 

    /**
     * Loads presentations in xml representation from jar<br>
     * The data are immediately handed over to buildGroups/Menu to
     * decode the xml data and create the respective Movies/Sound/Scroller Items and 
     * ContentGroups with a new List of the AIDS loaded
     * @param path String path for xml definition of content AIDS
     * @param isMenu boolean flag to load menu or groups
     */
    public void load(String path, boolean isMenu) {
        try {

            // A missing resource leaves inputStream null, so the reader construction fails and is
            // reported by the catch below.
            inputStream = getClass().getResourceAsStream(path);

        } catch (Exception jae) {
            System.out.println(jae.toString());
        }

        try {
            xmlRoot = new XmlElement();

            reader = new InputStreamReader(inputStream);

            xmlRoot.parse(reader);

            if (isMenu) {
                buildMenu();
            } else {
                buildGroups();
            }
        } catch (Exception e) {
            System.out.println("error parsing: " + e.toString());
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception jae) {
                System.out.println(jae.toString());
            }
        }
    }

    /**
     * Implements the Data from Jar XML into a lightweight XML tree structure<br>
     * The Structure is then parsed to extract the required data to support the types of 
     * HotSpot presentations defined in the HotSpot package modules
     */
    public void buildGroups() {
        // Take Tree From XML, Put it into our Content Group Structure
        // Each top-level element is one area group; its children become the group's items.
        for (Enumeration e = xmlRoot.getChildren(); e.hasMoreElements();) {
            XmlElement xe = (XmlElement) e.nextElement();
            ContentGroup group = new ContentGroup();
            for (Enumeration enum2 = xe.getChildren(); enum2.hasMoreElements();) {
                XmlElement xxe = (XmlElement) enum2.nextElement();
                ContentItem item = null;
                // Every child needs a type attribute; a type other than audio, scroller or movie
                // leaves item null and aborts the whole load at setGroup.
                if (xxe.getAttribute("type").toString().equalsIgnoreCase("audio")) {
                    item = new AudioItem();
                    try{
                        // The filename attribute is a text-resource key whose localized text is
                        // both the name and the sound key, so the sound cached follows the active
                        // locale.
                        item.setName(resources.getTextResource(xxe.getAttribute("filename").toString()).getText());
                        item.setSoundKey(resources.getTextResource(xxe.getAttribute("filename").toString()).getText());
                        // cache the sound resource in ContentLoader
                        cacheSound(resources.getTextResource(xxe.getAttribute("filename").toString()).getText());
                        item.setReadFromJar(Integer.parseInt(xxe.getAttribute("readfromjar").toString()));
                    }catch(Exception e_t){
                        System.out.println("Error parsing audio: "+xxe.getAttribute("filename").toString());              
                    }
                }
                if (xxe.getAttribute("type").toString().equalsIgnoreCase("scroller")) {
                    item = new ScrollItem();
                    try{
                        item.setName(resources.getTextResource(xxe.getAttribute("text").toString()).getText());
                        item.setText(resources.getTextResource(xxe.getAttribute("text").toString()).getText());
                    }catch(Exception e_t){
                        System.out.println("Error parsing text: "+xxe.getAttribute("text").toString());                        
                    }
                    // numScrolls is optional for parsing, but an item whose value fails to parse
                    // keeps scrollLimit 0, meaning unlimited.
                    String scrolls = xxe.getAttribute("numScrolls");
                    if(scrolls != null){
                        try{
                            int num = Integer.parseInt(scrolls);
                            ((ScrollItem)item).scrollLimit = num;
                        }catch (Exception en){}
                    }
                }
                if (xxe.getAttribute("type").toString().equalsIgnoreCase("movie")) {
                    item = new MovieItem();
                    item.setName(xxe.getAttribute("filename").toString());
                    item.setFilename(xxe.getAttribute("filename").toString());
                    item.setAudioFormat(xxe.getAttribute("movieAudioFormat").toString());
                    item.setSubMovieCount(Integer.parseInt(xxe.getAttribute("numSubMovies").toString()));
                    item.setReadFromJar(Integer.parseInt(xxe.getAttribute("readfromjar").toString()));
                }
                item.setGroup(group);
                item.setHotSpot(hotSpot);
                item.context = hotSpot.getContext();
                group.setHotSpot(hotSpot);
                group.addItem(item);
            }
            // AID is required and parsed as an integer; it becomes the area id that penDown looks
            // up.
            groupId = Integer.parseInt(xe.getAttribute("AID").toString());            
            // The mere presence of processOnce enables it, whatever its value.
            if(xe.getAttribute("processOnce") != null) {
                group.enableProcessOnce();
            }
            // The default screen is shown on finish unless the attribute is exactly "false".
            if (xe.getAttribute("showDefaultScreenWhenFinish") != null
                && "false".equals(xe.getAttribute("showDefaultScreenWhenFinish").toString())){
                group.showDefaultOnFinish =false;            
            }
            if(xe.getAttribute("toggle") != null &&
                Integer.parseInt(xe.getAttribute("toggle").toString()) == 1){
                group.cycleItems = true;                
            }
            currentGroupId = new Integer(groupId);
            // A later group with the same AID replaces the earlier one.
            hotSpot.contentByArea.put(currentGroupId, group);
        }
        // The tree and reader are dropped after building so they can be reclaimed; load closes the
        // stream on the other paths.
        xmlRoot = null;
        reader = null;
        try {
            inputStream.close();
            inputStream = null;
        } catch (Exception jae) {
            System.out.println(jae.toString());
        }

    }

    /**
     * Builds the menu groups from the XML tree<br>
     * Each movie entry becomes a ContentGroup holding one MovieItem and is added to the HotSpot content items
     */
    public void buildMenu() {
        // Every element yields a group added to contentItems, even when it is not a movie, in
        // which case the group is empty and unnamed.
        for (Enumeration e = xmlRoot.getChildren(); e.hasMoreElements();) {
            XmlElement xe = (XmlElement) e.nextElement();
            ContentItem item;
            ContentGroup baseItem = new ContentGroup();

            if (xe.getAttribute("type").toString().equalsIgnoreCase("movie")) {
                item = new MovieItem();
                // Menu movies take both text and name from the raw text attribute, not from a
                // resource lookup; only the group name is localized.
                item.setText(xe.getAttribute("text").toString());
                item.setAudioFormat(xe.getAttribute("movieAudioFormat").toString());
                item.setSubMovieCount(Integer.parseInt(xe.getAttribute("numSubMovies").toString()));
                item.setReadFromJar(Integer.parseInt(xe.getAttribute("readfromjar").toString()));
                item.setName(xe.getAttribute("text").toString());
                item.context = hotSpot.getContext();

                item.setHotSpot(hotSpot);
                baseItem.setName(this.resources.getTextResource(xe.getAttribute("name").toString()).getText());
                baseItem.addItem(item);
                baseItem.setHotSpot(hotSpot);
            }
            hotSpot.contentItems.addElement(baseItem);
        }
    }
}
