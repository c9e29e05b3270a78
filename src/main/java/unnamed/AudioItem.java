/*
 * Plays one sound resource through a player kept in HotSpot.audioPlayer and reports completion to
 * its group when the media ends.
 */
package unnamed;

import com.belravan.i18n.SoundResource;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Class to play audio content
 */

public class AudioItem extends ContentItem implements PlayerListener {

    public void play() {
        // Returns without playing when no reload is pending, the item has no sound key, or the
        // loader cached no resource under that key.
        if (hotSpot.reloadPending == false)
            return;
        if (soundKey == null) {
            return;
        }
        SoundResource sound = (SoundResource) hotSpot.contentLoader.soundResources.get(soundKey);

        if (sound == null) {
            return;
        }
        try {
            // The player is stored on the HotSpot so its stopAudio can stop and close it; any
            // failure here is printed and not rethrown.
            hotSpot.audioPlayer = Manager.createPlayer(sound.getInputStream(), sound.getMimeType());
            hotSpot.audioPlayer.addPlayerListener(this);
            hotSpot.audioPlayer.realize();
            hotSpot.audioPlayer.start();

        } catch (Exception e) {
            System.out.println("Hs audio ex:: "+e.toString() + " " + sound);
            e.printStackTrace();
        }
    }

    public void stop() {
        hotSpot.stopAudio();
    }

    public void playerUpdate(Player player, String event, Object eventData) {
        System.out.println("playerUpdate with event "+event);
        // At end of media the item is marked finished and the player released before the group
        // checks whether all its items are done.
        if (event == PlayerListener.END_OF_MEDIA) {
            finished = true;
            hotSpot.stopAudio();
            group.itemFinished();
        }
    }
}
