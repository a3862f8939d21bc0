/*
 * Plays the rainbow atlas animation in a loop at 0.1 seconds per frame, at the fixed position
 * 54,763. act advances the clock and draw renders the current frame at its own size with the
 * actor's scale and rotation. dispose frees the atlas.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class Rainbow extends Actor implements Disposable {
    TextureAtlas atlas;
    private Animation<TextureRegion> animation;
    float time;

    public Rainbow() {
        atlas = new TextureAtlas("animation/rainbow.txt");
        animation = new Animation<TextureRegion>(0.1f, atlas.getRegions());
        setPosition(54, 763);

    }


    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Frame size is passed straight to the batch and the actor's width and height are never
        // set, so they stay at the Actor default of 0.
        batch.draw(animation.getKeyFrame(time, true), getX(), getY(), getOriginX(), getOriginY(),
                animation.getKeyFrame(time,true).getRegionWidth(), animation.getKeyFrame(time,true).getRegionHeight(),
                getScaleX(), getScaleY(), getRotation());

    }

    @Override
    public void dispose() {
        atlas.dispose();
    }
}
