// GL-thread stand-in: Robolectric never runs GLSurfaceView's frames, so this does what that thread
// does once the surface is ready (setGL20, onSurfaceChanged, then onDrawFrame per frame, each frame
// 1/60 s of game time). It also feeds touches and keys to the game view and reports what the app
// does: screens, actors coming and going, sounds, music, opened links and the exit.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvirix.babyphone.AndroidLauncher;
import com.zenvirix.babyphone.BabyPhone;
import com.zenvirix.babyphone.screens.PlayScreenNumber;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;

public class Host {
    public static final float FRAME = 1 / 60f;
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static volatile Consumer<String> printer;
    private static Map<Long, String> assets;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    public final BabyPhone game;
    /** When set, frames are paced at 60 a second of real time, as on a phone. */
    public boolean realTime;
    private final GL10 gl10 = StubGL.gl10();
    private final Field lastFrameTime;
    private long nextFrame;
    private Screen screen;
    private Map<Actor, String> shown = new IdentityHashMap<>();
    private boolean finished;
    private int printed;

    public static void event(String line) {
        events.add(line);
    }

    /** Launches AndroidLauncher as the phone does and runs the GL thread's start. */
    public static Host launch() throws Exception {
        events.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "5e0a1b2c3d4f6789");
        return new Host(Robolectric.buildActivity(AndroidLauncher.class).setup());
    }

    /** Launches and waits until the number phone takes touches (its opening bounce is over). */
    public static Host launchToNumberPhone() throws Exception {
        Host host = launch();
        if (!host.untilScreen(PlayScreenNumber.class)) throw new IllegalStateException("the number phone never opened");
        host.frames(0.5f);
        return host;
    }

    private Host(ActivityController<AndroidLauncher> controller) throws Exception {
        this.controller = controller;
        activity = controller.get();
        graphics = (AndroidGraphics) Gdx.graphics;
        game = (BabyPhone) activity.getApplicationListener();
        lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
        lastFrameTime.setAccessible(true);
        graphics.setGL20(StubGL.gl20());
        graphics.onSurfaceChanged(gl10, activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        event("launch world=" + (int) game.cameraWidth + "x" + (int) game.cameraHeight + " scaleX=" + game.scaleX
                + " scaleY=" + game.scaleY + " scale=" + game.scale + " id="
                + Gdx.app.getPreferences("settings").getString("id", null));
        observe();
    }

    /** The asset whose data starts at this offset of the resource APK. */
    static synchronized String assetAt(long offset) {
        if (assets == null) {
            assets = new HashMap<>();
            AssetManager manager = RuntimeEnvironment.getApplication().getAssets();
            for (String dir : new String[] {"music", "sound", "sound/animals"}) {
                try {
                    for (String name : manager.list(dir)) {
                        if (!name.contains(".")) continue;
                        try (AssetFileDescriptor fd = manager.openFd(dir + "/" + name)) {
                            assets.put(fd.getStartOffset(), dir + "/" + name);
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return assets.get(offset);
    }

    /** One frame of 1/60 s. */
    public void frame() {
        try {
            long now = System.nanoTime();
            if (realTime && nextFrame > now) Thread.sleep((nextFrame - now) / 1000000);
            nextFrame = Math.max(now, nextFrame) + (long) (FRAME * 1e9);
            // On a real GL thread the frame delta is the wall time since the last frame.
            // Backdating lastFrameTime by FRAME makes AndroidGraphics measure exactly 1/60 s,
            // however long the test took between frames.
            lastFrameTime.setLong(graphics, System.nanoTime() - (long) (FRAME * 1e9));
        } catch (InterruptedException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(gl10);
        // Under Robolectric the main looper runs only when idled, whereas a phone's main thread
        // runs on its own. Each frame therefore drains it so that work posted during the frame
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        observe();
    }

    public void frames(float seconds) {
        for (int i = 0; i < Math.round(seconds * 60); i++) frame();
    }

    /** Frames until the condition holds, giving up once both this much game and real time have passed. */
    public boolean until(BooleanSupplier condition, float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i >= seconds * 60 && System.nanoTime() > end) return false;
            frame();
        }
        return true;
    }

    public boolean untilScreen(Class<?> type) {
        return until(() -> type.isInstance(game.getScreen()), 60);
    }

    /** Pauses the activity and waits until the framework's own GL thread has run the game's pause. */
    public void pause() {
        controller.pause();
        // queued events run in order, so this one runs once the pause's frame is over
        CountDownLatch done = new CountDownLatch(1);
        ((GLSurfaceView) graphics.getView()).queueEvent(done::countDown);
        try {
            if (!done.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("the GL thread never paused");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        observe();
    }

    /** A touch event at world point (x, y), world origin bottom left, then a frame. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Android reports touches in pixels from the top left, so the world point is scaled to the
        // view's size and y is flipped.
        MotionEvent event = MotionEvent.obtain(now, now, action, x * graphics.getWidth() / game.cameraWidth,
                graphics.getHeight() - y * graphics.getHeight() / game.cameraHeight, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /** Reports what changed since the last look and prints what is new. */
    public void observe() {
        if (game.getScreen() != screen) {
            screen = game.getScreen();
            event("screen " + screen.getClass().getSimpleName());
        }
        Map<Actor, String> now = new IdentityHashMap<>();
        List<Actor> order = new ArrayList<>();
        collect(game.stage.getRoot(), now, order);
        for (Actor actor : shown.keySet()) {
            String was = shown.get(actor), is = now.get(actor);
            if (is == null || !(actor instanceof Label) && !is.equals(was)) event("gone " + was);
        }
        for (Actor actor : order) {
            String was = shown.get(actor), is = now.get(actor);
            if (was == null || !(actor instanceof Label) && !is.equals(was)) event("shown " + is);
            else if (!is.equals(was)) event("label " + ((Label) actor).getText());
        }
        shown = now;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) event("opened " + intent.getDataString());
        if (activity.isFinishing() && !finished) {
            finished = true;
            event("exit");
        }
        while (printer != null && printed < events.size()) printer.accept(events.get(printed++));
    }

    private static void collect(Group group, Map<Actor, String> into, List<Actor> order) {
        for (Actor actor : group.getChildren()) {
            String name = describe(actor);
            if (name != null) {
                into.put(actor, name);
                order.add(actor);
            }
            if (actor instanceof Group) collect((Group) actor, into, order);
        }
    }

    /**
     * Labels with their text, the game's own actors, buttons by their picture's name, effect images
     * and pictures made at run time.
     */
    private static String describe(Actor actor) {
        if (actor instanceof Label) return "Label " + ((Label) actor).getText();
        if (actor.getClass().getName().startsWith("com.zenvirix.babyphone.")) return actor.getClass().getSimpleName();
        if (actor instanceof Button) {
            Drawable up = actor instanceof ImageButton ? ((ImageButton) actor).getStyle().imageUp
                    : ((Button) actor).getStyle().up;
            TextureRegion region = up instanceof TextureRegionDrawable ? ((TextureRegionDrawable) up).getRegion() : null;
            return region instanceof TextureAtlas.AtlasRegion ? "Button " + ((TextureAtlas.AtlasRegion) region).name : null;
        }
        if (!(actor instanceof Image) || !(((Image) actor).getDrawable() instanceof TextureRegionDrawable)) return null;
        Texture texture = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture();
        if (!(texture.getTextureData() instanceof FileTextureData)) {
            return "Image " + texture.getWidth() + "x" + texture.getHeight();
        }
        String path = ((FileTextureData) texture.getTextureData()).getFileHandle().path();
        return path.startsWith("effects/") || path.startsWith("animation/") || path.startsWith("moreapp/icon")
                ? "Image " + path : null;
    }
}
