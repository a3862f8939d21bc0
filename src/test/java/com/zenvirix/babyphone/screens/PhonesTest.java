/*
 * Exercises the three phones through Host: key sounds and effects, a held key hiding its digit,
 * the call key's ringtones, stamps left by drags, switching phones without leaking textures, and
 * songs restarting on resume. Each test starts on the number phone. open() taps a switch button
 * and waits for the named screen. Results are read from Host's event log and from the screens' own
 * fields.
 */
package com.zenvirix.babyphone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import phone.Host;
import phone.StubGL;

@RunWith(RobolectricTestRunner.class)
public class PhonesTest {
    // World points of the controls; each phone's keys share the number phone's grid.
    static final float[] KEY1 = {176, 484}, KEY5 = {355, 329}, KEY9 = {529, 172};
    static final float[] CALL = {350, 625}, LEFT_BUTTON = {180, 640}, RIGHT_BUTTON = {529, 635};
    Host host;

    @Before
    public void openNumberPhone() throws Exception {
        host = Host.launchToNumberPhone();
    }

    void open(float[] button, Class<?> phone) {
        host.tap(button[0], button[1]);
        assertTrue(host.untilScreen(phone));
        host.frames(1);
    }

    List<String> eventsStarting(String prefix) {
        List<String> found = new ArrayList<>();
        // Copying takes a snapshot under the synchronized list's lock, so an event added from
        // another thread can't break this loop.
        for (String event : new ArrayList<>(Host.events)) if (event.startsWith(prefix)) found.add(event);
        return found;
    }

    /** A 100-unit drag, then the finger rests 0.2 s before it lifts. */
    void dragAndHold() {
        Host.events.clear();
        host.touch(MotionEvent.ACTION_DOWN, 200, 1000);
        host.touch(MotionEvent.ACTION_MOVE, 300, 1000);
        host.frames(0.2f);
        host.touch(MotionEvent.ACTION_UP, 300, 1000);
    }

    @Test
    public void numberKeysPlayTheirWordAndShowTheirDigit() {
        // The song's start is awaited before the log is cleared, so only the key events remain to
        // be counted.
        assertTrue(host.until(() -> Host.events.contains("music music/num_song.mp3 started"), 10));
        Host.events.clear();
        for (float[] key : new float[][] {KEY1, KEY5, KEY9}) host.tap(key[0], key[1]);
        assertEquals(List.of("sound sound/1_en.mp3", "sound sound/5_en.mp3", "sound sound/9_en.mp3"),
                eventsStarting("sound"));
        assertEquals(3, eventsStarting("shown Number").size());
    }

    @Test
    public void heldKeyHidesItsDigitUntilReleaseOrSlideOff() {
        PlayScreenNumber phone = (PlayScreenNumber) host.game.getScreen();
        // While a key is held its digit is off the stage, and on release the digit is back in
        // bodygroup. Sliding 150 units down off key 5 also puts it back. Index 0 is key 1 and
        // index 4 is key 5, and each key must sound once.
        host.touch(MotionEvent.ACTION_DOWN, KEY1[0], KEY1[1]);
        assertNull(phone.buttonArrayList.get(0).getParent());
        host.touch(MotionEvent.ACTION_UP, KEY1[0], KEY1[1]);
        assertSame(phone.bodygroup, phone.buttonArrayList.get(0).getParent());

        host.touch(MotionEvent.ACTION_DOWN, KEY5[0], KEY5[1]);
        assertNull(phone.buttonArrayList.get(4).getParent());
        host.touch(MotionEvent.ACTION_MOVE, KEY5[0], KEY5[1] - 150);
        assertSame(phone.bodygroup, phone.buttonArrayList.get(4).getParent());
        host.touch(MotionEvent.ACTION_UP, KEY5[0], KEY5[1] - 150);
        assertEquals(List.of("sound sound/1_en.mp3", "sound sound/5_en.mp3"), eventsStarting("sound"));
    }

