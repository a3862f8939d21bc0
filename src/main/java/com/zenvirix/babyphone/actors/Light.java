/*
 * Adds swinging light images to a group in one of three random layouts. Every 0.2 s it recolours
 * them from a shuffled palette. The Light actor joins the group only so that act runs. Its draw is
 * empty.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvirix.babyphone.utils.AddAssets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Light extends Actor {
    Group group;
    Texture texture;
    /**
     * All four images share the one texture, so they have equal sizes.
     */
    Image light,light1,light2,light3;
    float time;
    ArrayList<Color> array;
    public Light(Group group, AddAssets addAssets){
        this.group = group;
        texture  = addAssets.getTexture(6);
        light = new Image(texture);
        light1 = new Image(texture);
        light2 = new Image(texture);
        light3 = new Image(texture);

        group.addActor(light);
        group.addActor(light1);
        group.addActor(this);

        Random random = new Random();
        // The layout is 0, 1 or 2, with equal odds.
        int layout = random.nextInt(3);

        // Layout 0 stacks two lights on one spot. They swing in opposite directions between -40
        // and 40 degrees, taking 1 s per swing.
        if(layout == 0){
            light.setPosition(290,740);
            light1.setPosition(290,740);

            RepeatAction repeatAction = Actions.forever(Actions.sequence(Actions.rotateTo(-40,1),Actions.rotateTo(40,1)));
            RepeatAction repeatAction1 = Actions.forever(Actions.sequence(Actions.rotateTo(40,1),Actions.rotateTo(-40,1)));

            light.addAction(repeatAction);
            light1.addAction(repeatAction1);
        }
        else
        if(layout == 1){
            // Layout 1 puts one light at each side. Each swings out 40 degrees to its own side and
            // back.
            light.setPosition(80,740);
            light1.setPosition(500,740);

            RepeatAction repeatAction = Actions.forever(Actions.sequence(Actions.rotateTo(-40,1),Actions.rotateTo(0,1)));
            RepeatAction repeatAction1 = Actions.forever(Actions.sequence(Actions.rotateTo(40,1),Actions.rotateTo(0,1)));

            light.addAction(repeatAction);
            light1.addAction(repeatAction1);


        }
        else
        {
            // Only layout 2 adds the upper pair to the group.
            group.addActor(light2);
            group.addActor(light3);

            light.setPosition(80,740);
            light1.setPosition(500,740);
            light2.setPosition(110,1080);
            light3.setPosition(500,1080);

            RepeatAction repeatAction = Actions.forever(Actions.sequence(Actions.rotateTo(-40,1),Actions.rotateTo(0,1)));
            RepeatAction repeatAction1 = Actions.forever(Actions.sequence(Actions.rotateTo(40,1),Actions.rotateTo(0,1)));


            // rotateTo without a duration flips the light to -180 at once, so it points down. It
            // then sways about that angle.
            SequenceAction sequenceAction1 = Actions.sequence(Actions.rotateTo(-180),Actions.forever(Actions.sequence(Actions.rotateTo(-190,1),Actions.rotateTo(-140,1))));
            SequenceAction sequenceAction = Actions.sequence(Actions.rotateTo(-180),Actions.forever(Actions.sequence(Actions.rotateTo(-220,1),Actions.rotateTo(-190,1))));


            light.addAction(repeatAction);
            light1.addAction(repeatAction1);

            light2.addAction(sequenceAction1);
            light3.addAction(sequenceAction);

        }
        // The first colour change, 0.2 s later, replaces this.
        light.setColor(Color.RED);

        // Each origin is the bottom centre, taken from light's width, which is valid for all four
        // because they share a texture.
        light.setOrigin(light.getWidth()/2,0);
        light1.setOrigin(light.getWidth()/2,0);
        light2.setOrigin(light.getWidth()/2,0);
        light3.setOrigin(light.getWidth()/2,0);

        // With five colours and four lights, each shuffle gives the four lights different colours.
        array = new ArrayList<Color>();
        array.add(Color.BLUE);
        array.add(Color.RED);
        array.add(Color.YELLOW);
        array.add(Color.GREEN);
        array.add(Color.PINK);





    }

    @Override
    public void act(float delta) {
        super.act(delta);

        time += delta;
        // The remainder past 0.2 s is dropped. light2 and light3 get colours in every layout.
        if(time >=0.2f){
            Collections.shuffle(array);
            light.setColor(array.get(0));
            light1.setColor(array.get(1));
            light2.setColor(array.get(2));
            light3.setColor(array.get(3));
            time = 0;
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

    }
}
