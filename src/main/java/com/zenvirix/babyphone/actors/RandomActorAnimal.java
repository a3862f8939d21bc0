/*
 * Runs timed effects on the animal screen while drawing nothing itself. Each act call adds to a
 * timer, and every 4 seconds one of nine buttons is cleared and given a 5-pixel sideways shake.
 * When another part of the code sets check, both bodygroup and grouplcd are shaken once and the
 * flag is cleared. On the first act call rung_group drops in with a bounce, and touch stays off
 * until the bounce ends.
 */
package com.zenvirix.babyphone.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.zenvirix.babyphone.screens.PlayScreenAnimal;

import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class RandomActorAnimal extends Actor {
    public boolean check;
    Random random;
    PlayScreenAnimal playScreenAnimal;
    Action action;
    float count;
    public boolean start = true;
    public RandomActorAnimal(PlayScreenAnimal playScreenAnimal) {
        this.playScreenAnimal = playScreenAnimal;
        random = new Random();



    }
    @Override
    public void act(float delta) {
        super.act(delta);
        // every 4 seconds shake a random button
        if (count < 4) {
            count += delta;
        } else {
            // Picks from indices 0 to 8, so the button list must have at least nine entries.
            int index = random.nextInt(9);
            playScreenAnimal.buttonArrayList.get(index).clearActions();
            playScreenAnimal.buttonArrayList.get(index).addAction(createAction(playScreenAnimal.buttonArrayList.get(index).getX(), playScreenAnimal.buttonArrayList.get(index).getY()));
            count = 0;
        }
        if (check) {
            // Unlike the button shake, existing actions on the two groups are not cleared, so this
            // shake runs alongside any action already on them.
            playScreenAnimal.bodygroup.addAction(createAction(playScreenAnimal.bodygroup.getX(), playScreenAnimal.bodygroup.getY()));
            playScreenAnimal.grouplcd.addAction(createAction(playScreenAnimal.grouplcd.getX(), playScreenAnimal.grouplcd.getY()));
            check = false;
        }
        if (start) {
            // The origin at the bottom centre makes the squash-and-stretch keep the group's base
            // in place.
            playScreenAnimal.rung_group.setOrigin(playScreenAnimal.rung_group.getWidth()/2, 0);
            playScreenAnimal.rung_group.setPosition(0, 0);
            playScreenAnimal.rung_group.addAction(createActionStart(playScreenAnimal.rung_group.getX(), playScreenAnimal.rung_group.getY()));
            start = false;
        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

    }
    /**
     * Thirteen 0.1-second moves take 1.3 seconds and are followed by a 2-second delay, so each
     * shake is over before the next 4-second pick.
     */
    Action createAction(float x, float y) {
        return sequence(
                moveTo(x - 5, y, 0.10f),
                moveTo(x + 5, y, 0.10f),
                moveTo(x - 5, y, 0.10f),
                moveTo(x + 5, y, 0.10f),
                moveTo(x - 5, y, 0.10f),
                moveTo(x + 5, y, 0.10f),
                moveTo(x - 5, y, 0.10f),
                moveTo(x + 5, y, 0.10f),
                moveTo(x - 5, y, 0.10f),
                moveTo(x + 5, y, 0.10f),
                moveTo(x - 5, y, 0.10f),
                moveTo(x + 5, y, 0.10f),
                moveTo(x, y, 0.10f),
                delay(2f)
        );
    }
    Action createActionStart(float x, float y) {
        // Touch is turned off when the action is built; the final run step turns it back on.
        playScreenAnimal.rung_group.setTouchable(Touchable.disabled);
        ParallelAction parallelAction = new ParallelAction();
        parallelAction.addAction(scaleTo(1, 1.15f));
        // The instant moves run before the timed ones start, so the timed moveTo starts 200 pixels
        // up and brings the group down to y in 0.1 seconds.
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
                        playScreenAnimal.rung_group.setTouchable(Touchable.enabled);
                    }
                })

        );
    }
}
