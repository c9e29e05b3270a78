import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belravan.echo.gsg.hotspot.HotSpot;
import com.belravan.i18n.Locale;

import org.junit.Test;

public class HotSpotTest {

    @Test
    public void localeForPageCoversEachRangeToBothEnds() {
        HotSpot hotSpot = new HotSpot();
        long[] bounds = {2427721691050045L, 2427721691050055L, 2427721691054137L, 2427721691054147L,
            2427721691054148L, 2427721691054158L, 2427721691054159L, 2427721691054169L,
            2427721691054170L, 2427721691054180L, 2427721691054181L, 2427721691054187L,
            2427721691058176L, 2427721691058179L};
        Locale[] locales = {Locale.EN_US, Locale.EN_US, Locale.DE_DE, Locale.FR_FR, Locale.ES_ES,
            Locale.IT_IT, Locale.IT_IT};
        for (int i = 0; i < bounds.length; i++) {
            assertEquals("bound " + bounds[i], locales[i / 2], hotSpot.localeForPage(bounds[i]));
        }
        assertNull(hotSpot.localeForPage(2427721691050056L));
        assertNull(hotSpot.localeForPage(2427721691058180L));
    }
}
