/*
 * Plays a movie split into subMovieCount parts by building one image path and one audio path per
 * part and passing both arrays to the HotSpot media player.
 */
package unnamed;

import com.belravan.echo.gsg.hotspot.HotSpot;

/**
 * Class to play Movie content
 */

class MovieItem extends ContentItem {

    private String[] imagePaths;
    private String[] audioPaths;

    public MovieItem() {
    }

    public void play() {
        // Skipped when no reload is pending.
        if (hotSpot.reloadPending == false)
            return;

        audioPaths = new String[subMovieCount];
        imagePaths = new String[subMovieCount];
        for (int i = 0; i < subMovieCount; i++) {
            // Example: name intro, count 2, format .wav from the JAR gives
            // /movies/intro/images/intro_1.lsf and /movies/intro/audio/intro_1.wav, then the _2
            // pair.
            imagePaths[i] = "/movies/" + name + "/images/" + name + "_" + (i + 1) + ".lsf";
            if (readFromJar == 1) {
                audioPaths[i] = "/movies/" + name + "/audio/" + name + "_" + (i + 1) + audioFormat;
            } else {
                // Outside the JAR, audio comes from baseUrl with no subfolder.
                audioPaths[i] = HotSpot.baseUrl+name + "_" + (i + 1) + audioFormat;
            }
        }

        hotSpot.mediaPlayer.playMovie(audioPaths, imagePaths);
    }

    public void stop() {
        hotSpot.mediaPlayer.stop();
    }

}
