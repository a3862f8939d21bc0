/*
 * Runs the startup splash while the game's main assets load, then switches to the number play
 * screen as soon as addSourceGame.manager finishes. show starts a second AssetManager for a
 * recording track, builds the scene and kicks off the AddAssets loads. render then tracks progress
 * on a bar and a percentage label. The splash animation is a chain: each frame render checks
 * whether an actor has reached its end coordinate and, if so, starts the next piece, with check1
 * to check5 making each step fire once. The switch does not wait for the chain. hide takes the
 * scene off the shared stage and disposes everything the screen created.
 */
package com.zenvirix.babyphone.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.zenvirix.babyphone.BabyPhone;
import com.zenvirix.babyphone.actors.Fly;
import com.zenvirix.babyphone.actors.ProBar;
import com.zenvirix.babyphone.actors.Rainbow;
import com.zenvirix.babyphone.utils.AddAssets;

public class LoadingScreen implements Screen {
    BabyPhone game;
    private Stage stage;
    public float cameraWidth;
    public float cameraHeight;
    public float scaleX;
    public float scaleY;
    public float scale;
    Label label;

    public AddAssets addSourceGame;
    private Texture bg;
    private Texture text;
    private Texture aTexture;
    private Texture bTexture;
    private Texture bbTexture;
    private Texture yTexture;
    private Texture light1;
    private Texture light2;
    private Texture loading_bg;
    private Texture loading;
    private Texture eclipse;
    private Texture lcd;

    /**
     * Guards the single switch to PlayScreenNumber; because of short-circuit evaluation, update is
     * no longer called on the main manager once this is false.
     */
    boolean check = true;
    /**
     * check1 to check5 each latch one step of the animation chain in render, so a step starts once
     * even though its position test stays true afterwards.
     */
    boolean check1 = true;
    boolean check2 = true;
    boolean check3 = true;
    boolean check4 = true;
    boolean check5 = true;
    /**
     * Latches the single music.play call once the recording track has loaded.
     */
    boolean checkmusic = true;
    private Image img_bg;
    private Image img_text;
    private Image img_light1;
    private Image img_light2;
    private Image img_loading_bg;
    private Image img_loading;
    private Image img_eclipse;
    private Image img_lcd;
    private Image img_b;
    private Image img_a;
    private Image img_bb;
    private Image img_y;
    public Group bodygroup;
    public Group maingroup;
    public Group group_phone;
    public Group group_bar;
    ProBar proBar;
    Fly fly;
    BitmapFont bitmapFont;
    Rainbow rainbow;
    /**
     * Separate manager for the recording music, so it plays regardless of the main queue's
     * progress. dispose frees it with its thread, which ends the recording as the screen leaves.
     */
    AssetManager assetManager;
    Music music;

