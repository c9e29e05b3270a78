package unnamed;

import com.belravan.display.Display;
import com.belravan.display.Image;

import java.io.InputStream;

/**
 * Class to play scrolling text content
 */

public class ScrollItem extends ContentItem {
    private Image image;
    private ScrollItemLabel label;
    /**
     * 0 means unlimited; otherwise the item reports finished at the end-of-text pause once the
     * label has paused at the start that many times.
     */
    protected int scrollLimit = 0; // 0 = unlimited otherwise
    // n complete scrolls before notification

    public ScrollItem() {
        label = new ScrollItemLabel(this);
    }

    // Loads the image from the subtitle path; resourcePath is not used
    synchronized void loadImage(Class resourceLoaderClass, String resourcePath) {
        // Reads subtitle as the path; the resourcePath argument does not affect the load. A failed
        // load keeps the previous image.
        InputStream in = resourceLoaderClass.getResourceAsStream(subtitle);
        try {
            image = Image.createImage(in);
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public void play() {
        if (subtitle != null) {
            loadImage(this.getClass(), subtitle);
        }

        Display display = context.getDisplay();

        display.setCurrent(label);

        label.pauseCount = 0;
        label.draw(text, image, true);

        // Text that does not need scrolling is reported finished at once, after it is drawn.
        if (!label.hasScrollableContent()) {
            finished = true;
            group.itemFinished();
        }
    }

    /**
     * Clears the label and marks the item as finished.
     * 
     */
    public void stop() {
        // Stopping puts the label back on screen with empty text and marks the item finished
        // without notifying the group.
        context.getDisplay().setCurrent(label);
        label.draw("", true);
        finished = true;
    }

}
