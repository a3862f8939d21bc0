package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.babyphone.screens.PlayScreenAnimal;
import com.zenvirix.babyphone.utils.AddAssets;

/**
 * Draws nothing itself. It hooks a drag listener on the animal screen's main group that stamps
 * footprints along the drag path.
 */
public class FootPrint extends Actor {
    float pos_x,pos_y;
    float degree;
    PlayScreenAnimal playScreenAnimal;
    Texture texture;
    Group group;
    AddAssets addAssets;

    public FootPrint(PlayScreenAnimal playScreenAnimal,AddAssets addAssets) {
        this.playScreenAnimal =  playScreenAnimal;
        this.addAssets = addAssets;

        texture = addAssets.geteffectbuble().get(1);

        group  = this.playScreenAnimal.maingroup;
        addlistener(group);

    }

    void  addlistener(Actor actor){
        actor.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The press point becomes the reference for the first stamp.
                pos_x = x;
                pos_y = y;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);

                // A new image is made on every drag event. It joins the group only when the
                // pointer is at least 40 units from the last stamp, and then the reference point
                // moves here.
                Image image = new Image(texture);
                image.setScale(0.3f);

                // Each print shows for 0.1 s, fades over 0.3 s, then is removed.
                SequenceAction actions = Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.3f),Actions.removeActor());

                if(calculator(x,y)){
                    group.addActor(image);
                    pos_x = x;
                    pos_y = y;
                    // The centre is the origin, so the print turns and shrinks about the pointer.
                    image.setOrigin(image.getWidth()/2,image.getHeight()/2);
                    image.setRotation(-degree);
                }

                // Offsets by half the unscaled size: scaling about the centre keeps the print
                // centred under the pointer. Example: a 100-wide texture gives a 50 offset.
                image.setPosition(x - image.getWidth()/2,y - image.getHeight()/2);
                image.addAction(actions);
            }
        });
    }

    /**
     * Sets degree to the heading from the last stamp to (x,y) and returns whether the distance is
     * at least 40.
     */
    boolean calculator(float x,float y){
        float dx = Math.abs(x - pos_x);
        float dy = Math.abs(y - pos_y);

        // Truncated to int for the 40 check only. sine is dx over the exact distance, so it stays
        // within 0..1; with no move at all it is NaN, but the result is false, so that degree is
        // never applied.
        int distance = (int ) Math.sqrt(Math.pow(dx,2)+ Math.pow(dy,2));

        double sine = dx/Math.sqrt(Math.pow(dx,2)+ Math.pow(dy,2));

        // Default case (x >= pos_x, y >= pos_y). Example: dx=30, dy=40 gives distance 50, sine 0.6
        // and degree about 36.9.
        degree = (float) (180 * Math.asin(sine) / 3.1412);
        if(x > pos_x && y < pos_y){
            degree = (float) (90 + (180 * Math.acos(sine) / 3.1412));
        }
        if(x < pos_x && y < pos_y){
            degree  = (float) ((90 - (180 * Math.acos(sine) / 3.1412)) +180);
        }
        if(x < pos_x && y > pos_y){
            degree = (float) ((90 - (180 * Math.asin(sine)/3.1412)) + 270);
        }

        return distance >=40;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

    }
}