    @Test
    public void callKeyRingsARingtoneOnceOneHasLoaded() {
        // Once one ringtone has loaded, the press alone must play one file from 1.mp3 to 43.mp3
        // and take one child off bodygroup. The release restores that child, and rung_group is
        // left animating.
        assertTrue(host.until(() -> host.game.ringtones.size() > 0, 10));
        PlayScreenNumber phone = (PlayScreenNumber) host.game.getScreen();
        int children = phone.bodygroup.getChildren().size;
        host.touch(MotionEvent.ACTION_DOWN, CALL[0], CALL[1]);
        assertEquals(1, eventsStarting("sound").size());
        assertTrue(eventsStarting("sound").get(0).matches("sound sound/([1-9]|[1-3][0-9]|4[0-3])\\.mp3"));
        assertEquals(children - 1, phone.bodygroup.getChildren().size);
        host.touch(MotionEvent.ACTION_UP, CALL[0], CALL[1]);
        assertEquals(children, phone.bodygroup.getChildren().size);
        assertTrue(phone.rung_group.hasActions());
    }

    @Test
    public void callKeyIsSilentWhileNoRingtoneHasLoaded() {
        // nextRingtone is set to 44, the value it reaches once all 43 ringtones are in (see the
        // next test). With the list empty the key must stay silent, while rung_group still starts
        // its actions.
        host.game.ringtones.clear();
        host.game.nextRingtone = 44;
        host.tap(CALL[0], CALL[1]);
        assertTrue(eventsStarting("sound").isEmpty());
        assertTrue(((PlayScreenNumber) host.game.getScreen()).rung_group.hasActions());
    }

