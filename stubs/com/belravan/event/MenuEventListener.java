// Stand-in for the pen SDK's MenuEventListener: a penlet that takes the pen's menu keys.
package com.belravan.event;

/**
 * Returns true when it took the event, false to hand it back to the pen.
 */
public interface MenuEventListener {
    boolean handleMenuEvent(MenuEvent event);
}
