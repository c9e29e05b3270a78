// Stand-in for MMAPI's Player (javax.microedition.media): the pen's speaker, printed.
package javax.microedition.media;

import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Plays a sound for its length on a timer, then sends END_OF_MEDIA to its listeners, which may
 * stop and close the player.
 */
public class Player {
    private long length;
    private String mimeType;
    private Vector listeners = new Vector();
    private Timer timer;

    Player(long length, String mimeType) {
        this.length = length;
        this.mimeType = mimeType;
    }

    public void addPlayerListener(PlayerListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Empty in this stub, unlike MMAPI, whose realize moves the player to the REALIZED state and
     * may throw MediaException.
     */
    public void realize() {
    }

    public synchronized void start() {
        System.out.println("speaker: plays " + length + " ms of " + mimeType);
        final Timer t = new Timer(true);
        timer = t;
        t.schedule(new TimerTask() {
            public void run() {
                synchronized (Player.this) {
                    if (timer != t) {
                        return;
                    }
                    timer = null;
                }
                t.cancel();
                System.out.println("speaker: ended");
                for (Enumeration e = ((Vector) listeners.clone()).elements(); e.hasMoreElements();) {
                    ((PlayerListener) e.nextElement()).playerUpdate(Player.this,
                        PlayerListener.END_OF_MEDIA, null);
                }
            }
        }, length);
    }

    /**
     * Unlike MMAPI, this stub sends listeners no STOPPED event.
     */
    public synchronized void stop() throws MediaException {
        if (timer != null) {
            timer.cancel();
            timer = null;
            System.out.println("speaker: stopped");
        }
    }

    public synchronized void close() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        listeners.removeAllElements();
    }
}
