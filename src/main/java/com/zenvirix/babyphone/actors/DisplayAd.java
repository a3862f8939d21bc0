/*
 * Shows a dark veil and a spinning image on a given group while an interstitial ad is requested.
 * Once the ad control reports the ad is no longer unclosed, it removes itself, frees its veil and
 * opens the screen chosen by index.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvirix.babyphone.BabyPhone;
import com.zenvirix.babyphone.screens.PlayScreenAnimal;
import com.zenvirix.babyphone.screens.PlayScreenMusic;
import com.zenvirix.babyphone.screens.PlayScreenNumber;

public class DisplayAd extends Group {
    BabyPhone game;
    int index;
    Group group;


    Pixmap pixmap;
    Texture texture1;

    public float time;

    public DisplayAd(Group group,BabyPhone game,int index) {
        this.game = game;
        this.index = index;
        this.group = group;

        // The veil is a camera-sized pixmap filled with black at 0.6 alpha.
        pixmap = new Pixmap((int) game.cameraWidth, (int) game.cameraHeight, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.6f);
        pixmap.fill();
        texture1 = new Texture(pixmap);
        Image image = new Image(texture1);

        Texture texture = game.addSourceGame.getTexture(5);
        Image image1 = new Image(texture);
        // The image is centred before scaling. Its origin is then set to its centre, so the scale
        // keeps it centred.
        image1.setPosition(game.cameraWidth/2-image1.getWidth()/2,game.cameraHeight/2-image1.getHeight()/2);
        image1.setScale(game.scale);
        image1.setOrigin(image1.getWidth()/2,image1.getHeight()/2);
        // rotateBy with no duration completes at once, so the repeat turns it 10 degrees clockwise
        // on each frame.
        image1.addAction(Actions.forever(Actions.rotateBy(-10)));

        // Both images go on the passed group, not on this actor, so remove() below leaves them in
        // place.
        group.addActor(image);
        group.addActor(image1);



    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time+=delta;
        Gdx.app.log("float",""+time);
        // From 0.5 s onwards the show request is sent again on every frame.
        if(time >= 0.5f) {
            game.controlInterstitialAd.showInterstital(true);
        }
        // When the check returns false: index 3 opens music, 1 opens animals and 2 opens numbers.
        // Any other index only removes the veil.
        if(!game.controlInterstitialAd.checkInterstitalClosed()) {

            remove();
            pixmap.dispose();
            texture1.dispose();
            if (index == 3) {
                game.setScreen(new PlayScreenMusic(game));
            }
            if (index == 1) {
                game.setScreen(new PlayScreenAnimal(game));
            }
            if(index == 2){
                game.setScreen(new PlayScreenNumber(game));
            }
        }
    }
}
