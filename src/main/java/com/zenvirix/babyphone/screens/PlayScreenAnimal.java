/*
 * Builds and runs a toy-phone screen on the game's shared stage. The screen has a header with menu
 * and exit buttons, an LCD panel, nine animal keys, a call button and a music button. show()
 * builds the actor tree through createInterface() and queues background music and ringtones for
 * loading. render() polls the asset managers every frame: it starts the music once, plays the
 * sound of the last pressed key once loading is idle, and moves newly loaded ringtones into
 * game.ringtones. Key presses replace the Animal and Light shown on the LCD, and call presses play
 * a random ringtone and shake the phone. hide() frees the per-screen atlases and removes the tree
 * from the stage.
 */
package com.zenvirix.babyphone.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.babyphone.BabyPhone;
import com.zenvirix.babyphone.actors.Admedium;
import com.zenvirix.babyphone.actors.Animal;
import com.zenvirix.babyphone.actors.FootPrint;
import com.zenvirix.babyphone.actors.Light;
import com.zenvirix.babyphone.actors.RandomActorAnimal;
import com.zenvirix.babyphone.actors.TouchAnimal;
import com.zenvirix.babyphone.utils.AddAssets;

import java.util.ArrayList;
import java.util.Collections;

public class PlayScreenAnimal implements Screen {
    /**
     * Taken from game, so actors added here share the stage with other screens and must be removed
     * in hide().
     */
    private Stage stage;
    private Skin skin;
    TextureAtlas atlas;
    /** The atlases that the keys and their pictures load for this screen alone. */
    ArrayList<TextureAtlas> atlasArrayList = new ArrayList<>();
    BabyPhone game;
    /**
     * Images kept as fields because listeners later remove and re-add them.
     */
    private Image img_lcd,img_bg_lcd, img_phone, img_call_icon, img_bg,img_bg_head;
    private Texture bg, bg_head, phone, lcd;
    Button menuBtn, exitBtn, numBtn, callBtn, musicBtn;
    public Group maingroup,groupheader,bodygroup,grouplcd,rung_group;
    /**
     * Copied from game at construction, so later changes in game are not seen here.
     */
    public float cameraWidth, cameraHeight, scaleX, scaleY, scale;
    public ArrayList<Image> buttonArrayList = new ArrayList<>();
    public AddAssets addSourceGame;
    Sound sound;
    Music music;
    /**
     * Bottom-left corners of the nine keys, set in addbutton().
     */
    Vector2 v1, v2, v3, v4, v5, v6, v7, v8, v9;
    Admedium admedium;
    Animal animal;
    Light light;
    /**
     * Set when a key is pressed and cleared by render() after the matching sound starts.
     */
    boolean soundPending;
    /**
     * Stays true until render() first finds the manager idle, so the music starts only once.
     */
    boolean check = true;
    /**
     * Number 1 to 9 of the last pressed key, used to build the sound path in render().
     */
    int pressedKey;

    /**
     * Only copies shared values; the actor tree is built later in show().
     */
    public PlayScreenAnimal(BabyPhone game) {
        this.game = game;
        this.stage = game.stage;
        this.cameraWidth = game.cameraWidth;
        this.cameraHeight = game.cameraHeight;
        this.scaleX = game.scaleX;
        this.scaleY = game.scaleY;
        this.scale = game.scale;
        this.addSourceGame = game.addSourceGame;
    }

