/*
 * Sprays small bubble sprites outward from the finger as it drags across a given group. The
 * constructor loads the geteffectbuble textures, puts a ClickListener on the group and adds this
 * untouchable actor to it. Each touchDragged event calls makeeffect directly, so the bubble count
 * follows the rate of drag events, not frames. Each bubble starts centred on the touch, gets a
 * random scale, and slides about 100 units into a random quadrant over 0.9 seconds before removing
 * itself.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.babyphone.screens.PlayScreenNumber;
import com.zenvirix.babyphone.utils.AddAssets;

import java.util.ArrayList;
import java.util.Random;

public class Touch extends Actor {
    boolean check;
    PlayScreenNumber playScreenNumber;
    float pos_x;
    float pos_y;
    int i=0,signX,signY;
    Image star ;
    Image star1;

    Image star2;
    Image star3;

    Image star4;
    Image star5;
    Image star6;
    Image star7;

    Image star8;
    Image star9;

    Image star10;
    Image star11;

    Image star12;
    Image star13;
    boolean check1 =true;
    Group group;
    Random random,random1,randompos;
    AddAssets addAssets;
    ArrayList<Texture> imageArrayList;

    public Touch(Group group,AddAssets addAssets){
        this.group = group;
        random = new Random();
        random1 = new Random();
        randompos = new Random();
        this.addAssets = addAssets;
        imageArrayList = new ArrayList<Texture>();
        // Replaces the list made on the previous line; makeeffect reads only its first entry.
        imageArrayList = addAssets.geteffectbuble();
        settouchgroup();
        group.addActor(this);
        setTouchable(Touchable.disabled);

    }


    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);

    }

    void settouchgroup(){
        group.addListener(new ClickListener(){

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

            }

            @Override
            public void touchDragged (InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                makeeffect(x,y);
            }
        });
    }

    private void makeeffect(float x, float y) {
        Image image = new Image(imageArrayList.get(0));
        image.setPosition(x-image.getWidth()/2,y-image.getHeight()/2);
        // Centre origin makes the random scale shrink the bubble around the touch point.
        image.setOrigin(image.getWidth()/2,image.getHeight()/2);
        image.setTouchable(Touchable.disabled);
        // nextFloat is in [0,1), so the scale is between 0.05 and 0.35.
        image.setScale(new Random().nextFloat()*0.3f + 0.05f);
        // signX and signY choose the x and y signs independently, giving one of four quadrants.
        int s= random.nextInt(2);
        if(s%2 == 0)
            signX =-1;
        else signX=1;
        s= random1.nextInt(2);
        if(s%2 == 0)
            signY=-1;
        else signY =1;
        int y_pos;
        int x_pos =randompos.nextInt(100);
        // x_pos is 0..99 and y_pos completes a radius of 100, truncated: x_pos 60 gives y_pos 80,
        // and 0 gives 100, so the end lies on or just inside a circle of 100.
        y_pos = (int) (Math.sqrt(Math.pow(100,2) - Math.pow(x_pos,2)));
        ParallelAction parallelAction = new ParallelAction();
        // The target subtracts the same half-size as the start, so the move is exactly
        // (signX*x_pos, signY*y_pos).
        parallelAction.addAction(Actions.moveTo((signX*x_pos)+(x-image.getWidth()/2),(signY*y_pos)+(y-image.getHeight()/2),.9f));
        // Removing the bubble after its move keeps finished sprites from piling up in the group.
        SequenceAction action = Actions.sequence(parallelAction,Actions.removeActor());
        group.addActor(image);

        image.addAction(action);
        check1 = true;


        Gdx.app.log("bong bong",""+(signX*x_pos));
    }
}
