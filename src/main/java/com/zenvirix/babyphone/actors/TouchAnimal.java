/*
 * Sends fading effect sprites out from the finger on the animal screen's main group, one per frame
 * while a touch is held. The ClickListener only records state: touchDown and touchDragged set
 * check and the latest position, and touchUp clears check. act, which scene2d calls only while
 * this actor is on a stage, reads that state and calls makeeffect behind the check1 guard. Each
 * sprite picks a shuffled texture, drifts about 100 units into a random quadrant, fades out over
 * two seconds and then removes itself.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.babyphone.screens.PlayScreenAnimal;
import com.zenvirix.babyphone.utils.AddAssets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class TouchAnimal extends Actor {
    boolean check;
    PlayScreenAnimal playScreenAnimal;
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
    /**
     * Cleared just before makeeffect and set again at its end; since makeeffect runs
     * synchronously, this allows one effect per act call.
     */
    boolean check1 =true;
    
    Random random,random1,randompos;
    AddAssets addAssets;
    ArrayList<Texture> imageArrayList;

    public TouchAnimal(PlayScreenAnimal playScreenAnimal, AddAssets addAssets){
        this.playScreenAnimal = playScreenAnimal;
        random = new Random();
        random1 = new Random();
        randompos = new Random();
        this.addAssets = addAssets;
        imageArrayList = new ArrayList<Texture>();
        imageArrayList = addAssets.geteffect();
        settouchgroup();
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        if(check){
            if(check1){
                check1 = false ;
                // Shuffles the geteffect list in place so the entry makeeffect takes varies from
                // call to call.
                Collections.shuffle(imageArrayList);
                makeeffect(pos_x,pos_y);
            }

        }


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);

    }

    void settouchgroup(){
        playScreenAnimal.maingroup.addListener(new ClickListener(){

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Stops new effects; sprites already spawned still finish their animation.
                check = false;

            }

            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                check = true;
                pos_x = x;
                pos_y = y;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged (InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                // Moves the spawn point with the finger so the next frame's effect follows it.
                check = true;
                pos_x = x;
                pos_y = y;
            }
        });
    }

    private void makeeffect(float x, float y) {
        // Index 1 means the list needs at least two entries.
        Image image = new Image(imageArrayList.get(1));
        image.setPosition(x-image.getWidth()/2,y-image.getHeight()/2);
        image.setTouchable(Touchable.disabled);
        int s= random.nextInt(2);
        if(s%2 == 0)
            signX =-1;
        else signX=1;
        s= random1.nextInt(2);
        if(s%2 == 0)
            signY=-1;
        else signY =1;
        int y_pos;
        int x_pos =signX*randompos.nextInt(100);
        // Squaring drops signX, so -60 still gives 80 before signY is applied.
        y_pos =signY* (int) (Math.sqrt(Math.pow(100,2) - Math.pow(x_pos,2)));
        ParallelAction parallelAction = new ParallelAction();
        parallelAction.addAction(Actions.alpha(0,2));
        // Start is the touch point minus half the size but the target is the touch point plus the
        // offset, so the corner, not the centre, ends up at the offset; the move runs alongside
        // the two-second fade.
        parallelAction.addAction(Actions.moveTo((x_pos)+(x),(y_pos)+(y),2f));
        SequenceAction action = Actions.sequence(parallelAction,Actions.removeActor());
        playScreenAnimal.maingroup.addActor(image);
        image.setOrigin(image.getWidth()/2,image.getHeight()/2);

        image.addAction(action);
        check1 = true;

    }
}