    /**
     * Builds the whole actor tree, and the order of additions sets the draw order. Groups are
     * first put in maingroup and later moved into rung_group, because addActor takes an actor out
     * of its old parent.
     */
    void createInterface() {
        // main group
        maingroup = new Group();
        maingroup.setSize(cameraWidth, cameraHeight);
        stage.addActor(maingroup);

        //body group
        bodygroup = new Group();
        // Scaling around the centre origin keeps the 720x1280 body centred. For example,
        // cameraWidth 1080 gives x = 540 - 360 = 180 at any scale.
        bodygroup.setScale(scale);
        bodygroup.setSize(720, 1280);
        bodygroup.setOrigin(bodygroup.getWidth() / 2, bodygroup.getHeight() / 2);
        bodygroup.setPosition(cameraWidth / 2 - bodygroup.getWidth() / 2, cameraHeight / 2 - bodygroup.getHeight() / 2);

        //group lcd
        grouplcd = new Group();
        grouplcd.setScale(scale);
        grouplcd.setSize(720, 1280);
        grouplcd.setOrigin(grouplcd.getWidth() / 2, grouplcd.getHeight() / 2);
        grouplcd.setPosition(cameraWidth / 2 - grouplcd.getWidth() / 2, cameraHeight / 2 - grouplcd.getHeight() / 2);

        //groupheader
        groupheader = new Group();
        groupheader.setScale(scaleX, scale);
        groupheader.setSize(720, 141);
        // The origin is at the top centre and the group sits at cameraHeight - 141, so scaling
        // keeps the header pinned to the top edge.
        groupheader.setOrigin(groupheader.getWidth() / 2, groupheader.getHeight());
        groupheader.setPosition(0, cameraHeight - 141);
        groupheader.setTransform(true);

        //background
        bg = addSourceGame.getTexturePlayAnimal(1);
        img_bg = new Image(bg);
        maingroup.addActor(img_bg);

        //backgrount head
        bg_head = addSourceGame.getTexturePlayAnimal(3);
        img_bg_head = new Image(bg_head);
        groupheader.addActor(img_bg_head);
        img_bg_head.setPosition(0, 141 - img_bg_head.getHeight());

        //menu button
        skin = new Skin();
        atlas = addSourceGame.getTextureAtlas(1);
        skin.addRegions(atlas);
        menuBtn = new Button(skin.getDrawable("menu"), skin.getDrawable("menu2"), null);
        groupheader.addActor(menuBtn);
        menuBtn.setPosition(27, 0);
        // Button is a Table, which draws without a transform by default, so setScale would have no
        // visible effect without this.
        menuBtn.setTransform(true);
        menuBtn.setOrigin(menuBtn.getWidth() / 2, menuBtn.getHeight() / 2);
        // The header is scaled by scaleX horizontally, so dividing by scaleX cancels it. With
        // scaleX 1.5 and scale 1.2, the x scale is 1.5 * 0.56 = 0.84 and the y scale is 1.2 * 0.7
        // = 0.84, so the button is uniform.
        menuBtn.setScale(scale / scaleX * .7f, .7f);

        //exit button
        skin = new Skin();
        atlas = addSourceGame.getTextureAtlas(2);
        skin.addRegions(atlas);
        exitBtn = new Button(skin.getDrawable("delete"), skin.getDrawable("delete1"), null);
        groupheader.addActor(exitBtn);
        exitBtn.setPosition(561, 0);
        exitBtn.setTransform(true);
        exitBtn.setOrigin(exitBtn.getWidth() / 2, exitBtn.getHeight() / 2);
        exitBtn.setScale(scale / scaleX * .7f, .7f);

        //phone main
        phone = addSourceGame.getTexturePlayAnimal(2);
        img_phone = new Image(phone);
        bodygroup.addActor(img_phone);
        img_phone.setPosition(bodygroup.getWidth() / 2 - img_phone.getWidth() / 2, -20);

        // grouplcd is added before bodygroup so that the phone body draws over the LCD.
        maingroup.addActor(grouplcd);
        maingroup.addActor(bodygroup);
        // Runs after bodygroup holds img_phone, so the keys stack above the phone image.
        addbutton();

        //lcd
        lcd = addSourceGame.getTexturePlayNumber(5);
        img_bg_lcd = new Image(lcd);
        grouplcd.addActor(img_bg_lcd);
        img_bg_lcd.setPosition(107, 740);

        lcd = addSourceGame.getTexturePlayAnimal(4);
        img_lcd = new Image(lcd);
        grouplcd.addActor(img_lcd);
        img_lcd.setPosition(108, 740);

        //number button
        skin = new Skin();
        atlas = addSourceGame.getTextureAtlas(6);
        skin.addRegions(atlas);
        numBtn = new Button(skin.getDrawable("btn_num"), skin.getDrawable("btn_num1"), null);
        bodygroup.addActor(numBtn);
        numBtn.setPosition(115, 576);

        //call button
        skin = new Skin();
        atlas = addSourceGame.getTextureAtlas(7);
        skin.addRegions(atlas);
        callBtn = new Button(skin.getDrawable("call"), skin.getDrawable("call2"), null);
        bodygroup.addActor(callBtn);
        callBtn.setPosition(bodygroup.getWidth() / 2 - callBtn.getWidth() / 2, 565);

        //call icon
        lcd = addSourceGame.getTexturePlayNumber(9);
        img_call_icon = new Image(lcd);
        bodygroup.addActor(img_call_icon);
        img_call_icon.setPosition(bodygroup.getWidth() / 2 - img_call_icon.getWidth() / 2, 604);

        // Lets taps pass through the icon to callBtn underneath it.
        img_call_icon.setTouchable(Touchable.disabled);
        setOriginactor(img_call_icon);
        // One cycle is ten 0.1 s swings of ±10 degrees, a 0.1 s return to 0 and a 2 s pause, 3.1 s
        // in all, repeated until the actor drops its actions.
        RepeatAction action = Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(10, .1f), Actions.rotateTo(-10, .1f),
                Actions.rotateTo(10, .1f), Actions.rotateTo(-10, .1f), Actions.rotateTo(10, .1f), Actions.rotateTo(-10, .1f),
                Actions.rotateTo(10, .1f), Actions.rotateTo(-10, .1f), Actions.rotateTo(10, .1f), Actions.rotateTo(-10, .1f), Actions.rotateTo(0, .1f),
                Actions.delay(2)));
        img_call_icon.addAction(action);

        //music button
        skin = new Skin();
        atlas = addSourceGame.getTextureAtlas(8);
        skin.addRegions(atlas);
        musicBtn = new Button(skin.getDrawable("music22"), skin.getDrawable("music2"));
        musicBtn.setSize(149, 130);
        // The origin is at the left middle edge rather than the centre.
        musicBtn.setOrigin(0, musicBtn.getHeight() / 2);
        bodygroup.addActor(musicBtn);
        musicBtn.setPosition(455, 570);

        addlistener();

        // Added before rung_group, so footprints draw beneath the phone.
        FootPrint footPrint = new FootPrint(this, addSourceGame);
        maingroup.addActor(footPrint);

        //rung group
        rung_group = new Group();
        rung_group.setSize(cameraWidth, cameraHeight);
        rung_group.setOrigin(rung_group.getWidth()/2, rung_group.getHeight());
        // Moves both groups out of maingroup. grouplcd is added first and therefore still draws
        // under bodygroup.
        rung_group.addActor(grouplcd);
        rung_group.addActor(bodygroup);
        maingroup.addActor(rung_group);

        //header
        maingroup.addActor(groupheader);

        // Added last, so it draws above every other actor in maingroup.
        TouchAnimal touchEffect = new TouchAnimal(this, addSourceGame);
        maingroup.addActor(touchEffect);
    }

    void addlistener() {
        // The navigation listeners act on touchUp, so a press that is cancelled by dragging off
        // the button does not switch screens.
        musicBtn.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new LoadingAssetsScreen(game, 3));
            }
        });

        numBtn.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new LoadingAssetsScreen(game, 2));
            }
        });

        menuBtn.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new MoreAppScreen(game));
            }
        });
        exitBtn.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // A new Admedium is created and added on every tap of the exit button.
                admedium = new Admedium(game);
                maingroup.addActor(admedium);
                game.adHandlerMedium.showAdMedium(true);
            }
        });
        callBtn.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                img_call_icon.remove();
                if (game.ringtones.size()>0){
                    Collections.shuffle(game.ringtones);
                    // sound is shared with the key sounds, so the previous one is stopped and only
                    // one plays through this field.
                    if (sound != null) {
                        sound.stop();
                    }
                    sound = game.ringtones.get(0);
                    sound.play();
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Re-adding puts the icon back at the end of bodygroup, on top of its siblings.
                bodygroup.addActor(img_call_icon);

                // The shake is ten 0.1 s swings of ±2 degrees and a 0.1 s return to 0, 1.1 s in
                // all.
                SequenceAction sequenceAction = Actions.sequence(Actions.rotateTo(2, .1f), Actions.rotateTo(-2, .1f),
                        Actions.rotateTo(2, .1f), Actions.rotateTo(-2, .1f), Actions.rotateTo(2, .1f), Actions.rotateTo(-2, .1f),
                        Actions.rotateTo(2, .1f), Actions.rotateTo(-2, .1f), Actions.rotateTo( 2, .1f), Actions.rotateTo(-2, .1f),
                        Actions.rotateTo(0, .1f));
                // Clearing first makes a new tap restart the shake rather than run alongside an
                // unfinished one.
                rung_group.clearActions();
                // Re-adding in this order moves grouplcd after bodygroup, so from now on the LCD
                // draws above the body.
                rung_group.addActor(bodygroup);
                rung_group.addActor(grouplcd);
                rung_group.addAction(sequenceAction);
            }
        });
    }

    void setOriginactor (Actor actor){
        actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);
    }

    /**
     * Keys are numbered 1 to 9 in reading order: rows at y 399, 246 and about 85, and columns at x
     * 87, about 265 and 440.
     */
    void addbutton() {
        v1 = new Vector2(87, 399);
        v2 = new Vector2(264, 399);
        v3 = new Vector2(440, 399);
        v4 = new Vector2(87, 246);
        v5 = new Vector2(266, 246);
        v6 = new Vector2(440, 246);
        v7 = new Vector2(87, 84);
        v8 = new Vector2(266, 85);
        v9 = new Vector2(440, 85);

        // The calls must stay in ascending order, because addnumber inserts at index i - 1 and
        // ArrayList.add(index, e) throws when the index is greater than the size.
        addskinbutton(1, v1);
        addskinbutton(2, v2);
        addskinbutton(3, v3);
        addskinbutton(4, v4);
        addskinbutton(5, v5);
        addskinbutton(6, v6);
        addskinbutton(7, v7);
        addskinbutton(8, v8);
        addskinbutton(9, v9);
        // Added after the nine keys and their number images, so it draws above them.
        RandomActorAnimal randomActorAnimal = new RandomActorAnimal(this);
        bodygroup.addActor(randomActorAnimal);
    }

    /**
     * Loads its own instance of the animal atlas on every call and records it in atlasArrayList so
     * dispose() frees it. The region named after the digit i is used.
     */
    void addnumber(Vector2 v, int i) {
        skin = new Skin();
        atlas = new TextureAtlas("atlas_animal/animal.txt");
        atlasArrayList.add(atlas);
        skin.addRegions(atlas);
        Image image = new Image(skin, i + "");
        // Centres the picture on the point (91, 85) from the key's corner. For key 1 at (87, 399),
        // the centre is (178, 484).
        image.setPosition(v.x + 91 - image.getWidth() / 2, v.y + 85 - image.getHeight() / 2);
        image.setTouchable(Touchable.disabled);
        image.setZIndex(3);
        bodygroup.addActor(image);
        // Index i - 1 lets the listeners find the picture of key i.
        buttonArrayList.add(i - 1, image);
    }

    /**
     * Each key reads its up and down skins from its own atlas, btn<i>. The atlas is also recorded
     * for dispose().
     */
    Button addskinbutton(int i, Vector2 v) {
        skin = new Skin();
        atlas = new TextureAtlas("atlas_animal/btn" + i + ".txt");
        atlasArrayList.add(atlas);
        skin.addRegions(atlas);
        Button button = new Button(skin.getDrawable("skin1"), skin.getDrawable("skin2"), null);
        bodygroup.addActor(button);
        // Moves the key to index 1, just above the phone image. Keys added later are inserted
        // beneath the number pictures already present, so no key covers a neighbour's picture.
        button.setZIndex(1);
        button.setPosition(v.x, v.y);
        addlistenerButton(button, i);
        addnumber(v, i);
        return button;
    }

    void addlistenerButton(Button button, int i) {
        button.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The pressed button is recorded so render() can play sound/animals/a<key>.mp3
                // once the asset manager reports idle. Disabling bodygroup blocks other buttons
                // while this one is held.
                pressedKey = i;
                soundPending = true;
                // The key's picture is hidden while it is held and restored in touchUp or when the
                // pointer drags off.
                buttonArrayList.get(i-1).remove();
                bodygroup.setTouchable(Touchable.disabled);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Clearing grouplcd also removes img_lcd and anything left there earlier. Only the
                // LCD background is put back, then a new Light and Animal are made for key index i
                // - 1.
                super.touchUp(event, x, y, pointer, button);
                bodygroup.setTouchable(Touchable.enabled);
                bodygroup.addActor(buttonArrayList.get(i-1));
                if (animal != null){
                    animal.remove();
                }
                grouplcd.clearChildren();
                grouplcd.addActor(img_bg_lcd);
                if (light != null){
                    light.remove();
                }
                light = new Light(grouplcd, addSourceGame);
                animal = new Animal(PlayScreenAnimal.this, addSourceGame, i-1);
                animal.addAction(setanimatonnum5(animal.getX(),animal.getY(),animal.getScaleX()));
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                // The bounds are local to the key, 183 by 173. The picture comes back as soon as
                // the pointer leaves that area, even if the key is still held.
                if (x<0||y<0||x>183||y>173){
                    bodygroup.addActor(buttonArrayList.get(i-1));
                }
            }
        });
    }

    /**
     * A pop-in effect that starts and ends at the animal's own position and scale. With scale 2,
     * the scale goes 3 at once, then 1, 2.3, 1.6 and 2, each step over 0.07 s, about 0.29 s in all
     * including the 0.007 s delay.
     */
    private Action setanimatonnum5(float x, float y, float scale) {
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction1.addAction(Actions.scaleTo(1.5f * scale, 1.5f * scale));

        ParallelAction parallelAction2 = new ParallelAction();
        // moveTo with no duration applies at once, returning the actor to the given position.
        parallelAction2.addAction(Actions.moveTo(x, y));
        parallelAction2.addAction(Actions.scaleTo(0.5f * scale, 0.5f * scale, 0.07f));

        return Actions.sequence(parallelAction1, Actions.delay(0.007f), parallelAction2,
                Actions.scaleTo(1.15f * scale, 1.15f * scale, 0.07f), Actions.scaleTo(0.8f * scale, 0.8f * scale, 0.07f),
                Actions.scaleTo(1 * scale, 1 * scale, 0.07f));
    }

    @Override
    public void show() {
        // The interface must exist before render() runs, because render and the listeners use
        // these fields.
        createInterface();
        game.currentScreen = 0;
        game.lastPhone = 2;
        // Only queues the music; render() fetches and starts it once the manager reports idle.
        addSourceGame.manager.load("music/animal.mp3", Music.class);
        // Only ringtones from game.nextRingtone up to 43 that are not loaded yet are queued.
        // Progress kept in game across screens means files loaded on an earlier visit are not
        // queued again.
        for (int i = game.nextRingtone; i <= 43; i++) {
            if (!game.ringtoneManager.isLoaded("sound/"+i+".mp3")) {
                game.ringtoneManager.load("sound/"+i+".mp3", Sound.class);
            }
        }
    }

    @Override
    public void render(float delta) {
        // AssetManager.update() returns true once every queued asset is loaded.
        if (addSourceGame.manager.update() && check) {
            check = false;
            music = addSourceGame.manager.get("music/animal.mp3", Music.class);
            music.play();
            music.setLooping(true);
        }
        // soundPending is set by a number-button press. The sound plays on the first frame the
        // manager is idle and is not repeated after that.
        if (addSourceGame.manager.update()&& soundPending){
            soundPending = false;
            if (sound != null) {
                sound.stop();
            }
            // AssetManager.get needs this file to be loaded in addSourceGame.manager already.
            sound = addSourceGame.manager.get("sound/animals/a"+pressedKey+".mp3", Sound.class);
            sound.play();
            Gdx.app.log("check","check");
        }
        // Advances ringtone loading by one step each frame.
        game.ringtoneManager.update();
        // Each loaded ringtone from game.nextRingtone onward is added to game.ringtones, in order.
        // The loop stops at the first one not loaded yet, so game.nextRingtone is where the next
        // frame resumes.
        for (int i = game.nextRingtone; i <= 43; i++) {
            if (game.ringtoneManager.isLoaded("sound/"+i+".mp3")) {
                game.ringtones.add(game.ringtoneManager.get("sound/"+i+".mp3", Sound.class));
                game.nextRingtone =i+1;
            } else {
                game.nextRingtone =i;
                break;
            }
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Frees this screen's atlases and the animal first, then takes its actors off the shared
        // stage and stops any playing audio.
        dispose();
        maingroup.remove();
        if (music != null) {
            music.stop();
        }
        if (sound != null) {
            sound.stop();
        }
    }

    @Override
    public void dispose() {
        // Only the atlases in atlasArrayList are freed here. Textures and atlases obtained through
        // addSourceGame are not disposed by this screen.
        if (animal != null) {
            animal.dispose();
        }
        for (TextureAtlas keyAtlas : atlasArrayList) {
            keyAtlas.dispose();
        }
    }
}
