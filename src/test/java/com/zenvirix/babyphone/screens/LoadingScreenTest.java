package com.zenvirix.babyphone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Host;

@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {
    @Test
    public void barAndLabelFollowTheQueueUntilTheNumberPhoneOpens() throws Exception {
        Host host = Host.launch();
        LoadingScreen loading = (LoadingScreen) host.game.getScreen();
        int checked = 0;
        for (int frame = 0; frame < 3600 && host.game.getScreen() == loading; frame++) {
            float progress = loading.addSourceGame.manager.getProgress();
            host.frame();
            if (progress > 0.2f && host.game.getScreen() == loading) {
                assertEquals((int) (progress * 100) + "%", loading.label.getText().toString());
                assertEquals((int) (progress * 125), loading.proBar.percent);
                checked++;
            }
        }
        assertTrue(checked > 10);
        assertTrue(host.game.getScreen() instanceof PlayScreenNumber);
        assertTrue(loading.addSourceGame.manager.isLoaded("sound/9_en.mp3"));
    }
}