    /**
     * Only copies camera size, scales and the shared stage and assets from the game; nothing is
     * created until show, so dispose must not run before show.
     */
    public LoadingScreen(final BabyPhone game){
        this.game = game;
        this.stage = game.stage;
        this.cameraWidth = game.cameraWidth;
        this.cameraHeight = game.cameraHeight;
        this.scaleX = game.scaleX;
        this.scaleY = game.scaleY;
        this.scale = game.scale;
        addSourceGame = game.addSourceGame;
    }
    void createInterface(){
        // bodygroup is a 720x1280 design space scaled about its centre and centred on the camera.
        // For example, with a 1080x1920 camera and scale 1.5, it sits at (180, 320) and covers the
        // whole camera, and children use coordinates in that 720x1280 space.
        maingroup = new Group();
        maingroup.setSize(cameraWidth, cameraHeight);
        //set Texture
        bg = new Texture(Gdx.files.internal("loadingscreen/bg.png"));
        text = new Texture(Gdx.files.internal("loadingscreen/phone.png"));
        bTexture = new Texture(Gdx.files.internal("loadingscreen/b.png"));
        aTexture = new Texture(Gdx.files.internal("loadingscreen/a.png"));
        bbTexture = new Texture(Gdx.files.internal("loadingscreen/bb.png"));
        yTexture = new Texture(Gdx.files.internal("loadingscreen/y.png"));
        light1 = new Texture(Gdx.files.internal("loadingscreen/light1.png"));
        light2 = new Texture(Gdx.files.internal("loadingscreen/light2.png"));
        loading_bg = new Texture(Gdx.files.internal("loadingscreen/loading_bg.png"));
        loading = new Texture(Gdx.files.internal("loadingscreen/loading1.png"));
        eclipse = new Texture(Gdx.files.internal("loadingscreen/eclipse.png"));
        lcd = new Texture(Gdx.files.internal("loadingscreen/lcd.png"));
        text.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        light1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        light2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loading_bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loading.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        aTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bbTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        yTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        eclipse.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lcd.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        //Image
        img_bg = new Image(bg);
        img_text = new Image(text);
        img_light1 = new Image(light1);
        img_light2 = new Image(light2);
        img_loading_bg = new Image(loading_bg);
        img_loading = new Image(loading);
        img_eclipse = new Image(eclipse);
        img_b = new Image(bTexture);
        img_a = new Image(aTexture);
        img_bb = new Image(bbTexture);
        img_y = new Image(yTexture);
        img_lcd = new Image(lcd);
        maingroup.addActor(img_bg);
        stage.addActor(maingroup);

        //Group bodygroup
        bodygroup = new Group();
        bodygroup.setScale(scale);
        bodygroup.setSize(720f, 1280f);
        bodygroup.setOrigin(bodygroup.getWidth() / 2, bodygroup.getHeight() / 2);
        bodygroup.setPosition(cameraWidth / 2 - bodygroup.getWidth() / 2, cameraHeight / 2 - bodygroup.getHeight() / 2);
        maingroup.addActor(bodygroup);

        // Add order sets draw order, with later actors on top. img_loading_bg and img_lcd move
        // into group_phone below, and img_text is re-added in render, which puts it back on top.
        bodygroup.addActor(img_light1);
        bodygroup.addActor(img_light2);
        bodygroup.addActor(img_loading);
        bodygroup.addActor(img_bb);
        bodygroup.addActor(img_a);
        bodygroup.addActor(img_text);
        bodygroup.addActor(img_eclipse);
        bodygroup.addActor(img_loading_bg);
        // Start positions are off the design area, with img_a to the left and img_text below. The
        // animations' first moveTo sets the real start anyway.
        img_a.setPosition(-360f, 1016f);
        img_bb.setPosition(cameraWidth + 360, 1016f);
        img_text.setPosition(220f, -360f);
        img_light1.setPosition(596f, 870f);
        img_light2.setPosition(44f, 1120f);
        img_eclipse.setPosition(214f, 0f);
        //Group bar
        proBar = new ProBar();
        img_loading.setPosition(316f, -360f);
        // The LCD blinks forever, hidden for 0.5 s and shown for 1 s. It only acts once
        // group_phone is added to bodygroup at the last chain step.
        RepeatAction repeatanimation = Actions.forever(Actions.sequence(Actions.fadeOut(0), Actions.delay(0.5f), Actions.fadeIn(0), Actions.delay(1)));
        img_lcd.addAction(repeatanimation);

        //setOrgin
        img_a.setOrigin(img_a.getWidth(), img_a.getHeight() / 2);
        img_b.setOrigin(img_b.getWidth(), img_b.getHeight() / 2);
        img_bb.setOrigin(0f, img_a.getHeight() / 2);
        img_y.setOrigin(0f, img_b.getHeight() / 2);
        img_text.setOrigin(img_text.getWidth() / 2, img_a.getHeight());
        img_a.addAction(animation(216f));
        img_bb.addAction(animation1(345f));
        img_b.setZIndex(4);
        img_a.setZIndex(2);
        img_bb.setZIndex(1);

        //label
        bitmapFont = new BitmapFont(Gdx.files.internal("moreapp/UTM Daxline24.fnt"));
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        label = new Label("", new Label.LabelStyle(bitmapFont, Color.BLACK));
        bodygroup.addActor(label);
        label.setPosition(357f, 779f);
        label.setAlignment(Align.left);
        //group bar
        group_bar = new Group();
        group_bar.setSize(125, 125);
        bodygroup.addActor(group_bar);
        group_bar.setPosition(316f, -360f);
        group_bar.addActor(proBar);

        //Group phone
        group_phone = new Group();
        group_phone.setSize(319, 714);
        group_phone.setPosition(254f, 30f);
        group_phone.addActor(img_loading_bg);
        group_phone.addActor(img_lcd);
        img_lcd.setPosition(88f, 480f);
        group_phone.setOrigin(group_phone.getWidth() / 2, group_phone.getHeight() / 2);
        group_phone.addAction(animation4());
        rainbow = new Rainbow();


    }

