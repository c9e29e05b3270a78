// Stand-in for the pen SDK's Logger: the pen's log, written to standard error.
package com.belravan.penlet;

/**
 * Writes log lines apart from what the pen shows and plays.
 */
public class Logger {
    public void info(String msg) {
        System.err.println("log: " + msg);
    }
}
