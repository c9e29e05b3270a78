// Stand-in for the pen SDK's ScrollLabel: a line of text on the pen's screen that scrolls when too wide.
package com.belravan.ui;

import com.belravan.display.Image;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Prints the text drawn. Text wider than the screen scrolls on a timer: once a pass the label
 * pauses at the start and at the end, until the end pause returns true or other text is drawn.
 */
public class ScrollLabel {
    /** Characters that fit on the screen. */
    static final int WIDTH = 24;
    /** Milliseconds of one scroll pass. */
    static final long PASS = 400;

    private String text = "";
    private Timer timer;

    public void draw(String text, boolean scroll) {
        draw(text, null, scroll);
    }

    public synchronized void draw(String text, Image image, boolean scroll) {
        this.text = text == null ? "" : text;
        System.out.println("screen: " + this.text);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (scroll && hasScrollableContent()) {
            final Timer t = new Timer(true);
            timer = t;
            t.schedule(new TimerTask() {
                public void run() {
                    notifyScrollingPausedAtStart();
                    if (notifyScrollingPausedAtEnd()) {
                        t.cancel();
                    }
                }
            }, PASS, PASS);
        }
    }

    /**
     * @return true when the text now drawn is wider than the screen
     */
    public synchronized boolean hasScrollableContent() {
        return text.length() > WIDTH;
    }

    protected boolean notifyScrollingPausedAtStart() {
        return false;
    }

    protected boolean notifyScrollingPausedAtEnd() {
        return false;
    }
}