    /**
     * Snaps to x = -360, slides to x in 0.2 s, then squashes horizontally 0.5, 1.1, 0.95, 1 at 0.1
     * s each, 0.6 s in all. The y of 1016 is fixed, so any position set before the first act is
     * replaced.
     */
    Action animation(float x){
        return Actions.sequence(Actions.moveTo(-360f, 1016f),
                Actions.moveTo(x, 1016f, 0.2f),
                Actions.scaleTo(0.5f, 1, 0.1f),
                Actions.scaleTo(1.1f, 1, 0.1f),
                Actions.scaleTo(0.95f, 1, 0.1f),
                Actions.scaleTo(1, 1, 0.1f));

    }
    /**
     * Mirror of animation with the start at bodygroup width + 360, which is 1080 for the 720-wide
     * group.
     */
    Action animation1(float x){
        return Actions.sequence(Actions.moveTo(bodygroup.getWidth() + 360f, 1016f),
                Actions.moveTo(x, 1016f, 0.2f),
                Actions.scaleTo(0.5f, 1, 0.1f),
                Actions.scaleTo(1.1f, 1, 0.1f),
                Actions.scaleTo(0.95f, 1, 0.1f),
                Actions.scaleTo(1, 1, 0.1f));

    }
    /**
     * Vertical version that starts from y = -360 and rises to (x, y) before a vertical squash.
     */
    Action animation2(float x, float y){
        return Actions.sequence(Actions.moveTo(x, -360f),
                Actions.moveTo(x, y, 0.2f),
                Actions.scaleTo(1, 0.5f, 0.1f),
                Actions.scaleTo(1, 1.1f, 0.1f),
                Actions.scaleTo(1, 0.95f, 0.1f),
                Actions.scaleTo(1, 1, 0.1f));

    }
    /**
     * The squash alone, in place; render uses it at the check4 step after moving each letter's
     * origin to its top centre.
     */
    Action animation3(){
        return Actions.sequence(
                Actions.scaleTo(1, 0.5f, 0.1f),
                Actions.scaleTo(1, 1.1f, 0.1f),
                Actions.scaleTo(1, 0.95f, 0.1f),
                Actions.scaleTo(1, 1, 0.1f));

    }
    /**
     * Ten 0.07 s turns between -2 and 4 degrees plus one back to 0 take 0.77 s, followed by a 2 s
     * pause, so each cycle lasts 2.77 s.
     */
    Action animation4(){
        return Actions.forever(Actions.sequence(
                Actions.rotateTo(2, 0.07f),
                Actions.rotateTo(-2, 0.07f),
                Actions.rotateTo(4, 0.07f),
                Actions.rotateTo(-2, 0.07f),
                Actions.rotateTo(4, 0.07f),
                Actions.rotateTo(-2, 0.07f),
                Actions.rotateTo(4, 0.07f),
                Actions.rotateTo(-2, 0.07f),
                Actions.rotateTo(4, 0.07f),
                Actions.rotateTo(-2, 0.07f),
                Actions.rotateTo(0, 0.07f),
                Actions.delay(2)));
    }
    // Drop-in bounce: starts stretched above the target, then squashes and settles.
    private Action setanimatonnum5(float x, float y, float scale){
        // Timing: p0 is instant, then 0.05 s delay, p1 0.17 s, an instant flatten to 0.8 height,
        // p2 0.09 s (its move ends at 0.02 s but the parallel waits for the scale), then p3, p4
        // and p5. That makes 0.40 s in total.
        final ParallelAction p0 = new ParallelAction();
        p0.addAction(Actions.moveTo(x, y + 100));
        p0.addAction(Actions.scaleTo(0.90f*scale, 2*scale));
        final ParallelAction p1 = new ParallelAction();
        p1.addAction(Actions.moveTo(x, y, 0.17f));
        p1.addAction(Actions.scaleTo(scale, scale, 0.17f));
        final ParallelAction p2 = new ParallelAction();
        p2.addAction(Actions.scaleTo(0.85f*scale, 1.2f*scale, 0.09f));
        p2.addAction(Actions.moveTo(x, y + 25, 0.02f));
        final ParallelAction p3 = new ParallelAction();
        p3.addAction(Actions.scaleTo(0.90f*scale, scale, 0.05f));
        p3.addAction(Actions.moveTo(x, y, 0.05f));
        final ParallelAction p4 = new ParallelAction();
        p4.addAction(Actions.scaleTo(0.85f*scale, 1.1f*scale, 0.02f));
        p4.addAction(Actions.moveTo(x, y, 0.02f));
        final ParallelAction p5 = new ParallelAction();
        p5.addAction(Actions.scaleTo(scale, scale, 0.02f));
        p5.addAction(Actions.moveTo(x, y, 0.02f));
        return Actions.sequence(p0,Actions.delay(0.05f),p1,Actions.scaleTo(scale,0.8f*scale), p2, p3, p4,p5);
    }
    @Override
    public void show() {
        // A separate manager, so the track can start without waiting for the main queue;
        // createInterface must run before the first render, which reads label, the images and the
        // groups.
        assetManager = new AssetManager();
        assetManager.load("music/recording.mp3", Music.class);
        createInterface();
        // render measures progress on addSourceGame.manager after these calls.
        addSourceGame.loadTexture();
        addSourceGame.loadTexturePlayNumber();
        addSourceGame.loadTextureAtlas();
        addSourceGame.loadTexturePlayMusic();
        addSourceGame.loadTexturePlayAnimal();
        addSourceGame.loadTextureAtlasMoreApp();
        addSourceGame.loadeffect();
        addSourceGame.loadanimation();
        addSourceGame.loadBitmapFont();
        addSourceGame.loadMusicSound();
        // Starts the interstitial load that the screen chosen later queries through
        // checkInterstitalLoaded.
        game.controlInterstitialAd.LoadInterstital();
    }

