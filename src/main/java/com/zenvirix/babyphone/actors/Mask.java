package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a texture plainly, the mask beside it, and a second copy with the mask drawn over it while
 * only alpha is written.
 */
public class Mask extends Actor {


    Texture origin, mask;



    public Mask() {
        origin = new Texture(Gdx.files.internal("playmusic/2a.png"));
        origin.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mask = new Texture(Gdx.files.internal("animation/foot_cat.png"));
        mask.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(origin,0,0,142,169);
        batch.draw(mask, 200, 0);

        batch.draw(origin,0,200,142,169);
        // The batch only queues draws, so it is flushed before and after the mask. Colour writes
        // are limited to alpha with the batch's blending off while the mask draws; both are then
        // restored.
        batch.flush();
        Gdx.gl.glColorMask(false, false, false, true);

        batch.disableBlending();
        batch.draw(mask, 0, 200);
        batch.flush();
        Gdx.gl.glColorMask(true, true, true, true);
        batch.enableBlending();
        Gdx.gl.glBlendFunc(GL20.GL_DST_ALPHA, GL20.GL_ONE_MINUS_DST_ALPHA);
    }



}
