/*
 * Runs timed effects on the number screen while drawing nothing itself. Each act call adds to a
 * timer, and once it reaches 4 seconds it picks one of nine entries in the screen's button list,
 * cancels that button's actions and starts a sideways shake. On the first act call it pins
 * rung_group to the origin and plays a short scale-in bounce, with touch turned off until the
 * bounce ends. The button list must hold at least nine entries and rung_group must exist before
 * the first act.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.zenvirix.babyphone.screens.PlayScreenNumber;

import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class RandomActor extends Actor {
    public boolean check;
    Random random;
    PlayScreenNumber playScreenNumber;
    float count;
    public boolean start = true;
    float scale;
    public RandomActor(PlayScreenNumber playScreenNumber) {
        this.playScreenNumber = playScreenNumber;
        random = new Random();
        // This is a copy taken at construction; createActionStart reads the screen's current scale
        // again instead.
        scale = playScreenNumber.scale;


    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // every 4 seconds shake a random button
        if (count < 4) {
            count += delta;
        } else {
            // nextInt(9) returns 0 to 8, so only the first nine buttons are ever picked.
            int index = random.nextInt(9);
            // A shake plus its delay takes 3.3 seconds, less than the 4-second interval, so the
            // same button's earlier shake has already finished and getX returns its rest position.
            playScreenNumber.buttonArrayList.get(index).clearActions();
            playScreenNumber.buttonArrayList.get(index).addAction(createAction(playScreenNumber.buttonArrayList.get(index).getX(), playScreenNumber.buttonArrayList.get(index).getY()));
            count = 0;
        }
        if (start) {
            // The origin at the top-left corner makes the scale bounce grow and shrink from that
            // corner.
            playScreenNumber.rung_group.setOrigin(0, playScreenNumber.rung_group.getHeight());
            playScreenNumber.rung_group.setPosition(0, 0);
            // setanimatonnum5 turns touch off as soon as it builds the action, before the action
            // starts.
            playScreenNumber.rung_group.addAction(setanimatonnum5());
            start = false;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

    }

    /**
     * Twelve 2-pixel swings of 0.1 seconds each and a 0.1-second return take 1.3 seconds, followed
     * by a 2-second hold.
     */
    Action createAction(float x, float y) {
        return sequence(
                moveTo(x - 2, y, 0.10f),
                moveTo(x + 2, y, 0.10f),
                moveTo(x - 2, y, 0.10f),
                moveTo(x + 2, y, 0.10f),
                moveTo(x - 2, y, 0.10f),
                moveTo(x + 2, y, 0.10f),
                moveTo(x - 2, y, 0.10f),
                moveTo(x + 2, y, 0.10f),
                moveTo(x - 2, y, 0.10f),
                moveTo(x + 2, y, 0.10f),
                moveTo(x - 2, y, 0.10f),
                moveTo(x + 2, y, 0.10f),
                moveTo(x, y, 0.10f),
                delay(2f)
        );
    }
    Action createActionStart(float x, float y) {
        float scale = playScreenNumber.scale;
        ParallelAction parallelAction = new ParallelAction();
        // The instant steps take effect at once, so the timed moveTo that follows starts 200
        // pixels up and drops back to y in 0.1 seconds.
        parallelAction.addAction(scaleTo(1*scale, 1.15f*scale));
        parallelAction.addAction(moveTo(x, 200 + y));
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction.addAction(scaleTo(1*scale, 1*scale, 0.1f));
        parallelAction.addAction(moveTo(x, y, 0.1f));
        return sequence(
                parallelAction,
                parallelAction1,
                scaleTo(1*scale, 0.9f*scale, 0.1f),
                scaleTo(1*scale, 1.1f*scale, 0.1f),
                scaleTo(1*scale, 0.95f*scale, 0.1f),
                scaleTo(1*scale, 1.05f*scale, 0.1f),
                scaleTo(1*scale, 1*scale, 0.1f)

        );
    }

    /**
     * The x, y and index arguments are not read: the action jumps to double size, shrinks to 1 in
     * 0.07 seconds, then pops to 1.1 and back over 0.06 seconds.
     */
    private Action setanimatonnum3(float x, float y, float index) {
        ParallelAction parallelAction = new ParallelAction();
        parallelAction.addAction(scaleTo(2, 2));
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction1.addAction(scaleTo(1, 1, 0.07f));
        return sequence(
                parallelAction,
                parallelAction1,
                scaleTo(1.1f, 1.1f, 0.03f),
                scaleTo(1, 1, 0.03f)
        );
    }

    /**
     * The group jumps to 1.3, holds for 0.005 seconds, shrinks to 0.9 and settles at 1, so touch
     * is back on after about 0.145 seconds.
     */
    private Action setanimatonnum5() {
        playScreenNumber.rung_group.setTouchable(Touchable.disabled);

        ParallelAction parallelAction = new ParallelAction();
        parallelAction.addAction(scaleTo(1.3f, 1.3f));
        ParallelAction parallelAction1 = new ParallelAction();
        parallelAction1.addAction(scaleTo(0.9f, 0.9f, 0.07f));
        return sequence(
                parallelAction,
                delay(0.005f),
                parallelAction1,
                scaleTo(1, 1, 0.07f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        playScreenNumber.rung_group.setTouchable(Touchable.enabled);
                    }
                })
        );
    }
}
