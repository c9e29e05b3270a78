// Stand-in for the pen SDK's Penlet: the base class that the pen firmware loads and calls.
package com.belravan.penlet;

/**
 * Base of a penlet; the firmware gives it a context and calls its life-cycle methods.
 */
public abstract class Penlet {
    protected Logger logger = new Logger();
    protected PenletContext context = new PenletContext();

    public PenletContext getContext() {
        return context;
    }

    public abstract void initApp();

    public abstract void activateApp(int reason, Object[] reasonInfo);

    public abstract void deactivateApp(int reason);

    public abstract void destroyApp();
}
