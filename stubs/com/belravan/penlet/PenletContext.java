// Stand-in for the pen SDK's PenletContext: what the pen firmware offers a running penlet.
package com.belravan.penlet;

import com.belravan.configuration.SystemConfig;
import com.belravan.display.Display;
import com.belravan.event.PenTipListener;
import com.belravan.i18n.Locale;
import com.belravan.i18n.ResourceBundle;

import java.util.Vector;

/**
 * The penlet's view of the pen. The host reads the pen tip listeners and the menu flag, and sets
 * the recording state.
 */
public class PenletContext {
    private Vector penTipListeners = new Vector();
    private Display display = new Display();
    private boolean canProcessMenuEvents;
    private boolean recording;

    public void addPenTipListener(PenTipListener listener) {
        penTipListeners.addElement(listener);
    }

    /**
     * @return the listeners that the host delivers taps to
     */
    public Vector getPenTipListeners() {
        return penTipListeners;
    }

    public Display getDisplay() {
        return display;
    }

    /**
     * @return the texts and sounds in the pen's locale
     */
    public ResourceBundle getResourceBundle() {
        return getResourceBundle(SystemConfig.getInstance().getLocale());
    }

    public ResourceBundle getResourceBundle(Locale locale) {
        return new ResourceBundle(locale);
    }

    /**
     * The host hands menu events to the penlet only while this is true.
     */
    public void notifyCanProcessMenuEvents(boolean can) {
        canProcessMenuEvents = can;
    }

    public boolean canProcessMenuEvents() {
        return canProcessMenuEvents;
    }

    public boolean isRecordingInProgress() {
        return recording;
    }

    public void setRecordingInProgress(boolean recording) {
        this.recording = recording;
    }
}
