/*
 * Draws a two-part progress bar cut from loading.png, driven by the public percent field that the
 * caller updates. Each act call recomputes the drawn regions from percent. Up to 62 percent the
 * first region widens; above 62 the first region is full and a second, mirrored region grows next
 * to it, and status switches to PART2. Setting status to REMOVE hides both parts.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public class ProBar extends Image implements Disposable {


    public enum STATES {
        PART1,
        PART2,
        REMOVE

    }

    public int overflow;
    public int percent = 1;
    public STATES status = STATES.PART1;

    public float i = 1f;
    Texture hp = new Texture("loadingscreen/loading.png");
    public TextureRegion  w1 = new TextureRegion(hp,0,0 ,125,62);
    public TextureRegion  w2 = new TextureRegion(hp,0,0 ,125,125);
    /**
     * Starts as a 1-pixel-wide, 62-pixel-high sliver of the strip.
     */
    public TextureRegion  tr = w1.split(1, 62)[0][0];
    public TextureRegion  tr2 = w1.split(1, 36)[0][0];


    @Override
    public void act(float delta) {
        super.act(delta);
        // first part fills up to 62 percent, the second part draws the rest
        overflow = percent - 62;
        // tr2 is reset every frame and replaced below only when percent is above 62.
        tr2 = w1.split(1, 62)[0][0];
        if (percent <= 62    && percent > 0) {
            // Width doubles the percent: 30 gives 60 pixels and 62 gives 124 of the 125-pixel
            // strip. A percent of 0 or less leaves tr unchanged.
            tr = w1.split(percent * 2, 62)[0][0];
        } else if (percent > 62) {
            tr =w1.split(125, 62)[0][0];
            // 62 plus overflow equals percent, so at 80 percent the second region is 80 pixels
            // wide.
            tr2 =w2.split(62+overflow, 62)[0][0];
            // act never sets status back to PART1, so lowering percent later keeps PART2.
            status = STATES.PART2;


        }
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);
        if (status != STATES.REMOVE) {
            batch.draw(tr, getX(), getY() + 62, getOriginX(), getOriginY(),
                    tr.getRegionWidth(), tr.getRegionHeight(), getScaleX(), getScaleY(), getRotation());

        }

        if (status == STATES.PART2) {
            // The negative scales mirror the second region around its origin, which is why it is
            // anchored 125 pixels to the right.
            batch.draw(tr2, getX()+125 , getY() + 62, getOriginX(), getOriginY(),
                    tr2.getRegionWidth(), tr2.getRegionHeight(), -getScaleX(), -getScaleY(), getRotation());

        }

    }

    @Override
    public void dispose() {
        hp.dispose();
    }
}
