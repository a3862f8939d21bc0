/*
 * Runs timed effects on the music screen while drawing nothing itself. Each act call adds to a
 * timer, and every 4 seconds one of nine buttons gets its origin centred and then plays a
 * squash-and-hop bounce. On the first act call rung_group is placed at 0,0 and drops in with a
 * bounce, and touch stays off until the bounce ends.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.zenvirix.babyphone.screens.PlayScreenMusic;

import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class RandomActorMusic extends Actor {
    Random random;
    PlayScreenMusic playScreenMusic;
    float count;
    public boolean start = true;
    public RandomActorMusic(PlayScreenMusic playScreenMusic) {
        this.playScreenMusic = playScreenMusic;
        random = new Random();



    }
    @Override
    public void act(float delta) {
        super.act(delta);
        // every 4 seconds bounce a random button
        if (count < 4) {
            count += delta;
        } else {
            int index = random.nextInt(9);
            playScreenMusic.buttonArrayList.get(index).clearActions();
            // The origin is centred before the bounce so the button scales about its middle and
            // not its corner.
            playScreenMusic.buttonArrayList.get(index).setOrigin(playScreenMusic.buttonArrayList.get(index).getWidth()/2,playScreenMusic.buttonArrayList.get(index).getHeight()/2);
            playScreenMusic.buttonArrayList.get(index).addAction(createAction(playScreenMusic.buttonArrayList.get(index).getX(), playScreenMusic.buttonArrayList.get(index).getY()));
            count = 0;
        }


        if (start) {
            playScreenMusic.rung_group.setOrigin(playScreenMusic.rung_group.getWidth()/2, 0);
            playScreenMusic.rung_group.setPosition(0, 0);
            // Passing 0,0 matches the position set just above, so the drop ends where the group
            // was placed.
            playScreenMusic.rung_group.addAction(createActionStart(0, 0));
            start = false;
        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

    }
    /**
     * The button widens to 1.2 over 1 second, is squashed vertically to 0.8, and hops 15 pixels up
     * while narrowing to 0.5. It then drops back at 0.8 width and ends at scale 1, which takes
     * about 1.4 seconds, well inside the 4-second interval.
     */
    Action createAction(float x, float y) {
        ParallelAction parallelAction = new ParallelAction();
        parallelAction.addAction(moveTo(x  , y + 15, 0.1f));
        parallelAction.addAction(scaleTo(0.5f,1f,0.1f));
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction1.addAction(moveTo(x  , y, 0.1f));
        parallelAction1.addAction(scaleTo(0.8f,1f,0.1f));
        return sequence(
                scaleTo(1.2f,1f,1f),
                scaleTo(1f,0.8f,0.1f),
                parallelAction,
                parallelAction1,
                parallelAction1,
                scaleTo(1,1,0.1f)
        );
    }

    Action createActionStart(float x, float y) {
        playScreenMusic.rung_group.setTouchable(Touchable.disabled);
        ParallelAction parallelAction = new ParallelAction();
        parallelAction.addAction(scaleTo(1, 1.15f));
        // The instant scale and move take effect at once, so the timed moveTo starts 200 pixels up
        // and drops the group back in 0.1 seconds.
        parallelAction.addAction(moveTo(x, 200 + y));
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction.addAction(scaleTo(1, 1, 0.1f));
        parallelAction.addAction(moveTo(x, y, 0.1f));
        return sequence(
                parallelAction,
                parallelAction1,
                scaleTo(1, 0.9f, 0.1f),
                scaleTo(1, 1.1f, 0.1f),
                scaleTo(1, 0.95f, 0.1f),
                scaleTo(1, 1.05f, 0.1f),
                scaleTo(1, 1, 0.1f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        playScreenMusic.rung_group.setTouchable(Touchable.enabled);
                    }
                })

        );
    }

}
