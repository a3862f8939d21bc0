/*
 * Leaves a trail of fading star stamps where the player presses and drags on the music screen's
 * main group. The constructor takes the third geteffectbuble texture and puts a ClickListener on
 * that group, so the untouchable Star needs no input of its own. touchDown always stamps.
 * touchDragged stamps only once calculator, using the shared pos_x, pos_y and degree fields,
 * reports a move of at least 20 units, and it rotates that stamp along the heading. Each stamp
 * waits half a second, fades over half a second and removes itself.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.babyphone.screens.PlayScreenMusic;
import com.zenvirix.babyphone.utils.AddAssets;

public class Star extends Actor {
    PlayScreenMusic playScreenMusic;
    /**
     * Position of the last stamp; calculator measures each drag from here.
     */
    float pos_x;
    float pos_y;
    /**
     * Heading written by calculator and read by touchDragged for the stamp's rotation.
     */
    float degree;
    Texture texture;
    AddAssets addAssets;
    Group group;

    public Star(PlayScreenMusic playScreenMusic , AddAssets addAssets){
        this.playScreenMusic = playScreenMusic;
        this.addAssets = addAssets;
        texture = addAssets.geteffectbuble().get(2);
        group = playScreenMusic.maingroup;
        addlistener(group);
        setTouchable(Touchable.disabled);

    }

    void addlistener(final Actor actor){
        actor.addListener(new ClickListener(){
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                // Resets the reference point so the next drag distance counts from this press.
                pos_x = x;
                pos_y =y;
                Image image = new Image(texture);
                image.setTouchable(Touchable.disabled);
                group.addActor(image);
                image.setScale(0.6f);
                // Offsets by 0.3 of the half-size while scaling by 0.6 around the default
                // bottom-left origin, so a 100-wide texture starts 15 left of x and is drawn 60
                // wide.
                image.setPosition(x-(image.getWidth()/2*0.3f),y-(image.getHeight()/2*0.3f));
                SequenceAction sequenceAction = Actions.sequence(Actions.delay(0.5f),Actions.fadeOut(0.5f),Actions.removeActor());
                image.addAction(sequenceAction);
                // ClickListener's result decides whether this listener keeps getting drag events
                // for the pointer.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Image image = new Image(texture);
                image.setTouchable(Touchable.disabled);
                SequenceAction sequenceAction = Actions.sequence(Actions.delay(0.5f),Actions.fadeOut(0.5f),Actions.removeActor());
                // Only a stamp at least 20 units from the last one is added and becomes the new
                // reference point; shorter moves leave pos_x and pos_y alone, so small moves add
                // up until one crosses 20.
                if(calculator(x,y)){
                    group.addActor(image);
                    pos_x = x;
                    pos_y = y;
                    // Rotation origin uses the same 0.3 half-size as the position offset.
                    image.setOrigin(image.getWidth()*0.3f/2,image.getHeight()*0.3f/2);
                    // degree runs clockwise while scene2d rotation runs counter-clockwise, hence
                    // the minus: a 135 heading turns the stamp 135 degrees clockwise.
                    image.setRotation(-degree);
                    image.setScale(0.6f);

                }

                image.setPosition((x-(image.getWidth()/2*0.3f)),(y-(image.getHeight()/2*0.3f)));
                image.addAction(sequenceAction);
            }
        });
    }
    /**
     * Sets degree to the heading from the last stamp, clockwise from straight up (0..360).
     * Example: a move of (+10,-10) gives distance=14, sine≈0.707, degree≈135. Returns whether the
     * stamp is far enough.
     */
    boolean calculator(float x,float y){
        float dx = Math.abs(x-pos_x);
        float dy = Math.abs(y-pos_y);
        int distance = (int) (Math.sqrt(Math.pow(dx,2)+Math.pow(dy,2)));
        // The exact distance, not the truncated one, so that sine stays within 0..1.
        double sine = dx/Math.sqrt(Math.pow(dx,2)+Math.pow(dy,2));
        // Base angle from vertical, 0..90; the branches below move it into its quadrant.
        degree = (float) (Math.asin(sine)*180/3.1412);
        if(x>pos_x && y<pos_y) {
            degree = (float) (90 + Math.acos(sine) * 180 / 3.1412);
        }
        if(x<pos_x && y<pos_y) {
            // Example: a move of (-10,-10) gives 90-45+180 = 225.
            degree = (float) (90 -(Math.acos(sine) * 180 / 3.1412) +180);
        }
        if(x<pos_x && y>pos_y) {
            // Example: a move of (-10,+10) gives 90-45+270 = 315.
            degree = (float) (90 -(Math.asin(sine) * 180 / 3.1412)+270);
        }
        // distance is truncated, so 19.9 counts as 19 and fails; an unmoved touch makes sine 0/0
        // (NaN) but still returns false here.
        if(distance>=20)
            return true;
        return false;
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
