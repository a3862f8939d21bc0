/*
 * Drives one animated note graphic together with its sound. The constructor loads a looping atlas
 * animation chosen by index, gives some indices their own scale and position, and queues the
 * matching sound with the shared asset manager. Each act call advances the animation clock and
 * pumps the manager; the first time the manager reports that all queued assets are loaded, the
 * sound is fetched and played. The draw method centres the current frame on the actor position,
 * and dispose frees the atlas and stops the sound if it ever started.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.zenvirix.babyphone.utils.AddAssets;

public class Note extends Actor implements Disposable {
    TextureAtlas atlas;
    private Animation<TextureRegion> animation;
    float time;
    float x;
    float y;
    Sound sound;
    int index;
    AddAssets addAssets;
    /**
     * Stays true until the sound has been played, so the sound plays only once.
     */
    boolean check = true;
    public Note(AddAssets addAssets,int index_) {
        // Asset names are one-based, so index 0 loads num1.txt and sound x1.mp3.
        atlas = new TextureAtlas("animation/num" + (index_ + 1) + ".txt");
        animation = new Animation<TextureRegion>(1.5f, atlas.getRegions());
        index = index_;
        setPosition(360, 880);
        // Size is taken from the frame at time 0, so the origin set below is the centre of the
        // first frame.
        setWidth(animation.getKeyFrame(time,true).getRegionWidth());
        setHeight(animation.getKeyFrame(time,true).getRegionHeight());
        setOrigin(getWidth()/2, getHeight()/2);
        // Indices 3 and 7, and any index not listed, keep the default position 360,880 and scale
        // 1.
        if (index == 0) {
            setScale(0.8f);
            setPosition(360,900);
        }
        if (index == 1) {
            setScale(0.7f);
            setPosition(360,900);
        }
        if (index == 2) {
            setScale(0.8f);
            setPosition(350,900);
        }
        if (index == 4) {
            setScale(0.9f);
            setPosition(360,900);
        }
        if (index == 5) {
            setPosition(360,900);
            setScale(0.8f);
        }
        if (index == 6) {
            setPosition(360,900);
            setScale(0.6f);
        }
        if (index == 8) {
            setPosition(360,900);
            setScale(0.7f);
        }
        this.addAssets = addAssets;
        // This only queues the load; the sound can be fetched only after manager.update() returns
        // true in act.
        addAssets.manager.load("sound/x"+(index_+1) +".mp3",Sound.class);

    }


    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
        // play the note's sound once, as soon as the asset manager has finished loading it
        if (addAssets.manager.update()){
            if (check) {
                check = false;
                sound = addAssets.manager.get("sound/x"+(index+1)+".mp3", Sound.class);
                sound.play();
            }
        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(getColor());

        setWidth(animation.getKeyFrame(time,true).getRegionWidth());
        setHeight(animation.getKeyFrame(time,true).getRegionHeight());
        // Region sizes are ints, so the halving is integer division; a 101-pixel-wide frame at x
        // 360 starts drawing at 310, which centres it on the actor position.
        batch.draw(animation.getKeyFrame(time, true),getX() - animation.getKeyFrame(time,true).getRegionWidth() / 2,getY() - animation.getKeyFrame(time,true).getRegionHeight() / 2, getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

    }

    @Override
    public void dispose() {
        atlas.dispose();

        // The sound is still null if dispose runs before loading finished.
        if (sound != null)
            sound.stop();

    }
}
