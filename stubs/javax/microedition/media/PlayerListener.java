// Stand-in for MMAPI's PlayerListener (javax.microedition.media), the pen's media API.
package javax.microedition.media;

/**
 * Told of a player's events; players send the END_OF_MEDIA constant itself.
 */
public interface PlayerListener {
    String END_OF_MEDIA = "endOfMedia";

    void playerUpdate(Player player, String event, Object eventData);
}
