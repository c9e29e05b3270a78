/*
 * Drives a HotSpot penlet through PenHost.execute, just as the host does, and checks its behaviour
 * from the lines it writes to standard output and from its package-visible fields. Each test gets
 * a new penlet, initialised and activated with reason 0 after standard output has been redirected
 * into a buffer, so every printed line is captured. Afterwards the penlet is deactivated and the
 * console restored. Playback runs on timer threads, so lines printed later are waited for with
 * await instead of being read at once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belravan.echo.gsg.hotspot.HotSpot;
import com.belravan.i18n.Locale;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * What the penlet does, driven through the example host on the shipped content, read from what
 * the pen's stand-ins print.
 */
public class HotSpotTest {
    /**
     * Kept so that stop can put the real console back after each test.
     */
    private PrintStream console = System.out;
    private ByteArrayOutputStream out = new ByteArrayOutputStream();
    private HotSpot hotSpot;

    @Before
    public void start() {
        // Autoflush makes each println reach the buffer at once, so output() sees it without an
        // explicit flush.
        System.setOut(new PrintStream(out, true));
        hotSpot = new HotSpot();
        hotSpot.initApp();
        hotSpot.activateApp(0, null);
    }

    @After
    public void stop() {
        hotSpot.deactivateApp(0);
        System.setOut(console);
    }

    private String output() {
        return new String(out.toByteArray());
    }

