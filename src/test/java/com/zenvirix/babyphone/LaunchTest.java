/*
 * Launches through Host and checks start-up. The loading screen must give way to the number phone,
 * the world must be sized from the display, the settings preference must store the ANDROID_ID, and
 * the recording music must start.
 */
package com.zenvirix.babyphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.badlogic.gdx.Gdx;
import com.zenvirix.babyphone.screens.LoadingScreen;
import com.zenvirix.babyphone.screens.PlayScreenNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.Host;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchShowsTheLoadingScreenThenTheNumberPhone() throws Exception {
        Host host = Host.launch();
        assertTrue(host.game.getScreen() instanceof LoadingScreen);
        assertTrue(host.untilScreen(PlayScreenNumber.class));
        assertEquals(720, host.game.cameraWidth, 0);
        assertEquals(1280, host.game.cameraHeight, 0);
        assertEquals(1, host.game.scale, 0);
        String id = Settings.Secure.getString(host.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(id, Gdx.app.getPreferences("settings").getString("id"));
        assertTrue(Host.events.contains("music music/recording.mp3 started"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void worldIs720WideWithTheScreensAspect() throws Exception {
        Host host = Host.launch();
        // 360 x 780 dp at xxhdpi (3x) is 1080 x 2340 px. Keeping the width at 720 gives a height
        // of 2340 x 720 / 1080 = 1560, and scaleY = 1560 / 1280 = 1.21875.
        assertEquals(720, host.game.cameraWidth, 0);
        assertEquals(1560, host.game.cameraHeight, 0);
        assertEquals(1, host.game.scaleX, 0);
        assertEquals(1.21875f, host.game.scaleY, 0);
        assertEquals(1, host.game.scale, 0);
    }
}
