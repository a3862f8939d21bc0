/*
 * Checks the exit dialog and the interstitial ad. Cancel must close the dialog with no textures
 * left over and the keys still working, while OK and back act as their tests are named. A ready
 * interstitial must show over the loading overlay before each chosen phone opens.
 */
package com.zenvirix.babyphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvirix.babyphone.actors.Admedium;
import com.zenvirix.babyphone.screens.LoadingAssetsScreen;
import com.zenvirix.babyphone.screens.PlayScreenAnimal;
import com.zenvirix.babyphone.screens.PlayScreenMusic;
import com.zenvirix.babyphone.screens.PlayScreenNumber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import phone.Host;
import phone.StubGL;

@RunWith(RobolectricTestRunner.class)
public class ExitAndAdsTest {
    static final float[] EXIT = {626, 1204}, OK = {221, 344}, CANCEL = {490, 344}, KEY1 = {176, 484};
    static final float[] LEFT_BUTTON = {180, 640}, RIGHT_BUTTON = {529, 635};
    Host host;

    @Before
    public void openNumberPhone() throws Exception {
        host = Host.launchToNumberPhone();
        Host.events.clear();
    }

    /**
     * Counts Admedium actors shown minus those gone since setUp, so 1 means one dialog is up now
     * and 0 means it has been removed.
     */
    long dialogs() {
        return Host.events.stream().filter(event -> event.equals("shown Admedium")).count()
                - Host.events.stream().filter(event -> event.equals("gone Admedium")).count();
    }

    @Test
    public void cancelClosesTheExitDialogAndTheGameGoesOn() {
        // Texture count before the dialog opens; cancelling must bring the count back to this.
        int textures = StubGL.textures.size();
        host.tap(EXIT[0], EXIT[1]);
        assertEquals(1, dialogs());
        host.tap(CANCEL[0], CANCEL[1]);
        assertEquals(0, dialogs());
        assertEquals(textures, StubGL.textures.size());
        host.tap(KEY1[0], KEY1[1]);
        assertTrue(Host.events.contains("sound sound/1_en.mp3"));
        assertFalse(host.activity.isFinishing());
    }

    @Test
    public void okOnTheExitDialogEndsTheApp() {
        host.tap(EXIT[0], EXIT[1]);
        host.tap(OK[0], OK[1]);
        host.frame();
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void backOnAPhoneShowsTheExitDialog() {
        host.back();
        assertEquals(1, dialogs());
        // peek gives the root's last child, which scene2d draws last, so the dialog must be the
        // topmost actor.
        assertTrue(host.game.stage.getRoot().getChildren().peek() instanceof Admedium);
    }

    @Test
    public void loadedInterstitialShowsBeforeTheChosenPhoneOpens() {
        Object[][] switches = {{RIGHT_BUTTON, PlayScreenAnimal.class}, {RIGHT_BUTTON, PlayScreenMusic.class},
                {LEFT_BUTTON, PlayScreenNumber.class}};
        for (Object[] change : switches) {
            // A zero last-show time with check set makes checkInterstitalLoaded answer true (see
            // the five-minute test), so each switch should bring up an ad.
            host.activity.interstitial_TimeLastShow = 0;
            host.activity.check = true;
            host.tap(((float[]) change[0])[0], ((float[]) change[0])[1]);
            // The ad must appear within 10 s of frames, and a frame later the loading overlay must
            // still be the screen while the ad shows.
            host.until(() -> Host.events.contains("shown DisplayAd"), 10);
            host.frames(1);
            assertTrue(host.game.getScreen() instanceof LoadingAssetsScreen);
            host.activity.check = false;
            host.frame();
            assertTrue(((Class<?>) change[1]).isInstance(host.game.getScreen()));
            assertEquals(List.of("shown DisplayAd", "gone DisplayAd"),
                    Host.events.stream().filter(event -> event.endsWith(" DisplayAd")).toList());
            Host.events.clear();
            host.frames(1);
        }
    }

    @Test
    public void interstitialCountsAsLoadedAtMostOnceInFiveMinutes() {
        AndroidLauncher launcher = host.activity;
        // With check false the answer is false. With check true there is one true, and the false
        // straight after shows that a true answer starts the wait itself. A last show 299 s ago
        // still blocks and one 301 s ago passes, so the gap is 300 s.
        assertFalse(launcher.checkInterstitalLoaded());
        launcher.check = true;
        assertTrue(launcher.checkInterstitalLoaded());
        assertFalse(launcher.checkInterstitalLoaded());
        launcher.interstitial_TimeLastShow = System.currentTimeMillis() - 299000;
        assertFalse(launcher.checkInterstitalLoaded());
        launcher.interstitial_TimeLastShow = System.currentTimeMillis() - 301000;
        assertTrue(launcher.checkInterstitalLoaded());
    }
}
