/*
 * Plays a looping animal animation drawn from an atlas chosen by index. Its size is refreshed from
 * the current frame on every draw, and its x is treated as the horizontal centre. Time builds up
 * in act and selects the frame in draw.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.zenvirix.babyphone.screens.PlayScreenAnimal;
import com.zenvirix.babyphone.utils.AddAssets;

public class Animal extends Actor implements Disposable {
    Sound sound;
    TextureAtlas animationAtlas;
    private Animation<TextureRegion> animation;
    float time;
    int index;
    PlayScreenAnimal playScreenAnimal;
    AddAssets addAssets;
    boolean check = true;
    boolean isTouch;


    public Animal(PlayScreenAnimal playScreenAnimal, AddAssets addAssets, int index){

        this.playScreenAnimal = playScreenAnimal;

        // The atlas number is one above the index, so index 0 loads atlas 1.
        this.animationAtlas = addAssets.getanimation(index+1);
        // Each atlas region is one frame lasting 0.1 s, taken in region order. The frames loop
        // because every lookup passes true.
        animation = new Animation<TextureRegion>(0.1f, animationAtlas.getRegions());
        playScreenAnimal.grouplcd.addActor(this);
        this.index = index;
        this.addAssets = addAssets;


        setWidth(animation.getKeyFrame(time, true).getRegionWidth());
        setHeight(animation.getKeyFrame(time, true).getRegionHeight());
        // The bottom-centre origin makes the scale shrink the animal towards its feet.
        setOrigin(getWidth()/2,0);
        setScale(0.8f);
        setPosition(360,750);

        // These cases override the default 0.8 scale at (360,750). Indexes 2 and 5 set the same
        // values as the default.
        if(index == 8){
            setScale(1);
            setPosition(360,700);
        }
        if(index == 2){
            setPosition(360,750);
        }
        if(index == 5){
            setPosition(360,750);
        }
        if(index == 3){
            setScale(0.9f);
            setPosition(330,750);
        }
        if(index == 6){
            setScale(0.7f);
            setPosition(370,750);
        }





    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(getColor());

        // The size is re-read on every frame, so frames of different sizes still draw at their own
        // size.
        setWidth(animation.getKeyFrame(time, true).getRegionWidth());
        setHeight(animation.getKeyFrame(time, true).getRegionHeight());
        // The half-width is subtracted, so getX() is the centre. Example: a 200-wide frame at x
        // 360 starts at 260.
        batch.draw(animation.getKeyFrame(time, true), getX() - animation.getKeyFrame(time, true).getRegionWidth() /2, getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    @Override
    public void dispose() {

    }
}
