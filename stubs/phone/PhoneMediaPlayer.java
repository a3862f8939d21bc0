// Device stand-in for the music player: Robolectric's MediaPlayer with each player tied to its
// asset path, reporting when a song starts, pauses or stops.
package phone;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

@Implements(MediaPlayer.class)
public class PhoneMediaPlayer extends ShadowMediaPlayer {
    private String path;

    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        path = Host.assetAt(offset);
        super.setDataSource(fd, offset, length);
    }

    @Implementation
    protected void start() {
        super.start();
        Host.event("music " + path + " started");
    }

    @Implementation
    protected void _pause() {
        super._pause();
        Host.event("music " + path + " paused");
    }

    @Implementation
    protected void _stop() {
        super._stop();
        Host.event("music " + path + " stopped");
    }
}
