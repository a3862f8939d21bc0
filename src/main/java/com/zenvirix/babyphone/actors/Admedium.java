/*
 * Builds a full-screen overlay with a dimmed backdrop and a centred panel holding an image and two
 * buttons. The panel is laid out in fixed 720x1280 units and scaled by the game's scale. OK asks
 * the application to exit. Cancel removes the overlay, tells the game's medium ad handler to hide
 * the ad and disposes the textures and atlases built here.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.babyphone.BabyPhone;

public class Admedium extends Group {
    BabyPhone game;
    /**
     * These are copied from the game once, when the overlay is built, so later changes in the game
     * do not reach this overlay.
     */
    public float cameraWidth, cameraHeight;
    public float scaleX, scaleY;
    public float scale;

    Group group,panel;
    public Pixmap pixmap;
    public Texture texture;
    Image exit;

    Skin skin;
    TextureAtlas textureAtlas;

    Button okButton, cancelButton;


    public Admedium(BabyPhone game) {
        this.game = game;
        cameraWidth = game.cameraWidth;
        cameraHeight = game.cameraHeight;
        scaleX = game.scaleX;
        scaleY = game.scaleY;
        scale = game.scale;

        setSize(cameraWidth, cameraHeight);

        group = new Group();
        group.setSize(cameraWidth, cameraHeight);

        panel= new Group();
        panel.setScale(scale);
        panel.setSize(720,1280);
        // The origin is the bottom centre, so scaling keeps the panel's bottom edge at y 0 and its
        // middle at the same x.
        panel.setOrigin(panel.getWidth()/2,0);
        // Centred in unscaled units. Example: a 1080-wide camera gives x = 540 - 360 = 180.
        panel.setPosition(group.getWidth()/2-panel.getWidth()/2,0);

        // The backdrop is a camera-sized pixmap filled with black at 0.6 alpha, so the screen
        // behind stays visible but darkened.
        pixmap = new Pixmap((int) game.cameraWidth, (int) game.cameraHeight, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.6f);
        pixmap.fill();
        texture = new Texture(pixmap);
        // The texture field is reassigned two lines below, so this local keeps the backdrop for
        // the cancel handler to dispose.
        final Texture backdrop = texture;

        Image image = new Image(texture);
        group.addActor(image);


        texture = new Texture(Gdx.files.internal("adview/exit.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        exit = new Image(texture);
        panel.addActor(exit);
        exit.setPosition(280,477);


        skin = new Skin();
        textureAtlas = new TextureAtlas("adview/ok.txt");
        // The textureAtlas field is reassigned for the cancel atlas, so this local keeps the OK
        // atlas for disposal.
        final TextureAtlas okAtlas = textureAtlas;
        skin.addRegions(textureAtlas);
        // Each button takes its up and down drawables from regions of its own atlas.
        okButton = new Button(skin.getDrawable("ok1"), skin.getDrawable("ok2"));
        panel.addActor(okButton);
        okButton.setPosition(121,294);


        skin = new Skin();
        textureAtlas = new TextureAtlas("adview/can.txt");
        skin.addRegions(textureAtlas);
        cancelButton = new Button(skin.getDrawable("can1"), skin.getDrawable("can2"));
        panel.addActor(cancelButton);
        cancelButton.setPosition(390,294);

        addActor(group);
        addActor(panel);

        okButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The exit is posted as a runnable instead of being called inside the touch
                // handler.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.exit();
                    }
                });
            }
        });

        cancelButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The overlay leaves the stage before the medium ad is hidden. Each press builds a
                // new overlay, so this one frees what it made.
                remove();
                game.adHandlerMedium.showAdMedium(false);
                pixmap.dispose();
                backdrop.dispose();
                texture.dispose();
                okAtlas.dispose();
                textureAtlas.dispose();
            }
        });

    }
}
