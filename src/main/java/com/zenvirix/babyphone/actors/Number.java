/*
 * Shows one looping number animation inside the number screen's body group. The constructor loads
 * the atlas for the given index at 0.1 seconds per frame and attaches the actor to the group. It
 * then applies a scale and position that depend on the index. Each act call advances the animation
 * clock. The draw method centres the current frame horizontally on the actor's x, while y stays
 * the bottom edge.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.zenvirix.babyphone.screens.PlayScreenNumber;
import com.zenvirix.babyphone.utils.AddAssets;

public class Number extends Actor implements Disposable {
    TextureAtlas atlas;
    private Animation<TextureRegion> animation;
    float time;
    float frameDuration = 0.1f;
    int index;
    AddAssets addAssets;
    public Number(PlayScreenNumber playScreenNumber,AddAssets addAssets,int index) {
        atlas = new TextureAtlas("animation/" + (index+1) + ".txt");
        animation = new Animation<TextureRegion>(frameDuration, atlas.getRegions());
        // The constructor attaches the actor itself, so the caller only has to construct it for it
        // to be drawn with the group.
        playScreenNumber.bodygroup.addActor(this);
        this.index = index ;
        // Size comes from the first frame, which also fixes the origin used for scaling.
        setWidth(animation.getKeyFrame(time,true).getRegionWidth());
        setHeight(animation.getKeyFrame(time,true).getRegionHeight());
        setOrigin(getWidth()/2, getHeight()/2);
        this.addAssets = addAssets;
        // An index outside 0 to 8 keeps the Actor defaults of position 0,0 and scale 1.
        if (index == 0) {
            setScale(0.8f);
            setPosition(380,730);
        }
        if (index == 1) {
            setScale(0.7f);
            setPosition(365,730);
        }
        if (index == 2) {
            setScale(0.8f);
            setPosition(315,750);
        }
        if (index == 3) {
            setScale(0.7f);
            setPosition(360,750);
        }
        if (index == 4) {
            setScale(0.7f);
            setPosition(340,720);
        }
        if (index == 5) {
            setScale(0.8f);
            setPosition(365,730);
        }
        if (index == 6) {
            setScale(0.8f);
            setPosition(370,710);
        }
        if (index == 7) {
            setPosition(365,700);
            setScale(0.8f);
        }
        if (index == 8) {
            setPosition(365,700);
            setScale(0.6f);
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
        // Frames can differ in size, so width and height are refreshed from the current frame
        // before each draw.
        setWidth(animation.getKeyFrame(time,true).getRegionWidth());
        setHeight(animation.getKeyFrame(time,true).getRegionHeight());

        // Only x is shifted by half the frame width; a 200-pixel frame at x 380 starts at 280,
        // while y is not shifted.
        batch.draw(animation.getKeyFrame(time, true),getX() - animation.getKeyFrame(time,true).getRegionWidth() / 2,getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());


    }


    @Override
    public void dispose() {
        atlas.dispose();
    }
}
