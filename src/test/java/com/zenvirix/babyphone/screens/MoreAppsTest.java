package com.zenvirix.babyphone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import moreapps.MoreAppsServer;
import phone.Host;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    static final float[] MENU = {92, 1204}, BACK = {90, 1199}, LEFT_BUTTON = {180, 640}, RIGHT_BUTTON = {529, 635};
    MoreAppsServer server;
    Host host;

    @Before
    public void openNumberPhone() throws Exception {
        server = MoreAppsServer.start();
        host = Host.launchToNumberPhone();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    MoreAppScreen openMoreApps() {
        host.tap(MENU[0], MENU[1]);
        assertTrue(host.game.getScreen() instanceof MoreAppScreen);
        return (MoreAppScreen) host.game.getScreen();
    }

    boolean waitFor(java.util.function.BooleanSupplier condition) {
        return host.until(condition, 10);
    }

    /**
     * A logo counts as loaded once its texture is no longer texture 3 of addSourceGame, the
     * picture the test expects before the download lands.
     */
    boolean logoSwapped(Image logo) {
        return ((TextureRegionDrawable) logo.getDrawable()).getRegion().getTexture() != host.game.addSourceGame.getTexture(3);
    }

    @Test
    public void menuShowsEveryAppOfTheServerWithItsLogo() {
        MoreAppScreen screen = openMoreApps();
        assertTrue(waitFor(() -> screen.savelogo.size() == 5
                && screen.savelogo.stream().allMatch(this::logoSwapped)));
        List<String> names = new ArrayList<>();
        for (Image logo : screen.savelogo) {
            // Each logo sits in a group whose second child is the app's name label.
            names.add(((Label) logo.getParent().getChildren().get(1)).getText().toString());
        }
        assertEquals(List.of("Baby Piano", "Kids Drawing", "Animal Sounds", "Color Bubbles", "Counting Fun"), names);
        // A null parent means the try-again button is off the stage.
        assertNull(screen.tryBtn.getParent());
    }

    @Test
    public void tapOnAnAppOpensItsStorePage() {
        MoreAppScreen screen = openMoreApps();
        assertTrue(waitFor(() -> screen.savelogo.size() == 5));
        // Taps the fourth logo at (65, 65) of its own coordinates, taken as its middle.
        Vector2 middle = screen.savelogo.get(3).localToStageCoordinates(new Vector2(65, 65));
        Host.events.clear();
        host.tap(middle.x, middle.y);
        assertEquals(List.of("opened https://play.google.com/store/apps/details?id=com.zenvirix.colorbubbles"),
                Host.events.stream().filter(event -> event.startsWith("opened")).toList());
    }

    @Test
    public void badAnswerShowsTryAgainWhichAsksAgain() {
        // A list with no apps must bring up try-again. answerWith(null) restores the catalogue's
        // list, so tapping try-again must then load all five apps.
        server.answerWith("{\"list\": []}");
        MoreAppScreen screen = openMoreApps();
        assertTrue(waitFor(() -> screen.tryBtn.getParent() != null));
        server.answerWith(null);
        host.tap(360, 640);
        assertTrue(waitFor(() -> screen.savelogo.size() == 5));
        host.frame();
        assertNull(screen.tryBtn.getParent());
    }

    @Test
    public void serverErrorShowsTryAgain() {
        server.failWith(503);
        MoreAppScreen screen = openMoreApps();
        assertTrue(waitFor(() -> screen.tryBtn.getParent() != null));
    }

    @Test
    public void failedRequestShowsTryAgain() {
        MoreAppScreen first = openMoreApps();
        assertTrue(waitFor(() -> first.savelogo.size() == 5));
        host.tap(BACK[0], BACK[1]);
        assertTrue(host.untilScreen(PlayScreenNumber.class));
        host.frames(1);
        // The server stops only after the first screen has loaded and closed, so only the second
        // opening's request finds nothing listening.
        server.stop();
        MoreAppScreen screen = openMoreApps();
        assertTrue(waitFor(() -> screen.tryBtn.getParent() != null));
    }

    @Test
    public void backButtonReturnsToThePhoneTheUserCameFrom() {
        // Each row holds the button that reaches the phone from the one before (null for the
        // number phone, already open) and that phone's class. LEFT from the number phone gives the
        // music phone, and RIGHT from the music phone gives the animal phone.
        Object[][] phones = {{null, PlayScreenNumber.class}, {LEFT_BUTTON, PlayScreenMusic.class},
                {RIGHT_BUTTON, PlayScreenAnimal.class}};
        for (Object[] phone : phones) {
            if (phone[0] != null) {
                host.tap(((float[]) phone[0])[0], ((float[]) phone[0])[1]);
                assertTrue(host.untilScreen((Class<?>) phone[1]));
                host.frames(1);
            }
            openMoreApps();
            host.tap(BACK[0], BACK[1]);
            assertTrue(host.untilScreen((Class<?>) phone[1]));
            host.frames(1);
        }
        // Opened from the animal phone, the system back key must end on the number phone after the
        // single frame that back() runs.
        openMoreApps();
        host.back();
        assertTrue(host.game.getScreen() instanceof PlayScreenNumber);
    }
}