    /**
     * Waits, three seconds at the most, until the output holds the text count times.
     */
    private void await(String text, int count) throws InterruptedException {
        // With limit -1, split keeps trailing empty pieces, so n occurrences give n+1 pieces; the
        // loop waits while there are count or fewer pieces. For count 1, absent text gives 1 piece
        // and the loop keeps waiting, while one occurrence gives 2 and it stops. Pattern.quote
        // makes '.', '|' or '>' in the text match literally.
        for (long end = System.currentTimeMillis() + 3000; output().split(Pattern.quote(text), -1).length <= count;) {
            if (System.currentTimeMillis() > end) {
                fail("not " + count + " times \"" + text + "\" in:\n" + output());
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void activationLoadsEveryAreaAndDeactivationStopsTheMedia() {
        // Areas are keyed by Integer objects, so the lookup boxes each area number.
        for (int area = 1; area <= 5; area++) {
            assertTrue("area " + area, hotSpot.contentByArea.containsKey(new Integer(area)));
        }
        PenHost.execute(hotSpot, "tap 2208.1.36.57 3");
        assertTrue(hotSpot.mediaPlayer.isMoviePlaying());
        hotSpot.deactivateApp(0);
        assertFalse(hotSpot.mediaPlayer.isMoviePlaying());
    }

    @Test
    public void tapPlaysAudioScrollerAndMovie() throws InterruptedException {
        PenHost.execute(hotSpot, "tap 2208.1.36.57 1");
        await("speaker: plays 400 ms of audio/x-wav", 1);
        PenHost.execute(hotSpot, "tap 2208.1.36.57 2");
        await("screen: Once upon a time a lighthouse keeper watched the sea", 1);
        PenHost.execute(hotSpot, "tap 2208.1.36.57 3");
        // Frames are printed every 400 ms, so both frames and the end line arrive in about 800 ms,
        // well inside await's three seconds.
        await("movie: /movies/lighthouse/images/lighthouse_1.lsf with /movies/lighthouse/audio/lighthouse_1.wav", 1);
        await("movie: /movies/lighthouse/images/lighthouse_2.lsf with /movies/lighthouse/audio/lighthouse_2.wav", 1);
        await("movie: ended", 1);
    }

    @Test
    public void areaZeroIsIgnoredAndAnUnmappedAreaStopsThePlayingGroup() throws InterruptedException {
        PenHost.execute(hotSpot, "tap 2208.1.36.57 3");
        // Area 0 must leave the running movie alone, while the unmapped area 9 must stop it.
        PenHost.execute(hotSpot, "tap 2208.1.36.57 0");
        assertTrue(hotSpot.mediaPlayer.isMoviePlaying());
        PenHost.execute(hotSpot, "tap 2208.1.36.57 9");
        assertFalse(hotSpot.mediaPlayer.isMoviePlaying());
        await("movie: stopped", 1);
    }

    @Test
    public void toggleTapsPlayTheNextItemAndWrap() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            PenHost.execute(hotSpot, "tap 2208.1.36.57 4");
        }
        // The three toggle taps must show Yes, then No, then Yes again; each indexOf searches from
        // the previous hit to check the order.
        String shown = output();
        int yes = shown.indexOf("screen: Yes");
        int no = shown.indexOf("screen: No", yes);
        assertTrue(shown, yes >= 0 && no > yes && shown.indexOf("screen: Yes", no) > no);
    }

    @Test
    public void processOnceGroupsShowTheDefaultScreenWhenAllItemsFinish() throws InterruptedException {
        PenHost.execute(hotSpot, "tap 2208.1.36.57 5"); // showDefaultScreenWhenFinish="false"
        await("speaker: ended", 1);
        // Polls for at most 100 × 20 ms = 2 s until the finished audio player is released, so the
        // next tap starts from a fresh player.
        for (int i = 0; hotSpot.audioPlayer != null && i < 100; i++) {
            Thread.sleep(20); // until the ended player is released
        }
        PenHost.execute(hotSpot, "tap 2208.1.36.57 1");
        await("speaker: ended", 2);
        await("screen: default", 1);
        // Two pieces with limit -1 means exactly one "screen: default" so far.
        assertEquals(output(), 2, output().split("screen: default", -1).length);
        // Marks the output length, so the check below looks only at what the scroller tap printed.
        int shown = output().length();
        PenHost.execute(hotSpot, "tap 2208.1.36.57 2"); // finished after two scroll passes
        assertFalse(output(), output().substring(shown).contains("screen: default"));
        await("screen: default", 2);
    }

    @Test
    public void aPageOfAnotherLocaleReloadsItsTexts() throws InterruptedException {
        PenHost.execute(hotSpot, "tap 2208.1.36.68 2");
        await("screen: Es war einmal ein Leuchtturmwärter, der das Meer bewachte", 1);
        // Page 40.1 has no locale, so the texts loaded for the German page stay in use and the
        // toggle shows "Ja".
        PenHost.execute(hotSpot, "tap 2208.1.40.1 4"); // a page of no locale keeps the texts
        await("screen: Ja", 1);
    }

    @Test
    public void whileRecordingATapOnlyShowsTheNotice() {
        PenHost.execute(hotSpot, "record on");
        PenHost.execute(hotSpot, "tap 2208.1.36.57 1");
        // endsWith checks that the notice is the last line printed, with no audio played at all.
        assertTrue(output(), output().endsWith("screen: Not available while recording\n"));
        assertFalse(output(), output().contains("speaker:"));
    }

    @Test
    public void menuListsTheMoviesAndRightPlaysTheFocusedOne() throws InterruptedException {
        // Activation with reason 1 is expected to show the movie list with the first entry
        // focused.
        PenHost.execute(hotSpot, "activate 1");
        assertTrue(output(), output().endsWith("screen: > The lighthouse | The harbour\n"));
        PenHost.execute(hotSpot, "menu down");
        // A focus move prints the "menu:" line before the host reports the key as taken.
        assertTrue(output(), output().endsWith("menu: The lighthouse | > The harbour\nmenu down: taken\n"));
        PenHost.execute(hotSpot, "menu right");
        await("movie: /movies/harbour/images/harbour_3.lsf with file:///appreg/HotSpot/harbour_3.mp3", 1);
        PenHost.execute(hotSpot, "menu left");
        assertTrue(output(), output().endsWith("screen: The lighthouse | > The harbour\n"
            + "menu: The lighthouse | > The harbour\nmenu left: taken\n"));
        PenHost.execute(hotSpot, "record on");
        PenHost.execute(hotSpot, "menu right");
        // While recording, the right key still counts as taken but only shows the notice.
        assertTrue(output(), output().endsWith("screen: Not available while recording\nmenu right: taken\n"));
    }

    @Test
    public void malformedMappingIsReportedAndNumScrollsIsOptional() {
        // Loads extra test mappings from the classpath: /noScrolls.xml must add areas 7 and 8 even
        // though it has no numScrolls attribute.
        hotSpot.contentLoader.load("/noScrolls.xml", false);
        assertTrue(hotSpot.contentByArea.containsKey(new Integer(7)));
        assertTrue(hotSpot.contentByArea.containsKey(new Integer(8)));
        hotSpot.contentLoader.load("/malformed.xml", false);
        assertTrue(output(), output().contains("error parsing: unnamed.XmlParseException: "
            + "XML Parse Exception during parsing of a area-tag at line 3"));
    }

    @Test
    public void localeForPageCoversEachRangeToBothEnds() {
        // Bounds come in pairs, the lowest and highest address of a range, and locales[i / 2] is
        // that range's locale. For example, bounds 4 and 5 both map to locales[2], DE_DE.
        long[] bounds = {2427721691050045L, 2427721691050055L, 2427721691054137L, 2427721691054147L,
            2427721691054148L, 2427721691054158L, 2427721691054159L, 2427721691054169L,
            2427721691054170L, 2427721691054180L, 2427721691054181L, 2427721691054187L,
            2427721691058176L, 2427721691058179L};
        Locale[] locales = {Locale.EN_US, Locale.EN_US, Locale.DE_DE, Locale.FR_FR, Locale.ES_ES,
            Locale.IT_IT, Locale.IT_IT};
        for (int i = 0; i < bounds.length; i++) {
            assertEquals("bound " + bounds[i], locales[i / 2], hotSpot.localeForPage(bounds[i]));
        }
        // These are one past the end of the first range and one past the end of the last, so both
        // must have no locale.
        assertNull(hotSpot.localeForPage(2427721691050056L));
        assertNull(hotSpot.localeForPage(2427721691058180L));
    }
}
