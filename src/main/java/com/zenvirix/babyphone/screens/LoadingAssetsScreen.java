/*
 * Covers the shared stage with a translucent black layer and a spinning image while the asset
 * manager finishes its queue. When the queue is done, it either adds an interstitial-ad actor or
 * switches straight to a play screen. screenType drives both halves: show queues extra sounds for
 * types 1 and 3, and render picks the destination, with 1 for animal, 2 for number and 3 for
 * music. render polls the manager every frame, and the check latch makes the finish branch run
 * once.
 */
package com.zenvirix.babyphone.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvirix.babyphone.BabyPhone;
import com.zenvirix.babyphone.actors.DisplayAd;
import com.zenvirix.babyphone.utils.AddAssets;

public class LoadingAssetsScreen implements Screen {

    Group maingroup;
    BabyPhone game;
    public AddAssets addSourceGame;
    Pixmap pixmap;
    Texture texture;
    /**
     * Cleared on the first frame the manager reports done, because update keeps returning true
     * after that and would otherwise build a new ad or screen every frame.
     */
    boolean check = true;
    int screenType;
    public LoadingAssetsScreen(final BabyPhone game, int screenType){
        addSourceGame = game.addSourceGame;
        this.screenType = screenType;
        this.game = game;
        // A camera-sized pixmap filled with black at 0.60 alpha becomes the full-screen dim layer;
        // both the pixmap and its texture are freed in dispose.
        pixmap = new Pixmap((int) game.cameraWidth, (int) game.cameraHeight, Pixmap.Format.RGBA8888);
        pixmap.setColor(0,0,0, 0.60f);
        pixmap.fill();
        texture = new Texture(pixmap);
        Image img_pixmap = new Image(texture);

        Texture loadingTexture = game.addSourceGame.getTexture(5);
        final Image img_loading = new Image(loadingTexture);
        img_loading.setPosition(game.cameraWidth / 2- img_loading.getWidth()/2, game.cameraHeight/2- img_loading.getHeight()/2);
        img_loading.setScale(game.scale);
        img_loading.setOrigin(img_loading.getWidth()/2, img_loading.getHeight()/2);
        // rotateBy with no duration is instant, so forever applies -10 degrees once per frame, and
        // the spin speed therefore follows the frame rate.
        img_loading.addAction(Actions.forever(Actions.rotateBy(-10)));
        maingroup = new Group();
        maingroup.setSize(game.cameraWidth, game.cameraHeight);
        game.stage.addActor(maingroup);
        maingroup.addActor(img_pixmap);
        maingroup.addActor(img_loading);


    }
    @Override
    public void show() {
        if(screenType == 1){
            // The loop runs i = 1..9, giving a1.mp3 to a9.mp3; the isLoaded check keeps sounds
            // that are already loaded from being queued again.
            for (int i = 1; i < 10; ++i) {
                if (!addSourceGame.manager.isLoaded("sound/animals/a" + i + ".mp3")) {
                    addSourceGame.manager.load("sound/animals/a" + i + ".mp3", Sound.class);
                }
            }
        }
        if(screenType == 3){
            for (int i = 1; i < 10; ++i) {
                if (!addSourceGame.manager.isLoaded("sound/x" + i + ".mp3")) {
                    addSourceGame.manager.load("sound/x" + i + ".mp3", Sound.class);
                }
            }
        }
    }

    @Override
    public void render(float delta) {
        if(addSourceGame.manager.update() && check) {
            check = false;
            if(screenType == 1) {
                // With an interstitial ready, the screen type is handed to DisplayAd instead of
                // switching here, so the overlay stays on the stage under the ad actor.
                if(game.controlInterstitialAd.checkInterstitalLoaded()) {
                    DisplayAd displayAd = new DisplayAd(maingroup, game, 1);
                    maingroup.addActor(displayAd);
                }else{
                    game.setScreen(new PlayScreenAnimal(game));
                }
            }
            if(screenType == 2) {
                if(game.controlInterstitialAd.checkInterstitalLoaded()) {
                    DisplayAd displayAd = new DisplayAd(maingroup, game, 2);
                    maingroup.addActor(displayAd);
                }else{
                    game.setScreen(new PlayScreenNumber(game));
                }
            }
            if(screenType == 3) {
                if(game.controlInterstitialAd.checkInterstitalLoaded()) {
                    DisplayAd displayAd = new DisplayAd(maingroup, game, 3);
                    maingroup.addActor(displayAd);
                }else{
                    game.setScreen(new PlayScreenMusic(game));
                }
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
        // Game.setScreen calls hide, not dispose, so this is where the overlay leaves the shared
        // stage and frees what it made.
        maingroup.remove();
        dispose();
    }

    @Override
    public void dispose() {
        // hide calls this once the overlay has left the stage.
        pixmap.dispose();
        texture.dispose();
    }
}