    @Override
    public void render(float delta) {
        // Each update call advances the recording load; once it returns true, the track is fetched
        // and played a single time.
        if(assetManager.update() && checkmusic) {
            checkmusic = false;
            music = assetManager.get("music/recording.mp3", Music.class);
            music.play();

        }


        // Progress 0..1 is scaled to 0..125; for example, 0.5 gives 62 after the int cast.
        if(addSourceGame.manager.getProgress() > 0){
            proBar.percent = (int) (addSourceGame.manager.getProgress()*125);
        }
        // The label stays empty until progress passes 0.2, and 0.37 then shows as 37%.
        if(addSourceGame.manager.getProgress() > 0.2f) {
            label.setText((int) (addSourceGame.manager.getProgress() * 100) + "%");

        }
        if (check && addSourceGame.manager.update())
        {
            check = false;
            game.setScreen(new PlayScreenNumber(game));
        }
        // Exact float comparison works because the final moveTo step computes start + (end -
        // start) * 1, and -360 + 576 gives exactly 216. A target that is not exactly representable
        // could miss here and stall the chain.
        if(img_a.getX() == 216f && check1 == true){
            check1 = false;
            img_b.addAction(animation(93f));
            bodygroup.addActor(img_b);
            img_b.setPosition(-360f, 93f);
        }
        // When bb lands, y slides in from the right to 469 and is sent to index 0 so it draws
        // behind the other letters.
        if(img_bb.getX() == 345f && check2 == true){
            check2 = false;
            bodygroup.addActor(img_y);
            img_y.setZIndex(0);
            img_y.addAction(animation1(469f));
            img_y.setPosition(cameraWidth + 360f, 1016f);

        }
        // Re-adding img_text moves it to the top of bodygroup's draw order before it rises to
        // (222, 873); the rainbow goes in at index 0, behind everything.
        if(img_y.getX() == 469f && check3 == true){
            check3 = false;
            bodygroup.addActor(img_text);
            img_text.addAction(animation2(222f, 873f));
            bodygroup.addActor(rainbow);
            rainbow.setZIndex(0);
        }
        // With the title landed, each letter pivots on its top centre for a shared squash, and the
        // loading image and bar rise to y = 720.
        if(img_text.getY() == 873f && check4 == true){
            check4 = false;
            img_b.setOrigin(img_b.getWidth()/2, img_b.getHeight());
            img_a.setOrigin(img_a.getWidth()/2, img_a.getHeight());
            img_bb.setOrigin(img_bb.getWidth()/2, img_bb.getHeight());
            img_y.setOrigin(img_y.getWidth()/2, img_y.getHeight());

            img_b.addAction(animation3());
            img_a.addAction(animation3());
            img_bb.addAction(animation3());
            img_y.addAction(animation3());

            img_loading.addAction(animation2(316f, 720f));
            group_bar.addAction(animation2(316f, 720f));
        }
        // When the bar arrives, the phone is added with its origin at bottom centre. Its drop-in
        // bounce runs alongside animation4's forever wobble, and Fly is then created with this
        // screen.
        if(group_bar.getY() == 720f && check5 == true){
            check5 = false;
            bodygroup.addActor(group_phone);
            group_phone.setOrigin(group_phone.getWidth()/2, 0f);
            group_phone.addAction(setanimatonnum5(254f,30f, 1));
            fly = new Fly(this, addSourceGame);
            bodygroup.addActor(fly);
            fly.setPosition(250f ,0f);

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
        // The stage is shared with the game, so the scene must be removed here; dispose then frees
        // what the screen made.
        maingroup.remove();
        dispose();
    }

    @Override
    public void dispose() {
        bg.dispose();
        text.dispose();
        light1.dispose();
        light2.dispose();
        loading_bg.dispose();
        loading.dispose();
        aTexture.dispose();
        bTexture.dispose();
        bbTexture.dispose();
        yTexture.dispose();
        eclipse.dispose();
        lcd.dispose();
        bitmapFont.dispose();
        rainbow.dispose();
        proBar.dispose();
        // Fly only exists once the chain has reached the phone step.
        if (fly != null) {
            fly.dispose();
        }
        // Also frees the recording Music it loaded, which stops the track when the screen leaves.
        assetManager.dispose();

    }
}