    @Test
    public void everyRingtoneReachesTheCallKeyWhileOnTheOtherPhones() {
        open(RIGHT_BUTTON, PlayScreenAnimal.class);
        open(RIGHT_BUTTON, PlayScreenMusic.class);
        // Ringtones keep loading while the animal and music phones are open. At 44 the list must
        // hold 43 distinct files.
        assertTrue(host.until(() -> host.game.nextRingtone == 44, 30));
        assertEquals(43, host.game.ringtones.size());
        assertEquals(43, new java.util.HashSet<>(host.game.ringtones).size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dragStampsTurnTheWayOfTheDragOnADenserScreen() {
        // A pixel is 2/3 of a world unit here, so these drags are just over 40 and 20 units long
        Object[][] phones = {{PlayScreenAnimal.class, 240.67f, 1}, {PlayScreenMusic.class, 220.67f, 2}};
        // Each row gives the phone, the x the finger is dragged to from 200, and the index in
        // geteffectbuble of the stamp that phone leaves. The newest such stamp must be turned -90
        // degrees.
        for (Object[] phone : phones) {
            open(RIGHT_BUTTON, (Class<?>) phone[0]);
            Group main = phone[0] == PlayScreenAnimal.class ? ((PlayScreenAnimal) host.game.getScreen()).maingroup
                    : ((PlayScreenMusic) host.game.getScreen()).maingroup;
            host.touch(MotionEvent.ACTION_DOWN, 200, 1000);
            host.touch(MotionEvent.ACTION_MOVE, (Float) phone[1], 1000);
            host.touch(MotionEvent.ACTION_UP, (Float) phone[1], 1000);
            Texture stamp = host.game.addSourceGame.geteffectbuble().get((Integer) phone[2]);
            Actor last = null;
            // Actors added to a group go to the end of its children, so the last match is the
            // stamp this drag left.
            for (Actor actor : main.getChildren()) {
                if (actor instanceof Image && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion()
                        .getTexture() == stamp) last = actor;
            }
            assertEquals(-90, last.getRotation(), 0.1);
        }
    }

    @Test
    public void musicPhoneKeysPlayNotesAndDragsLeaveStars() {
        open(LEFT_BUTTON, PlayScreenMusic.class);
        assertTrue(host.until(() -> Host.events.contains("music music/node_song.mp3 started"), 10));
        host.tap(KEY5[0], KEY5[1]);
        host.frames(0.5f);
        // Key 5 on the music phone must sound x5.mp3 and show one Note. The drag must then leave
        // two star stamps and at least twelve star effect images.
        assertEquals(List.of("sound sound/x5.mp3"), eventsStarting("sound"));
        assertEquals(1, eventsStarting("shown Note").size());
        dragAndHold();
        assertEquals(2, eventsStarting("shown Image animation/star.png").size());
        assertTrue(eventsStarting("shown Image effects/star").size() >= 12);
    }

    @Test
    public void animalPhoneKeysPlayAnimalsWithLightsAndDragsLeaveFootprints() {
        open(RIGHT_BUTTON, PlayScreenAnimal.class);
        assertTrue(host.until(() -> Host.events.contains("music music/animal.mp3 started"), 10));
        host.tap(KEY9[0], KEY9[1]);
        host.frame();
        // Key 9 on the animal phone must sound animals/a9.mp3 with one Animal and one Light. The
        // drag must leave one cat footprint and at least twelve star effects.
        assertEquals(List.of("sound sound/animals/a9.mp3"), eventsStarting("sound"));
        assertEquals(1, eventsStarting("shown Animal").size());
        assertEquals(1, eventsStarting("shown Light").size());
        dragAndHold();
        assertEquals(1, eventsStarting("shown Image animation/foot_cat.png").size());
        assertTrue(eventsStarting("shown Image effects/star").size() >= 12);
    }

    @Test
    public void phoneButtonsSwitchPhonesThroughTheLoadingOverlay() {
        // The route runs number, animal, music, number, animal, number, music. It tries each
        // button from all three phones except RIGHT from the music phone.
        open(RIGHT_BUTTON, PlayScreenAnimal.class);
        open(RIGHT_BUTTON, PlayScreenMusic.class);
        open(LEFT_BUTTON, PlayScreenNumber.class);
        open(RIGHT_BUTTON, PlayScreenAnimal.class);
        open(LEFT_BUTTON, PlayScreenNumber.class);
        open(LEFT_BUTTON, PlayScreenMusic.class);
    }

    @Test
    public void switchingPhonesLeavesNoTexturesBehind() {
        int[] textures = new int[2];
        // Each round ends on the number phone. The second round must end with as many live stub
        // textures as the first, so a full round of switches leaves nothing behind.
        for (int round = 0; round < 2; round++) {
            open(RIGHT_BUTTON, PlayScreenAnimal.class);
            open(RIGHT_BUTTON, PlayScreenMusic.class);
            open(LEFT_BUTTON, PlayScreenNumber.class);
            textures[round] = StubGL.textures.size();
        }
        assertEquals(textures[0], textures[1]);
    }

    @Test
    public void loadingOverlayDimsTheScreenAndOpensThePhoneOfItsType() {
        Class<?>[] phones = {PlayScreenAnimal.class, PlayScreenNumber.class, PlayScreenMusic.class};
        // Types 1, 2 and 3 open the animal, number and music phones. While the overlay shows, its
        // maingroup must hang on the stage root, and it must be gone once the phone opens.
        for (int type = 1; type <= 3; type++) {
            LoadingAssetsScreen overlay = new LoadingAssetsScreen(host.game, type);
            host.game.setScreen(overlay);
            assertSame(host.game.stage.getRoot(), overlay.maingroup.getParent());
            assertTrue(host.untilScreen(phones[type - 1]));
            assertNull(overlay.maingroup.getParent());
        }
        assertTrue(host.game.addSourceGame.manager.isLoaded("sound/animals/a9.mp3"));
        assertTrue(host.game.addSourceGame.manager.isLoaded("sound/x9.mp3"));
    }

    @Test
    public void songsPlayAgainOnResume() {
        open(LEFT_BUTTON, PlayScreenMusic.class);
        assertTrue(host.until(() -> Host.events.contains("music music/node_song.mp3 started"), 10));
        host.pause();
        assertTrue(Host.events.contains("music music/node_song.mp3 paused"));
        Host.events.clear();
        host.controller.resume();
        host.frame();
        assertTrue(host.until(() -> Host.events.contains("music music/node_song.mp3 started"), 10));
    }
}
