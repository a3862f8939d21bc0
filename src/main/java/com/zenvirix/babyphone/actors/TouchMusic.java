/*
 * Sends fading sprites out from the finger on the music screen, one per frame while a touch is
 * held. A ClickListener on the screen's maingroup records the touch in check and the latest
 * position, and act, which scene2d calls only while this actor is on a stage, turns that state
 * into makeeffect calls behind the check1 guard. New sprites go into effecgroup, not the group
 * that receives the touches. Each one drifts about 100 units into a random quadrant and fades out
 * over two seconds before removing itself.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.babyphone.screens.PlayScreenMusic;
import com.zenvirix.babyphone.utils.AddAssets;

import java.util.Random;

public class TouchMusic extends Actor {
    boolean check;
    PlayScreenMusic playScreenMusic;
    float pos_x;
    float pos_y;
    int signX,signY;
    boolean check1 =true;

    Random random,random1,randompos;
    AddAssets addAssets;

    public TouchMusic(PlayScreenMusic playScreenMusic, AddAssets addAssets){
        this.playScreenMusic = playScreenMusic;
        random = new Random();
        random1 = new Random();
        randompos = new Random();
        this.addAssets = addAssets;
        settouchgroup();
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        if(check){
            // check1 is set again at the end of the synchronous makeeffect, so this allows one
            // effect per act call.
            if(check1){
                check1 = false ;
                makeeffect(pos_x,pos_y);
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);

    }

    void settouchgroup(){
        playScreenMusic.maingroup.addListener(new ClickListener(){

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Stops new sprites; ones already spawned finish their fade.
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
                check = true;
                pos_x = x;
                pos_y = y;
            }
        });
    }

    private void makeeffect(float x, float y) {
        // nextInt(8) gives 0..7, so geteffect must hold at least eight textures; each sprite picks
        // its own without reordering the list.
        Image image = new Image(addAssets.geteffect().get(new Random().nextInt(8)));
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
        // Radius 100 offset: x_pos -60 gives 80 before signY, since squaring drops the sign.
        y_pos =signY* (int) (Math.sqrt(Math.pow(100,2) - Math.pow(x_pos,2)));
        ParallelAction parallelAction = new ParallelAction();
        parallelAction.addAction(Actions.alpha(0,2));
        // The image's corner, not its centre, ends at touch point plus offset, because the start
        // subtracted half the size.
        parallelAction.addAction(Actions.moveTo((x_pos)+(x),(y_pos)+(y),2f));
        SequenceAction action = Actions.sequence(parallelAction,Actions.removeActor());
        playScreenMusic.effecgroup.addActor(image);
        image.setOrigin(image.getWidth()/2,image.getHeight()/2);

        image.addAction(action);
        check1 = true;

    }
}
