/*
 * Builds and runs a toy phone screen on the stage shared with the game. The phone has nine keys
 * that each play a bouncing note animation, a call key that shakes the phone and plays a random
 * ringtone, and buttons that switch screens or show an ad. show() builds the actor tree through
 * createInterface, wires the screen buttons, and queues the background song and ringtone sounds.
 * render() then polls both asset managers each frame, starting the song once and moving loaded
 * ringtones into the game's shared list. hide() releases the key atlases and detaches the whole
 * tree from the stage.
 */
package com.zenvirix.babyphone.screens;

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
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.babyphone.BabyPhone;
import com.zenvirix.babyphone.actors.Admedium;
import com.zenvirix.babyphone.actors.Note;
import com.zenvirix.babyphone.actors.RandomActorMusic;
import com.zenvirix.babyphone.actors.Star;
import com.zenvirix.babyphone.actors.TouchMusic;
import com.zenvirix.babyphone.utils.AddAssets;

import java.util.ArrayList;
import java.util.Collections;

public class PlayScreenMusic implements Screen {
    private Stage stage;
    private Image img_phone, img_lcd, img_bg, img_bg_head, img_bg_lcd, img_call_icon;
    private Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    private Skin skin;
    private Texture phone, lcd, bg, bg_head;
    /**
     * The note animation on screen now. Each key release removes it and puts a new one in its
     * place, and dispose() disposes whichever one is left.
     */
    Note note;
    /**
     * Bottom-left corners of the nine keys in bodygroup's 720x1280 design space. Since y grows
     * upward, keys 1 to 3 sit on the top row near y 399 and keys 7 to 9 on the bottom row near y
     * 85.
     */
    Vector2 v1, v2, v3, v4, v5, v6, v7, v8, v9;
    /**
     * rung_group ends up as the parent of grouplcd, effecgroup and bodygroup, so the call shake
     * moves all three together. groupheader stays outside it and does not shake.
     */
    public Group maingroup, effecgroup, grouplcd, groupheader, bodygroup, rung_group;
    Admedium admedium;
    Button menuBtn, exitBtn, numBtn, callBtn, animalBtn;
    /**
     * Digit images, where index k holds the digit drawn on key k + 1. The key listeners take these
     * off the stage and put them back while a key is held.
     */
    public ArrayList<Image> buttonArrayList = new ArrayList<Image>();
    TextureAtlas atlas, atlasnum, atlascall, atlasanimal;
    /** The atlases that the keys and their digits load for this screen alone. */
    ArrayList<TextureAtlas> atlasArrayList = new ArrayList<TextureAtlas>();
    Music music;
    Sound sound;
    /**
     * Stays true until render has fetched and started the song, so the song is started only once.
     */
    boolean check = true;
    BabyPhone game;
    public float cameraWidth, cameraHeight, scaleX, scaleY, scale;
    public AddAssets addSourceGame;

    /**
     * Copies the shared stage, camera size, scale factors and asset loader from the game. No
     * actors are made here; show() builds them, so layout uses the values as they were at
     * construction.
     */
    public PlayScreenMusic(BabyPhone _game) {
        game = _game;
        stage = game.stage;
        cameraWidth = game.cameraWidth;
        cameraHeight = game.cameraHeight;
        scaleX = game.scaleX;
        scaleY = game.scaleY;
        scale = game.scale;
        addSourceGame = game.addSourceGame;
    }

