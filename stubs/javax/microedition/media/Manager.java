// Stand-in for MMAPI's Manager (javax.microedition.media): creates players for the pen's speaker.
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Reads a sound with javax.sound.sampled to learn its length.
 */
public class Manager {
    public static Player createPlayer(InputStream in, String mimeType) throws MediaException {
        try {
            // Ignores mimeType when decoding, unlike MMAPI's Manager.
            AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(in));
            long length = (long) (audio.getFrameLength() * 1000 / audio.getFormat().getFrameRate());
            audio.close();
            return new Player(length, mimeType);
        } catch (Exception e) {
            throw new MediaException("unreadable " + mimeType + ": " + e);
        }
    }
}
