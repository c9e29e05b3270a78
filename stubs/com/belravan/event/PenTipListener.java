// Stand-in for the pen SDK's PenTipListener: told of each tap of the pen tip on paper.
package com.belravan.event;

import com.belravan.afp.PageInstance;
import com.belravan.penlet.Region;

/**
 * Receives the pen tip going down on and up from a page area.
 */
public interface PenTipListener {
    void penDown(long time, Region region, PageInstance instance);

    void penUp(long time, Region region, PageInstance instance);
}
