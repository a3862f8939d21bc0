// Device stand-in for the sound chip: under Robolectric every SoundPool sound gets id 0, so this
// shadow hands out its own ids, maps each one back to its asset path and reports every play.
package phone;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.HashMap;
import java.util.Map;

@Implements(SoundPool.class)
public class PhoneSoundPool extends ShadowSoundPool {
    private final Map<Integer, String> paths = new HashMap<>();

    @Implementation
    protected int load(AssetFileDescriptor descriptor, int priority) {
        int id = paths.size() + 1;
        paths.put(id, Host.assetAt(descriptor.getStartOffset()));
        return id;
    }

    @Implementation
    protected int _play(int soundID, float left, float right, int priority, int loop, float rate) {
        Host.event("sound " + paths.get(soundID));
        return soundID;
    }

    @Implementation
    protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId) {
        return _play(soundID, left, right, priority, loop, rate);
    }
}
