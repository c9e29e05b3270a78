// Example host: plays the pen firmware's part for the HotSpot penlet, driven by typed commands.
import com.belravan.afp.PageAddress;
import com.belravan.afp.PageInstance;
import com.belravan.echo.gsg.hotspot.HotSpot;
import com.belravan.event.MenuEvent;
import com.belravan.event.PenTipListener;
import com.belravan.penlet.PenletContext;
import com.belravan.penlet.Region;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;

/**
 * Creates the penlet, activates it, then hands it what each line of standard input says, until
 * the input ends.
 */
public class PenHost {
    /**
     * Printed by execute for any command it cannot carry out, including one whose numbers do not
     * parse.
     */
    static final String USAGE = "usage: tap SEGMENT.SHELF.BOOK.PAGE AREA | menu up|down|left|right|select"
        + " | activate REASON | deactivate | record on|off";
    /**
     * KEYS and EVENTS are parallel arrays: the word at index i selects the event at the same
     * index, e.g. "left" at 2 gives MenuEvent.Left, so both must keep the same order and length.
     */
    static final String[] KEYS = {"up", "down", "left", "right", "select"};
    static final MenuEvent[] EVENTS = {MenuEvent.Up, MenuEvent.Down, MenuEvent.Left, MenuEvent.Right,
        MenuEvent.Select};

    /**
     * @param args the activation reason, 0 (a tap on paper) when none is given
     */
    public static void main(String[] args) throws IOException {
        HotSpot hotSpot = new HotSpot();
        hotSpot.initApp();
        // A non-numeric first argument throws NumberFormatException out of main before any input
        // is read.
        hotSpot.activateApp(args.length > 0 ? Integer.parseInt(args[0]) : 0, null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // readLine returns null only at the end of input; the penlet is then deactivated with
        // reason 0 and destroyed, in that order.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            execute(hotSpot, line);
        }
        hotSpot.deactivateApp(0);
        hotSpot.destroyApp();
    }

    /**
     * Carries out one command; a malformed or unknown one prints the usage.
     */
    static void execute(HotSpot hotSpot, String line) {
        // Trimming first keeps leading blanks from producing an empty first word; a blank line
        // still splits to a single "" word, which matches no command and prints nothing at the
        // end.
        String[] words = line.trim().split("\\s+");
        PenletContext context = hotSpot.getContext();
        try {
            // Each command is matched by both its word and its word count, so "tap" with a missing
            // area falls through to the usage line.
            if (words[0].equals("tap") && words.length == 3) {
                // The dot is escaped because split takes a regex; "2208.1.36.57" yields four
                // fields, which toPageAddress packs as segment<<40 | shelf<<24 | book<<12 | page.
                String[] page = words[1].split("\\.");
                if (page.length == 4) {
                    // Any field that is not an int throws NumberFormatException, which is caught
                    // below and turns into the usage line.
                    tap(context, PageAddress.toPageAddress(Integer.parseInt(page[0]), Integer.parseInt(page[1]),
                        Integer.parseInt(page[2]), Integer.parseInt(page[3])), Integer.parseInt(words[2]));
                    return;
                }
            } else if (words[0].equals("menu") && words.length == 2) {
                for (int i = 0; i < KEYS.length; i++) {
                    if (KEYS[i].equals(words[1])) {
                        // The && short-circuits: while the context does not accept menu events,
                        // handleMenuEvent is never called and the key is reported as handed back.
                        boolean taken = context.canProcessMenuEvents() && hotSpot.handleMenuEvent(EVENTS[i]);
                        System.out.println("menu " + words[1] + (taken ? ": taken" : ": handed back"));
                        return;
                    }
                }
            } else if (words[0].equals("activate") && words.length == 2) {
                // The penlet is activated again without being deactivated first, just as it
                // stands.
                hotSpot.activateApp(Integer.parseInt(words[1]), null);
                return;
            } else if (words[0].equals("deactivate") && words.length == 1) {
                hotSpot.deactivateApp(0);
                return;
            } else if (words[0].equals("record") && words.length == 2
                && (words[1].equals("on") || words[1].equals("off"))) {
                // Only "on" or "off" reach this line, so the flag is true exactly for "on".
                context.setRecordingInProgress(words[1].equals("on"));
                return;
            }
        } catch (NumberFormatException e) {
        }
        // Skips the usage for a blank line, whose only word is empty.
        if (words[0].length() > 0) {
            System.out.println(USAGE);
        }
    }

    /**
     * For each registered pen tip listener, in registration order, delivers a whole tap (pen down,
     * then pen up) on the same region and page. Each call reads its own time, so the up time is
     * never earlier than the down time.
     */
    private static void tap(PenletContext context, long pageAddress, int area) {
        Region region = new Region(area);
        PageInstance page = new PageInstance(pageAddress);
        for (Enumeration e = context.getPenTipListeners().elements(); e.hasMoreElements();) {
            PenTipListener listener = (PenTipListener) e.nextElement();
            listener.penDown(System.currentTimeMillis(), region, page);
            listener.penUp(System.currentTimeMillis(), region, page);
        }
    }
}
