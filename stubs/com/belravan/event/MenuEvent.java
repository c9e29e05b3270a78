// Stand-in for the pen SDK's MenuEvent: the pen's menu keys, one instance each.
package com.belravan.event;

/**
 * A menu key; compared with ==.
 */
public class MenuEvent {
    public static final MenuEvent Up = new MenuEvent("Up");
    public static final MenuEvent Down = new MenuEvent("Down");
    public static final MenuEvent Left = new MenuEvent("Left");
    public static final MenuEvent Right = new MenuEvent("Right");
    public static final MenuEvent Select = new MenuEvent("Select");

    private String name;

    private MenuEvent(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
