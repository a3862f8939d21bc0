/*
 * Spawns a short-lived decoration into the loading screen's body group about once a second. It
 * also spawns one at construction. Each spawn randomly uses one of two loaded textures. The image
 * grows, drifts up and to the left, and wobbles. This actor draws nothing of its own and only
 * times the spawns.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.zenvirix.babyphone.screens.LoadingScreen;
import com.zenvirix.babyphone.utils.AddAssets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Fly extends Actor implements Disposable {
    LoadingScreen loadingScreen;
    AddAssets addAssets;
    Texture node1,node3;
    /**
     * Seconds since the last spawn.
     */
    float time;

    ArrayList<Texture> imageArrayList;
    Group group;

    public Fly(LoadingScreen loadingScreen,AddAssets addAssets) {
        this.loadingScreen = loadingScreen;
        this.addAssets = addAssets;

        node1 = new Texture(Gdx.files.internal("loadingscreen/node1.png"));
        node3 = new Texture(Gdx.files.internal("loadingscreen/node3.png"));

        imageArrayList = new ArrayList<Texture>();
        imageArrayList.add(node1);
        imageArrayList.add(node3);

        node1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        node3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        this.group = loadingScreen.bodygroup;
        this.setPosition(250, 0);
        makeeffect();

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time +=delta;
        // Reset to 0 rather than reduced by 1, so any overshoot is dropped and spawns are at least
        // a second apart.
        if(time >= 1f){
            makeeffect();
            time = 0;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }


    private void makeeffect() {

        // One pass swings ten times between 10 and -10 degrees at 0.1 s each and then returns to
        // 0. That takes 1.1 s, and a 2 s pause follows.
        RepeatAction repeatAction = Actions.forever(Actions.sequence(Actions.rotateTo(10, 0.1f), Actions.rotateTo(-10, 0.1f),Actions.rotateTo(10, 0.1f),
                Actions.rotateTo(-10, 0.1f),Actions.rotateTo(10, 0.1f), Actions.rotateTo(-10, 0.1f),Actions.rotateTo(10, 0.1f),
                Actions.rotateTo(-10, 0.1f),Actions.rotateTo(10, 0.1f), Actions.rotateTo(-10, 0.1f), Actions.rotateTo(0, 0.1f),
                Actions.delay(2f)));

        // Shuffling the two-item list makes either texture equally likely to come first.
        Collections.shuffle(imageArrayList);
        Image image = new Image(imageArrayList.get(0));
        image.setScale(0);
        // The top-centre origin makes the wobble and the growth pivot at the top edge.
        image.setOrigin(image.getWidth()/2,image.getHeight());
        Random random = new Random();
        // nextFloat is in [0,1), so the final scale is in [0.2, 1.2).
        float targetScale = random.nextFloat()*1+0.2f;

        group.addActor(image);
        // The image starts at this actor's position, (250,0), read as coordinates in the body
        // group.
        image.setPosition(getX(), getY());
        ParallelAction parallelAction = new ParallelAction();
        parallelAction.addAction(Actions.sequence(Actions.scaleTo(0,0),Actions.scaleTo(targetScale,targetScale,2)));
        // Over 2 s the image moves 150 left and 300 up, then fades out over 0.5 s and leaves the
        // group. The wobble beside it repeats forever, so the parallel itself never ends.
        parallelAction.addAction(Actions.sequence(Actions.moveTo(getX()-150,getY()+300,2),Actions.fadeOut(0.5f),Actions.removeActor()));
        parallelAction.addAction(repeatAction);

        SequenceAction sequenceAction = Actions.sequence(parallelAction,Actions.removeActor());
        image.addAction(sequenceAction);
    }

    @Override
    public void dispose() {
        // These textures are shared by any spawned images still on the group.
        node1.dispose();
        node3.dispose();
    }

}
