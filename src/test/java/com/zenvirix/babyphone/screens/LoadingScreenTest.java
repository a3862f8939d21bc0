/*
 * Checks the first loading screen on a real launch. On each frame its label and bar must follow
 * the asset manager's progress. Once the number phone opens, no loadingscreen/ texture may remain
 * and the music the screen loaded must be unloaded.
 */
package com.zenvirix.babyphone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import phone.Host;

@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {
    @Test
    public void barAndLabelFollowTheQueueUntilTheNumberPhoneOpens() throws Exception {
        Host host = Host.launch();
        LoadingScreen loading = (LoadingScreen) host.game.getScreen();
        // The progress before each frame, and how many frames showed it
        float[] progress = {0};
        int[] checked = {0};
        assertTrue(host.until(() -> {
            if (host.game.getScreen() != loading) return true;
            // The label and bar are compared with the progress read one frame earlier, and only
            // once it passes 0.2. For example, 0.5 must show "50%" and a bar percent of (int) 62.5
            // = 62.
            if (progress[0] > 0.2f) {
                assertEquals((int) (progress[0] * 100) + "%", loading.label.getText().toString());
                assertEquals((int) (progress[0] * 125), loading.proBar.percent);
                checked[0]++;
            }
            progress[0] = loading.addSourceGame.manager.getProgress();
            return false;
        }, 60));
        // More than ten checked frames proves the comparison ran across the loading, not on a
        // single frame.
        assertTrue(checked[0] > 10);
        assertTrue(host.game.getScreen() instanceof PlayScreenNumber);
        assertTrue(loading.addSourceGame.manager.isLoaded("sound/9_en.mp3"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadingScreenFreesWhatItMadeOnceTheNumberPhoneOpens() throws Exception {
        Host host = Host.launch();
        LoadingScreen loading = (LoadingScreen) host.game.getScreen();
        assertTrue(host.untilScreen(PlayScreenNumber.class));
        // Texture keeps its managed textures per application in a private static map, so reading
        // it by reflection lists every live texture of this app.
        Field managed = Texture.class.getDeclaredField("managedTextures");
        managed.setAccessible(true);
        List<String> left = new ArrayList<>();
        for (Texture texture : ((Map<Application, Array<Texture>>) managed.get(null)).get(Gdx.app)) {
            if (texture.getTextureData() instanceof FileTextureData) {
                String path = ((FileTextureData) texture.getTextureData()).getFileHandle().path();
                if (path.startsWith("loadingscreen/")) left.add(path);
            }
        }
        assertEquals(List.of(), left);
        assertFalse(loading.assetManager.isLoaded("music/recording.mp3"));
    }
}
