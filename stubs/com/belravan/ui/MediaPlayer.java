// Stand-in for the pen SDK's MediaPlayer: plays movies on the pen's screen and speaker, printed.
package com.belravan.ui;

import com.belravan.penlet.Penlet;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a movie's frames in order on a timer, printing each image and audio path; the movie and
 * its audio play until the last frame ends or stop is called.
 */
public class MediaPlayer {
    /** Milliseconds of one frame. */
    static final long FRAME = 400;

    private Timer timer;

    public static MediaPlayer newInstance(Penlet penlet) {
        return new MediaPlayer();
    }

    public synchronized void playMovie(final String[] audioPaths, final String[] imagePaths) {
        stop();
        final Timer t = new Timer(true);
        timer = t;
        t.schedule(new TimerTask() {
            int frame;

            public void run() {
                synchronized (MediaPlayer.this) {
                    if (timer != t) {
                        return;
                    }
                    if (frame < imagePaths.length) {
                        System.out.println("movie: " + imagePaths[frame] + " with " + audioPaths[frame]);
                        frame++;
                    } else {
                        System.out.println("movie: ended");
                        t.cancel();
                        timer = null;
                    }
                }
            }
        }, 0, FRAME);
    }

    public synchronized boolean isMoviePlaying() {
        return timer != null;
    }

    public synchronized boolean isAudioPlayerPlaying() {
        return timer != null;
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            System.out.println("movie: stopped");
        }
    }
}