    /**
     * Both bodygroup and grouplcd are 720x1280 design-space groups, scaled by scale about their
     * centre and centred on the camera, so children keep design coordinates at any screen size.
     * For example, with a camera 1080 wide the x position is 540 - 360 = 180 before the centred
     * scale is applied.
     */
    void createInterface() {
        //Main group contain all
        maingroup = new Group();
        maingroup.setSize(cameraWidth, cameraHeight);
        stage.addActor(maingroup);
        effecgroup = new Group();
        effecgroup.setSize(cameraWidth, cameraHeight);
        bodygroup = new Group();
        bodygroup.setScale(scale);
        bodygroup.setSize(720, 1280);
        bodygroup.setOrigin(bodygroup.getWidth() / 2, bodygroup.getHeight() / 2);
        bodygroup.setPosition(cameraWidth / 2 - bodygroup.getWidth() / 2, cameraHeight / 2 - bodygroup.getHeight() / 2);
        grouplcd = new Group();
        grouplcd.setScale(scale);
        grouplcd.setSize(720, 1280);
        grouplcd.setOrigin(grouplcd.getWidth() / 2, grouplcd.getHeight() / 2);
        grouplcd.setPosition(cameraWidth / 2 - grouplcd.getWidth() / 2, cameraHeight / 2 - grouplcd.getHeight() / 2);
        groupheader = new Group();
        // The header stretches by scaleX across but only by scale in height, with its origin at
        // its top centre. It is placed 141 below the top edge, so it stays pinned to the top.
        groupheader.setScale(scaleX, scale);
        groupheader.setSize(720, 141);
        groupheader.setOrigin(groupheader.getWidth() / 2, groupheader.getHeight());
        groupheader.setPosition(0, cameraHeight - 141);
        groupheader.setTransform(true);

        //Add img
        bg = addSourceGame.getTexturePlayMusic(1);
        img_bg = new Image(bg);
        maingroup.addActor(img_bg);
        bg_head = addSourceGame.getTexturePlayMusic(3);
        img_bg_head = new Image(bg_head);
        groupheader.addActor(img_bg_head);
        // Lines the header image's top edge up with the top of the 141-high header group.
        img_bg_head.setPosition(0, 141 - img_bg_head.getHeight());

        //add menu
        skin = new Skin();
        atlas = addSourceGame.getTextureAtlas(1);
        skin.addRegions(atlas);
        menuBtn = new Button(skin.getDrawable("menu"), skin.getDrawable("menu2"), null);
        groupheader.addActor(menuBtn);
        menuBtn.setPosition(27, 0);
        menuBtn.setTransform(true);
        menuBtn.setOrigin(menuBtn.getWidth() / 2, menuBtn.getHeight() / 2);
        // Dividing by scaleX cancels the header's horizontal stretch, so the button keeps its
        // aspect. With scale 1.5 and scaleX 2, x is 0.525 and the header makes it 1.05, which
        // matches the 0.7 × 1.5 = 1.05 it gets vertically.
        menuBtn.setScale(scale / scaleX * 0.7f, 0.7f);

        //add exit
        skin = new Skin();
        atlas = addSourceGame.getTextureAtlas(2);
        skin.addRegions(atlas);
        exitBtn = new Button(skin.getDrawable("delete"), skin.getDrawable("delete1"), null);
        groupheader.addActor(exitBtn);
        exitBtn.setPosition(561, 0);
        exitBtn.setTransform(true);
        exitBtn.setOrigin(exitBtn.getWidth() / 2, exitBtn.getHeight() / 2);
        exitBtn.setScale(scale / scaleX * 0.7f, 0.7f);


        phone = addSourceGame.getTexturePlayMusic(2);
        img_phone = new Image(phone);
        bodygroup.addActor(img_phone);
        img_phone.setPosition(bodygroup.getWidth() / 2 - img_phone.getWidth() / 2, -20);

        //add LCD group
        maingroup.addActor(grouplcd);

        maingroup.addActor(bodygroup);

        // The keys are created after the phone image. addskinbutton's setZIndex(1) then puts each
        // key just above that image.
        addbutton();

        //add LCD images
        lcd = addSourceGame.getTexturePlayNumber(5);
        img_bg_lcd = new Image(lcd);
        grouplcd.addActor(img_bg_lcd);
        img_bg_lcd.setPosition(107, 740);

        lcd = addSourceGame.getTexturePlayMusic(4);
        img_lcd = new Image(lcd);
        grouplcd.addActor(img_lcd);
        img_lcd.setPosition(108, 740);

        skin = new Skin();
        atlasnum = addSourceGame.getTextureAtlas(6);
        skin.addRegions(atlasnum);
        numBtn = new Button(skin.getDrawable("btn_num"), skin.getDrawable("btn_num1"), null);
        bodygroup.addActor(numBtn);
        numBtn.setPosition(100, 576);

        skin = new Skin();
        atlascall = addSourceGame.getTextureAtlas(7);
        skin.addRegions(atlascall);
        callBtn = new Button(skin.getDrawable("call"), skin.getDrawable("call2"), null);
        bodygroup.addActor(callBtn);
        callBtn.setPosition(bodygroup.getWidth() / 2 - callBtn.getWidth() / 2 - 10, 565);

        lcd = addSourceGame.getTexturePlayNumber(9);
        img_call_icon = new Image(lcd);
        bodygroup.addActor(img_call_icon);
        img_call_icon.setPosition(313, 604);
        // Lets touches pass through the icon to callBtn beneath it.
        img_call_icon.setTouchable(Touchable.disabled);
        setOriginactor(img_call_icon);
        // The wiggle is ten 0.1 s swings between +10 and -10 degrees about the centre set just
        // above, then a 0.1 s return to 0 and a 2 s pause. That makes one loop 1.1 + 2 = 3.1 s,
        // repeated forever.
        RepeatAction repeatAction = Actions.forever(Actions.sequence(Actions.rotateTo(10, 0.1f),
            Actions.rotateTo(-10, 0.1f),
            Actions.rotateTo(10, 0.1f),
            Actions.rotateTo(-10, 0.1f),
            Actions.rotateTo(10, 0.1f),
            Actions.rotateTo(-10, 0.1f),
            Actions.rotateTo(10, 0.1f),
            Actions.rotateTo(-10, 0.1f),
            Actions.rotateTo(10, 0.1f),
            Actions.rotateTo(-10, 0.1f),
            Actions.rotateTo(0, 0.1f),
            Actions.delay(2f)

        ));
        img_call_icon.addAction(repeatAction);

        skin = new Skin();
        atlasanimal = addSourceGame.getTextureAtlas(4);
        skin.addRegions(atlasanimal);
        animalBtn = new Button(skin.getDrawable("animal"), skin.getDrawable("animal2"), null);
        bodygroup.addActor(animalBtn);
        animalBtn.setPosition(455, 570);

        //Group rung
        rung_group = new Group();
        rung_group.setSize(cameraWidth, cameraHeight);
        rung_group.setOrigin(rung_group.getWidth() / 2, rung_group.getHeight());
        rung_group.addActor(grouplcd);
        rung_group.addActor(effecgroup);
        rung_group.addActor(bodygroup);
        maingroup.addActor(rung_group);

        maingroup.addActor(groupheader);
        // The LCD layer never takes touches, so they reach the keys and buttons.
        grouplcd.setTouchable(Touchable.disabled);

        // These two are added after the header, so they draw over the phone and the header.
        Star star = new Star(this, addSourceGame);
        maingroup.addActor(star);

        TouchMusic touchEffect = new TouchMusic(this, addSourceGame);
        maingroup.addActor(touchEffect);
    }

