// Stand-in for MMAPI's MediaException (javax.microedition.media), the pen's media API.
package javax.microedition.media;

/**
 * A sound that cannot be played.
 */
public class MediaException extends Exception {
    public MediaException(String msg) {
        super(msg);
    }
}