    /**
     * Puts the pivot at the actor's centre, so rotations and scales happen in place.
     */
    void setOriginactor(Actor actor) {
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /**
     * Lays out the nine keys in a 3x3 grid and creates them in number order. RandomActorMusic is
     * added to bodygroup after all the keys.
     */
    void addbutton() {
        v1 = new Vector2(85, 399);
        v2 = new Vector2(264, 399);
        v3 = new Vector2(438, 399);
        v4 = new Vector2(85, 246);
        v5 = new Vector2(264, 243);
        v6 = new Vector2(438, 246);
        v7 = new Vector2(85, 84);
        v8 = new Vector2(264, 87);
        v9 = new Vector2(438, 86);

        btn1 = addskinbutton(1, v1);
        btn2 = addskinbutton(2, v2);
        btn3 = addskinbutton(3, v3);
        btn4 = addskinbutton(4, v4);
        btn5 = addskinbutton(5, v5);
        btn6 = addskinbutton(6, v6);
        btn7 = addskinbutton(7, v7);
        btn8 = addskinbutton(8, v8);
        btn9 = addskinbutton(9, v9);
        RandomActorMusic randomNote = new RandomActorMusic(this);
        bodygroup.addActor(randomNote);
    }

    /**
     * Each call loads the digit atlas again and records it, so dispose() can release it. The image
     * is picked by the region named after the digit and centred at 91, 85 from the key's corner;
     * key 5 at (264, 243), for example, centres near (355, 328). It ignores touches so presses
     * land on the key below.
     */
    void addnumber(Vector2 v, int number) {
        skin = new Skin();
        atlas = new TextureAtlas("atlas_music/music.txt");
        atlasArrayList.add(atlas);
        skin.addRegions(atlas);
        Image img_number = new Image(skin, "" + number);
        img_number.setPosition(v.x + 91 - img_number.getWidth() / 2, v.y + 85 - img_number.getHeight() / 2);
        img_number.setTouchable(Touchable.disabled);
        img_number.setZIndex(3);
        bodygroup.addActor(img_number);
        // add(number - 1, ...) needs the list to already hold number - 1 entries, so keys must be
        // created once each in order 1 to 9. Out of order this throws, and repeats shift the
        // indexes the key listeners read.
        buttonArrayList.add(number - 1, img_number);
    }

    /**
     * Each key has its own atlas, btn<number>, with "skin1" as its up drawable and "skin2" as its
     * down drawable. The atlas is recorded for dispose(). The listener is attached before
     * addnumber creates the digit, but it only looks up that digit when a touch arrives.
     */
    Button addskinbutton(int number, Vector2 v) {
        skin = new Skin();
        atlas = new TextureAtlas("atlas_music/btn" + number + ".txt");
        atlasArrayList.add(atlas);
        skin.addRegions(atlas);
        Button btn = new Button(skin.getDrawable("skin1"), skin.getDrawable("skin2"), null);
        bodygroup.addActor(btn);
        btn.setZIndex(1);
        btn.setPosition(v.x, v.y);
        addlistenerButton(btn, number, v);
        addnumber(v, number);
        return btn;
    }


    /**
     * Handles one key with number i. While the key is down its digit is hidden and the whole
     * bodygroup is made untouchable, so other fingers cannot hit other keys. super.touchDown lets
     * ClickListener claim the touch, so the drag and release events still come back to this
     * listener.
     */
    void addlistenerButton(final Button button, final int i, final Vector2 v) {
        button.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                buttonArrayList.get(i - 1).remove();
                bodygroup.setTouchable(Touchable.disabled);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                // put the number back once the touch leaves the button area
                if (x < 0 || y < 0 || x > 183 || y > 173) {
                    bodygroup.addActor(buttonArrayList.get(i - 1));
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // On release this turns touch back on, puts the digit back, and resets the LCD to
                // its background image only. It then swaps in a new Note for index i - 1 and picks
                // an animation by key number.
                super.touchUp(event, x, y, pointer, button);
                bodygroup.setTouchable(Touchable.enabled);
                bodygroup.addActor(buttonArrayList.get(i - 1));
                // This removes every LCD child, img_lcd included. Only the background is added
                // back.
                grouplcd.clearChildren();
                grouplcd.addActor(img_bg_lcd);
                // Only one note shows at a time; the old one is removed before the new one is
                // created.
                if (note != null) note.remove();
                note = new Note(PlayScreenMusic.this.addSourceGame, i - 1);
                note.clearActions();
                bodygroup.addActor(note);

                // Key 1 keeps the Note's own origin. Key 2 sets its origin after adding the
                // action, which still takes effect because actions only run on later act calls.
                if (i == 1) {
                    note.addAction(setanimatonnum1(note.getScaleX()));
                }
                if (i == 2) {
                    note.addAction(setanimatonnum2(note.getScaleX()));
                    note.setOrigin(note.getWidth() / 2, note.getHeight() / 2);
                }
                if (i == 3) {
                    note.setOrigin(note.getWidth(), note.getHeight() / 2);
                    note.addAction(setanimatonnum3(note.getX(), note.getY(), note.getScaleX()));
                }
                // Key 4 pivots at its bottom centre, so setanimatonnum5's stretch and squash grow
                // upward from the base.
                if (i == 4) {
                    note.setOrigin(note.getWidth() / 2, 0);
                    note.addAction(setanimatonnum5(note.getX(), note.getY(), note.getScaleX()));
                }
                // Keys 5, 6 and 8 share one animation.
                if (i == 6 || i == 8 || i == 5) {
                    note.setOrigin(note.getWidth() / 2, note.getHeight() / 2);
                    note.addAction(setanimatonnum6(note.getX(), note.getY(), note.getScaleX()));
                }
                if (i == 7) {
                    note.setOrigin(note.getWidth() / 2, note.getHeight() / 2);
                    note.addAction(setanimatonnum7(note.getX(), note.getY(), note.getScaleX()));
                }
                if (i == 9) {
                    note.setOrigin(note.getWidth() / 2, note.getHeight() / 2);
                    note.addAction(setanimatonnum9(note.getX(), note.getY(), note.getScaleX()));
                }
            }
        });
    }

    /**
     * The note spins to 720 degrees over 0.5 s while shrinking to 0.8 of its size in 0.3 s and
     * fading to 0.4 alpha. Its alpha then snaps back to 1 and it scales back to s in 0.1 s, about
     * 0.6 s in all.
     */
    private Action setanimatonnum1(float s) {
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction1.addAction(Actions.scaleTo(0.8f * s, 0.8f * s, 0.3f));
        parallelAction1.addAction(Actions.rotateTo(720, 0.5f));
        parallelAction1.addAction(Actions.alpha(0.4f, 0.5f));

        ParallelAction parallelAction2 = new ParallelAction();
        parallelAction2.addAction(Actions.scaleTo(s, s, 0.1f));
        return Actions.sequence(parallelAction1,
            Actions.alpha(1),
            parallelAction2);
    }

    /**
     * The note grows to 1.3 times its size while turning to -450 degrees in 0.15 s, then settles
     * to -360 in 0.05 s. It jitters ±3 degrees in five 0.02 s steps, then returns to size s while
     * turning to -720 in 0.15 s, for about 0.45 s in total.
     */
    private Action setanimatonnum2(float s) {
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction1.addAction(Actions.scaleTo(1.3f * s, 1.3f * s, 0.15f));
        parallelAction1.addAction(Actions.rotateTo(-450, 0.15f));

        ParallelAction parallelAction2 = new ParallelAction();
        parallelAction2.addAction(Actions.rotateTo(-360f, 0.05f));

        SequenceAction action = Actions.sequence(Actions.rotateTo(-357f, 0.02f),
            Actions.rotateTo(-363f, 0.02f),
            Actions.rotateTo(-357f, 0.02f),
            Actions.rotateTo(-363f, 0.02f),
            Actions.rotateTo(-360f, 0.02f)
        );

        ParallelAction parallelAction3 = new ParallelAction();
        parallelAction3.addAction(Actions.scaleTo(s, s, 0.15f));
        parallelAction3.addAction(Actions.rotateTo(-720, 0.15f));
        return Actions.sequence(parallelAction1,
            parallelAction2,
            action,
            parallelAction3);
    }

    /**
     * Actions with no duration apply at once. The note jumps to (300, 800) at double size, waits
     * 0.007 s, then jumps back to the x and y read before the actions started while shrinking to
     * half in 0.07 s. It ends with bounces to 1.15, 0.8 and 1 times s, each lasting 0.07 s.
     */
    private Action setanimatonnum3(float x, float y, float s) {
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction1.addAction(Actions.moveTo(300, 800));
        parallelAction1.addAction(Actions.scaleTo(2f * s, 2f * s));
        ParallelAction parallelAction2 = new ParallelAction();
        parallelAction2.addAction(Actions.moveTo(x, y));
        parallelAction2.addAction(Actions.scaleTo(0.5f * s, 0.5f * s, 0.07f));
        return Actions.sequence(parallelAction1,
            Actions.delay(0.007f),
            parallelAction2,
            Actions.scaleTo(1.15f * s, 1.15f * s, 0.07f),
            Actions.scaleTo(0.8f * s, 0.8f * s, 0.07f),
            Actions.scaleTo(s, s, 0.07f)
        );
    }

    /**
     * This is the same bounce as setanimatonnum3 but with no jump. moveTo(x, y) puts the note back
     * where it already was.
     */
    private Action setanimatonnum6(float x, float y, float s) {
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction1.addAction(Actions.scaleTo(2f * s, 2f * s));
        ParallelAction parallelAction2 = new ParallelAction();
        parallelAction2.addAction(Actions.moveTo(x, y));
        parallelAction2.addAction(Actions.scaleTo(0.5f * s, 0.5f * s, 0.07f));
        return Actions.sequence(parallelAction1,
            Actions.delay(0.007f),
            parallelAction2,
            Actions.scaleTo(1.15f * s, 1.15f * s, 0.07f),
            Actions.scaleTo(0.8f * s, 0.8f * s, 0.07f),
            Actions.scaleTo(s, s, 0.07f)
        );
    }

    /**
     * The note doubles in size at once and pauses 0.02 s. It then spins to -720 degrees in 0.2 s
     * while shrinking to half in 0.3 s; a parallel action lasts as long as its longest part, here
     * 0.3 s. Last it scales to 1.2 and then to s, each step taking 0.1 × s seconds.
     */
    private Action setanimatonnum7(float x, float y, float s) {
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction1.addAction(Actions.scaleTo(2f * s, 2f * s));
        ParallelAction parallelAction2 = new ParallelAction();
        parallelAction2.addAction(Actions.rotateTo(-720f, 0.2f));
        parallelAction2.addAction(Actions.scaleTo(0.5f * s, 0.5f * s, 0.3f));
        DelayAction delayAction = Actions.delay(0.02f);
        return Actions.sequence(
            parallelAction1,
            delayAction,
            parallelAction2,
            Actions.scaleTo(1.2f, 1.2f, 0.1f * s),
            Actions.scaleTo(s, s, 0.1f * s)
        );
    }

    /**
     * The note doubles in size at once and pauses, then spins to -540 degrees while shrinking to
     * half over 0.3 s. It turns back to -270 as it regains size s in 0.1 s. Two 0.02 s steps to
     * -450 and then -360 leave it upright, for about 0.46 s in total.
     */
    private Action setanimatonnum9(float x, float y, float s) {
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction1.addAction(Actions.scaleTo(2f * s, 2f * s));
        ParallelAction parallelAction2 = new ParallelAction();
        parallelAction2.addAction(Actions.rotateTo(-540f, 0.2f));
        parallelAction2.addAction(Actions.scaleTo(0.5f * s, 0.5f * s, 0.3f));
        ParallelAction parallelAction3 = new ParallelAction();
        parallelAction3.addAction(Actions.rotateTo(-270, 0.1f));
        parallelAction3.addAction(Actions.scaleTo(s, s, 0.1f));

        ParallelAction parallelAction4 = new ParallelAction();
        parallelAction4.addAction(Actions.rotateTo(-450, 0.02f));
        ParallelAction parallelAction5 = new ParallelAction();
        parallelAction5.addAction(Actions.rotateTo(-360, 0.02f));

        return Actions.sequence(
            parallelAction1,
            Actions.delay(0.02f),
            parallelAction2,
            parallelAction3,
            parallelAction4,
            parallelAction5
        );
    }

    /**
     * Used by key 4 with a bottom-centre pivot. The note jumps 100 up, stretched to 0.9 by 2 times
     * s, pauses 0.05 s, then drops back to (x, y) over 0.17 s as it returns to size s. It squashes
     * to 1 by 0.8 at once, makes a small 25-unit hop, and runs quick stretch steps that end at
     * size s in place.
     */
    private Action setanimatonnum5(float x, float y, float s) {
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction1.addAction(Actions.moveTo(x, y + 100));
        parallelAction1.addAction(Actions.scaleTo(0.9f * s, 2f * s));

        ParallelAction parallelAction2 = new ParallelAction();
        parallelAction2.addAction(Actions.moveTo(x, y, 0.17f));
        parallelAction2.addAction(Actions.scaleTo(s, s, 0.17f));

        ParallelAction parallelAction3 = new ParallelAction();
        parallelAction3.addAction(Actions.scaleTo(0.85f * s, 1.2f * s, 0.09f));
        parallelAction3.addAction(Actions.moveTo(x, y + 25, 0.02f));

        ParallelAction parallelAction4 = new ParallelAction();
        parallelAction4.addAction(Actions.scaleTo(0.9f * s, 1f * s, 0.05f));
        parallelAction4.addAction(Actions.moveTo(x, y, 0.05f));

        ParallelAction parallelAction5 = new ParallelAction();
        parallelAction5.addAction(Actions.scaleTo(0.85f * s, 1.1f * s, 0.02f));
        parallelAction5.addAction(Actions.moveTo(x, y, 0.02f));

        ParallelAction parallelAction6 = new ParallelAction();
        parallelAction6.addAction(Actions.scaleTo(s, s, 0.02f));
        parallelAction6.addAction(Actions.moveTo(x, y, 0.02f));

        return Actions.sequence(
            parallelAction1,
            Actions.delay(0.05f),
            parallelAction2,
            Actions.scaleTo(1f * s, 0.8f * s),
            parallelAction3,
            parallelAction4,
            parallelAction5,
            parallelAction6
        );
    }

    @Override
    public void show() {
        // The interface must exist before the no-argument addlistenerButton below, because that
        // method attaches listeners to the buttons created here.
        createInterface();
        game.currentScreen = 0;
        game.lastPhone = 3;
        // Loading is only queued here. render's manager.update() calls finish it, and the song
        // starts there.
        addSourceGame.manager.load("music/node_song.mp3", Music.class);
        addlistenerButton();
        // Queues each sound from game.nextRingtone to 43 that is not loaded yet. render moves them
        // into game.ringtones as they finish.
        for (int i = game.nextRingtone; i <= 43; i++) {
            if (!game.ringtoneManager.isLoaded("sound/" + i + ".mp3")) {
                game.ringtoneManager.load("sound/" + i + ".mp3", Sound.class);
            }
        }
    }



    /**
     * These listeners act on touchUp, so nothing happens until the finger lifts on the button. The
     * number and animal buttons open LoadingAssetsScreen with arguments 2 and 1, and the menu
     * button opens MoreAppScreen. Exit adds an Admedium overlay to maingroup and asks the game's
     * ad handler to show a medium ad.
     */
    void addlistenerButton() {
        numBtn.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new LoadingAssetsScreen(game, 2));
            }
        });

        animalBtn.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new LoadingAssetsScreen(game, 1));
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
                admedium = new Admedium(game);
                maingroup.addActor(admedium);
                game.adHandlerMedium.showAdMedium(true);
            }
        });

        callBtn.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                bodygroup.addActor(img_call_icon);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Hides the icon while the call key is held; touchUp adds it back.
                img_call_icon.remove();
                SequenceAction sequenceAction = Actions.sequence(Actions.rotateTo(2, 0.1f),
                    Actions.rotateTo(-2, 0.1f),
                    Actions.rotateTo(2, 0.1f),
                    Actions.rotateTo(-2, 0.1f),
                    Actions.rotateTo(2, 0.1f),
                    Actions.rotateTo(-2, 0.1f),
                    Actions.rotateTo(2, 0.1f),
                    Actions.rotateTo(-2, 0.1f),
                    Actions.rotateTo(2, 0.1f),
                    Actions.rotateTo(-2, 0.1f),
                    Actions.rotateTo(0, 0.1f));
                // Clearing first drops any shake still running, so a new tap restarts the 1.1 s
                // shake from the start. The shake is ten ±2 degree swings of 0.1 s each about
                // rung_group's top centre, then a return to 0.
                rung_group.clearActions();
                rung_group.addActor(bodygroup);
                rung_group.addActor(grouplcd);
                rung_group.addAction(sequenceAction);
                // This only plays a sound once at least one ringtone has finished loading.
                // Shuffling the shared list and taking element 0 picks one at random, and stopping
                // the previous sound first means only one plays at a time.
                if (game.ringtones.size() > 0) {
                    Collections.shuffle(game.ringtones);
                    if (sound != null) {
                        sound.stop();
                    }
                    sound = game.ringtones.get(0);
                    sound.play();
                }
                // ClickListener's touchDown claims the touch, which is what lets touchUp above be
                // delivered.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    @Override
    public void render(float delta) {
        // update() returns true once everything queued in this manager has loaded. check then
        // makes sure the song is fetched and started only on that first frame.
        if (addSourceGame.manager.update() && check) {
            check = false;
            music = addSourceGame.manager.get("music/node_song.mp3", Music.class);
            music.play();
            music.setVolume(0.7f);
        }
        // Advances the ringtone loads a step each frame; the loop below only collects the sounds
        // that have finished.
        game.ringtoneManager.update();
        // Scans sound indexes from game.nextRingtone up to 43 and appends the loaded ones to
        // game.ringtones, the pool the call key draws from. It stops at the first one not loaded
        // yet, so game.nextRingtone is where the next frame resumes: 44 once sound 43 is loaded,
        // which makes this loop and the one in show() run zero times.
        for (int i = game.nextRingtone; i <= 43; i++) {
            if (game.ringtoneManager.isLoaded("sound/" + i + ".mp3")) {
                game.ringtones.add(game.ringtoneManager.get("sound/" + i + ".mp3", Sound.class));
                // Moves the resume point past each sound as it is appended, so no sound is added
                // twice.
                game.nextRingtone = i + 1;
            } else {
                game.nextRingtone = i;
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

    /**
     * Starts the song again if render has already fetched it. Before then, render will start it
     * itself.
     */
    @Override
    public void resume() {
        if (music != null) {
            music.play();
        }
    }

    /**
     * Runs dispose() first, then detaches maingroup from the shared stage, so no actor of this
     * screen is drawn or touched after it. The song and the last ringtone are stopped. A later
     * show() builds a new actor tree from scratch.
     */
    @Override
    public void hide() {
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
        // Releases every atlas the key and digit builders loaded. Atlases fetched from
        // addSourceGame are not released here.
        for (TextureAtlas keyAtlas : atlasArrayList) {
            keyAtlas.dispose();
        }
        if (note != null) {
            note.dispose();
        }
    }
}
