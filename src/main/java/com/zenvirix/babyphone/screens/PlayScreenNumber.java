/*
 * Builds and runs a phone-keypad play screen on the game's shared Stage: a stretched header with
 * menu and exit buttons, a phone body with nine number keys plus music, call and animal buttons,
 * and an LCD group where the pressed number appears. show() builds the actor tree through
 * createInterface(), and addbutton() calls addskinbutton() for each key, which places the key,
 * attaches its listener and adds its number overlay. Pressing a key plays its spoken sound on
 * touchDown, and releasing it puts a new Number actor on the LCD with an animation chosen by key
 * index. render() starts the background music once it has loaded and moves ringtones one at a time
 * from game.ringtoneManager into game.ringtones, which the call button picks from. The sound field
 * is shared by all keys and the call button, so each new sound stops the one before it.
 */
package com.zenvirix.babyphone.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvirix.babyphone.BabyPhone;
import com.zenvirix.babyphone.actors.Admedium;
import com.zenvirix.babyphone.actors.RandomActor;
import com.zenvirix.babyphone.actors.Touch;
import com.zenvirix.babyphone.utils.AddAssets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PlayScreenNumber implements Screen {

	private Stage stage;
	BabyPhone game;
	/**
	 * maingroup holds the background, rung_group and groupheader; rung_group holds grouplcd and
	 * bodygroup, so the call button's shake moves both together.
	 */
	public Group maingroup, groupheader, bodygroup, rung_group,grouplcd;
	public Image img_bg, img_bg_head, img_phone;
	private Texture bg, bg_head, phone, lcd;
	Button exitBtn, menuBtn, animalBtn;
	/**
	 * Copied from the game in the constructor; scale maps the 720x1280 design layout used for
	 * bodygroup and grouplcd onto the camera.
	 */
	public float cameraWidth, cameraHeight, scaleX, scaleY, scale;
	private Skin skin;
	TextureAtlas atlas;
	/**
	 * Index i-1 holds the number overlay image for key i, so listeners can remove and re-add the
	 * overlay for their own key.
	 */
	public ArrayList<Image> buttonArrayList = new ArrayList<Image>();
	Vector2 v1, v2, v3, v4, v5, v6, v7, v8, v9;
	public AddAssets addSourceGame;
	private Image img_bg_lcd, img_lcd, img_call_icon;
	ImageButton callBtn;
	Music music;
	/**
	 * Last sound started by a key or the call button; it is stopped before a new one is assigned
	 * so sounds never overlap.
	 */
	Sound sound;
	int lastKey;
	Admedium admedium;
	Button musicBtn;
	/**
	 * Number actor currently on the LCD; it is removed and replaced on every key release.
	 */
	com.zenvirix.babyphone.actors.Number number;
	RandomActor randomActor;
	/**
	 * Only copies shared references; no actors exist until show() calls createInterface().
	 */
	public PlayScreenNumber(BabyPhone game) {
		this.game = game;
		stage = game.stage;
		cameraWidth = game.cameraWidth;
		cameraHeight = game.cameraHeight;
		scaleX = game.scaleX;
		scaleY = game.scaleY;
		scale = game.scale;
		addSourceGame = game.addSourceGame;
	}

	void createInterface() {
		maingroup = new Group();
		maingroup.setSize(cameraWidth, cameraHeight);
		stage.addActor(maingroup);

		bodygroup = new Group();
		// The group is scaled around its center and positioned so its center matches the camera
		// center: with cameraWidth 1080, x = 540 - 360 = 180.
		bodygroup.setScale(scale);
		bodygroup.setSize(720, 1280);
		bodygroup.setOrigin(bodygroup.getWidth() / 2,
				bodygroup.getHeight() / 2);
		bodygroup.setPosition(cameraWidth / 2 - bodygroup.getWidth() / 2,
				cameraHeight / 2 - bodygroup.getHeight() / 2);

		grouplcd = new Group();
		grouplcd.setScale(scale);
		grouplcd.setSize(720, 1280);
		grouplcd.setOrigin(grouplcd.getWidth() / 2,
				grouplcd.getHeight() / 2);
		grouplcd.setPosition(cameraWidth / 2 - grouplcd.getWidth() / 2,
				cameraHeight / 2 - grouplcd.getHeight() / 2);

		groupheader = new Group();
		// scaleX stretches the header across the full width while scale sets its height; the
		// top-center origin and y = cameraHeight - 141 keep its top edge on the screen's top.
		groupheader.setScale(scaleX, scale);
		groupheader.setSize(720, 141);
		groupheader.setOrigin(groupheader.getWidth() / 2,
				groupheader.getHeight());
		groupheader.setPosition(0, cameraHeight - 141);
		groupheader.setTransform(true);

		// set up bg
		bg = addSourceGame.getTexturePlayNumber(1);
		img_bg = new Image(bg);
		maingroup.addActor(img_bg);

		bg_head = addSourceGame.getTexturePlayNumber(3);
		img_bg_head = new Image(bg_head);
		groupheader.addActor(img_bg_head);
		// Puts the image's top edge at the top of the 141-high header group.
		img_bg_head.setPosition(0, 141 - img_bg_head.getHeight());

		
		skin = new Skin();
		atlas = addSourceGame.getTextureAtlas(1);
		skin.addRegions(atlas);
		
        menuBtn = new Button(skin.getDrawable("menu"),
                skin.getDrawable("menu2"), null);
        groupheader.addActor(menuBtn);
        
		menuBtn.setPosition(27, 0);

		 menuBtn.setTransform(true);
		 menuBtn.setOrigin(menuBtn.getWidth() / 2,
		 menuBtn.getHeight() / 2);
		 // This cancels the header's horizontal stretch: the x scale is scaleX * (scale / scaleX)
		 // * 0.7 = scale * 0.7, and the y scale is scale * 0.7, so the button keeps its
		 // proportions.
		 menuBtn.setScale((scale / scaleX) * 0.7f, 0.7f);

		// set up delete button
		
		 skin = new Skin();
		atlas = addSourceGame.getTextureAtlas(2);
		skin.addRegions(atlas);
		 exitBtn = new Button(
		 skin.getDrawable("delete"),
		 skin.getDrawable("delete1"), null);
		groupheader.addActor(exitBtn);
		exitBtn.setPosition(561, 0);
		exitBtn.setTransform(true);
		exitBtn.setOrigin(exitBtn.getWidth() / 2,
				exitBtn.getHeight() / 2);
		exitBtn.setScale((scale / scaleX) * 0.7f, 0.7f);

		phone = addSourceGame.getTexturePlayNumber(2);
		img_phone = new Image(phone);
		bodygroup.addActor(img_phone);
		img_phone.setPosition(bodygroup.getWidth() / 2
				- img_phone.getWidth() / 2, -20);

		// Keys are added after img_phone, so they draw on top of the phone image.
		addbutton();

		lcd = addSourceGame.getTexturePlayNumber(5);
		img_bg_lcd = new Image(lcd);
		grouplcd.addActor(img_bg_lcd);
		img_bg_lcd.setPosition(107, 740);
		
		// img_lcd sits over img_bg_lcd; a key release clears grouplcd and re-adds only img_bg_lcd,
		// so img_lcd shows only until the first key press.
		lcd = addSourceGame.getTexturePlayNumber(4);
		img_lcd = new Image(lcd);
		grouplcd.addActor(img_lcd);
		img_lcd.setPosition(108, 740);

		skin = new Skin();
		atlas = addSourceGame.getTextureAtlas(5);
		skin.addRegions(atlas);
		
        musicBtn = new Button(skin.getDrawable("music"),
                skin.getDrawable("music1"), null);
        bodygroup.addActor(musicBtn);
        musicBtn.setPosition(100, 570);
        
		// set up call
        skin = new Skin();
		atlas = addSourceGame.getTextureAtlas(7);
		skin.addRegions(atlas);
        callBtn = new ImageButton(skin.getDrawable("call"), skin.getDrawable("call2"), null);
        callBtn.setPosition(bodygroup.getWidth()/2- callBtn.getWidth()/2 -10 ,565);
        bodygroup.addActor(callBtn);
        
        lcd = addSourceGame.getTexturePlayNumber(9);
        img_call_icon = new Image(lcd);
        bodygroup.addActor(img_call_icon);
        img_call_icon.setPosition(313, 604);
        // With touch disabled, taps on the icon reach the call button underneath.
        img_call_icon.setTouchable(Touchable.disabled);
        setOriginactor(img_call_icon);
        // Each cycle is ten 0.1 s swings between +10 and -10 degrees, 0.1 s back to 0 and a 2 s
        // pause, about 3.1 s in all, repeated until the actor is disposed.
        RepeatAction r = Actions.forever(Actions.sequence(
        		rotateTo(10, 0.1f), 
        		rotateTo(-10, 0.1f),
        		rotateTo(10, 0.1f), 
        		rotateTo(-10, 0.1f),
        		rotateTo(10, 0.1f), 
        		rotateTo(-10, 0.1f),
        		rotateTo(10, 0.1f), 
        		rotateTo(-10, 0.1f),
        		rotateTo(10, 0.1f),
        		rotateTo(-10, 0.1f),
        		rotateTo(0, 0.1f),
        		delay(2)));
        img_call_icon.addAction(r);
        
        skin = new Skin();
		atlas = addSourceGame.getTextureAtlas(4);
		skin.addRegions(atlas);
        animalBtn = new Button(skin.getDrawable("animal"), skin.getDrawable("animal2"), null);
        bodygroup.addActor(animalBtn);
        animalBtn.setPosition(455,570);
        
        
		
		// Must run after every button is created, because it attaches listeners to all of them.
		addlistener();
		new Touch(maingroup, addSourceGame);
		
		// Origin at top center, so the call button's rotation swings the phone from the top;
		// grouplcd is added before bodygroup and so draws beneath it.
		rung_group = new Group();
		rung_group.setSize(cameraWidth, cameraHeight);
		rung_group.setOrigin(rung_group.getWidth()/2, rung_group.getHeight());
		rung_group.addActor(grouplcd);
		rung_group.addActor(bodygroup);
		maingroup.addActor(rung_group);
		
		// Added last so the header draws above the phone.
		maingroup.addActor(groupheader);
	}

	void addlistener() {
		musicBtn.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// game.setScreen calls hide() on this screen, which removes maingroup and stops
				// the music and sounds.
				game.setScreen(new LoadingAssetsScreen(game,3));
			}
		});
		
		animalBtn.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				game.setScreen(new LoadingAssetsScreen(game,1));
			}
		});
		
		menuBtn.addListener(new ClickListener() {
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
						game.setScreen(new MoreAppScreen(game));
			}
		});
		exitBtn.addListener(new ClickListener() {
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Kept in a field so hide() can free its pixmap if the screen changes while it is
				// shown.
				admedium = new Admedium(game);
				maingroup.addActor(admedium);
				game.adHandlerMedium.showAdMedium(true);
			}
		});

		
		callBtn.addListener(new ClickListener()
		{
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Ten 0.1 s swings of plus or minus 2 degrees and a return to 0, 1.1 s in total.
				SequenceAction s = Actions.sequence(
						rotateTo(2, 0.1f), 
		        		rotateTo(-2, 0.1f),
		        		rotateTo(2, 0.1f), 
		        		rotateTo(-2, 0.1f),
		        		rotateTo(2, 0.1f), 
		        		rotateTo(-2, 0.1f),
		        		rotateTo(2, 0.1f), 
		        		rotateTo(-2, 0.1f),
		        		rotateTo(2, 0.1f),
		        		rotateTo(-2, 0.1f),
		        		rotateTo(0, 0.1f));
				// Clearing first stops a second press from stacking two shake sequences on the
				// same group.
				rung_group.clearActions();
				rung_group.addActor(bodygroup);
				rung_group.addActor(grouplcd);
				rung_group.addAction(s);
				
				// touchDown removed the icon; remove() leaves its actions attached, so the forever
				// wobble resumes once it is back.
				bodygroup.addActor(img_call_icon);
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				img_call_icon.remove();
				// Ringtones arrive gradually in render(); while the list is empty a press only
				// shakes the phone.
				if(game.ringtones.size()>0){
					Collections.shuffle(game.ringtones);
					if(sound != null){
						sound.stop();
					}
					// Picks any loaded ringtone, since the index is random over the whole list.
					sound = game.ringtones.get(new Random().nextInt(game.ringtones.size()));
					sound.play();
				}
				// Returning the ClickListener result keeps the press tracked so touchUp is
				// delivered.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}
	void setOriginactor(Actor a)
	{
		// A centered origin makes rotations pivot around the actor's middle.
		a.setOrigin(a.getWidth()/2, a.getHeight()/2);
	}
	
	void addbutton()
	{
		// Three rows of three: y 399 is the top row (keys 1-3) and y 84-87 the bottom row (keys
		// 7-9); x 85, 264 and 438 are the columns.
		v1 = new Vector2(85, 399);
		v2 = new Vector2(264, 399);
		v3 = new Vector2(438, 399);
		
		v4 = new Vector2(85, 246);
		v5 = new Vector2(264, 243);
		v6 = new Vector2(438, 246);
		
		v7 = new Vector2(85, 84);
		v8 = new Vector2(264, 87);
		v9 = new Vector2(438, 86);
		
		addskinbutton(1,v1);
		addskinbutton(2,v2);
		addskinbutton(3,v3);
		
		addskinbutton(4,v4);
		addskinbutton(5,v5);
		addskinbutton(6,v6);	
		
		addskinbutton(7,v7);
		addskinbutton(8,v8);
		addskinbutton(9,v9);
		// RandomActor gets this screen; key releases set its check flag.
		randomActor = new RandomActor(this);
		bodygroup.addActor(randomActor);
	}
	void addnumber(Vector2 v,int i1)
	{
		skin = new Skin();
		atlas = addSourceGame.getTextureAtlasButtonNumber(10);
		skin.addRegions(atlas);
		// The blank 183x169 texture sets the image size. setDrawable below swaps the picture but
		// keeps that size, so the blank texture is freed then.
		Texture blank = new Texture(183, 169, Pixmap.Format.RGBA8888);
		Image img = new Image(blank);
		// Drawable names are the key number as a string, for example "7" for key 7.
		img.setDrawable(skin.getDrawable(""+i1));
		blank.dispose();
		img.setPosition(v.x, v.y);
		img.setTouchable(Touchable.disabled);
		img.setZIndex(3);
		bodygroup.addActor(img);
		// add(index) needs the list size to equal i1-1, which holds because addbutton adds keys in
		// order 1 to 9; any other order throws IndexOutOfBoundsException.
		buttonArrayList.add(i1-1, img);
	}
	Button addskinbutton(final int i,  final Vector2 v1)
	{
		skin = new Skin();
		atlas = addSourceGame.getTextureAtlasButtonNumber(i);
		skin.addRegions(atlas);
		Button skinButton = new Button(skin.getDrawable("skin1"),
				skin.getDrawable("skin2"), null);
		bodygroup.addActor(skinButton);
		// The key gets z-index 1 and its overlay 3, so the number image draws above the key face.
		skinButton.setZIndex(1);
		skinButton.setPosition(v1.x, v1.y);
		
			addlistenerButton(skinButton,i,v1);
			addnumber(v1,i);
		return skinButton;
	}
	/**
	 * touchDown hides the key's overlay, disables all of bodygroup so no other control reacts
	 * during the press, and plays the spoken sound; touchUp re-enables bodygroup, restores the
	 * overlay and animates a new Number.
	 */
	void addlistenerButton(final Button button,final int i,final Vector2 v1)
	{
		button.addListener(new ClickListener()
		{
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				bodygroup.setTouchable(Touchable.enabled);
				bodygroup.addActor(buttonArrayList.get(i-1));
				// Stops any action still running on either group before the new number animates.
				bodygroup.clearActions();
				grouplcd.clearActions();
				randomActor.check = true;
				lastKey = i;
				// Clearing grouplcd also drops the previous Number from the LCD; only the LCD
				// background is restored.
				grouplcd.clearChildren();
				grouplcd.addActor(img_bg_lcd);
				if(number!=null){
					number.remove();
				}
				number = new com.zenvirix.babyphone.actors.Number(PlayScreenNumber.this,addSourceGame,i-1);
				// Animation by key: 1 uses num1, 2 num2, 3 num3, 4 num5, 5, 6 and 8 num6, 7 num7,
				// 9 num9.
				if(i==1)
				{					
					number.setOrigin(number.getWidth()/2,number.getHeight()/2);
					number.addAction(setanimatonnum1(number.getScaleX()));
				}
				if(i==2)
				{	
					number.addAction(setanimatonnum2(number.getScaleX()));
					number.setOrigin(number.getWidth()/2,number.getHeight()/2);
				}
				if(i==3)
				{
					// Right-middle origin makes key 3's scaling grow and shrink from its right
					// edge.
					number.setOrigin(number.getWidth(), number.getHeight()/2);
					number.addAction(setanimatonnum3(number.getX(), number.getY(), number.getScaleX()));
				}
				if(i==4)
				{	
					// Bottom-center origin keeps key 4's squash and stretch anchored at its base.
					number.setOrigin(number.getWidth()/2, 0);
					number.addAction(setanimatonnum5(number.getX(), number.getY(), number.getScaleX()
							));
				}
				if(i==6 || i == 8|| i == 5)
				{
					number.setOrigin(number.getWidth()/2,number.getHeight()/2);
					number.addAction(setanimatonnum6(number.getX(), number.getY(), number.getScaleX()));
				}
				if(i==7)
				{	
					number.setOrigin(number.getWidth()/2,number.getHeight()/2);
					number.addAction(setanimatonnum7(number.getX(), number.getY(), number.getScaleX()));
				}
				if(i == 9){
					number.setOrigin(number.getWidth()/2,number.getHeight()/2);
					number.addAction(setanimatonnum9(number.getX(), number.getY(), number.getScaleX()));
				}
				
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				buttonArrayList.get(i-1).remove();
				bodygroup.setTouchable(Touchable.disabled);
				if(sound != null){
					sound.stop();
				}
				// Spoken sound per key, e.g. key 7 loads "sound/7_en.mp3"; get() throws if the
				// shared manager has not loaded it.
				sound = addSourceGame.manager.get("sound/"+i+"_en.mp3",Sound.class);
				sound.play();
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
				// dragged off the button: show its number image again
				if(x<0 || y<0 || x> 183 || y>173)
				bodygroup.addActor(buttonArrayList.get(i-1));
			}
			
		});
	}
	/**
	 * Shrinks to 0.8x in 0.3 s while spinning to 720 degrees and fading to 0.4 alpha over 0.5 s;
	 * the parallel step ends after 0.5 s, then alpha snaps to 1 and scale returns in 0.1 s.
	 */
	private Action setanimatonnum1(float scale)
	{
		ParallelAction ac1 = new ParallelAction();
		ac1.addAction(Actions.scaleTo(0.8f*scale,0.8f*scale, 0.3f));
		ac1.addAction(Actions.rotateTo(720,0.5f));
		ac1.addAction(Actions.alpha(0.4f, 0.5f));
		
		ParallelAction ac2 = new ParallelAction();
		ac2.addAction(Actions.scaleTo(scale, scale, 0.1f));
		return Actions.sequence(ac1, Actions.alpha(1), ac2);
	}
	
	/**
	 * Grows to 1.3x spinning to -450 in 0.15 s, snaps to -360 in 0.05 s, wobbles 3 degrees for
	 * five 0.02 s steps, then shrinks back while turning to -720: 0.45 s total.
	 */
	private Action setanimatonnum2(float scale)
	{
		ParallelAction ac1 = new ParallelAction();
		ac1.addAction(Actions.scaleTo(1.3f*scale,1.3f * scale, 0.15f));
		ac1.addAction(Actions.rotateTo(-450, 0.15f));
		
		ParallelAction ac2 = new ParallelAction();
		ac2.addAction(Actions.rotateTo(-360, 0.05f));
				
		SequenceAction ac3;
		float t = 0.02f;
		ac3 = Actions.sequence(
						rotateTo(-357,t),	
						rotateTo(-363,t),	
						rotateTo(-357,t),	
						rotateTo(-363,t),	
						rotateTo(-360,t));
		
		ParallelAction ac4 = new ParallelAction();
		ac4.addAction(Actions.scaleTo(scale,scale, 0.15f));
		ac4.addAction(Actions.rotateTo(-720, 0.15f));
		
		return Actions.sequence(ac1,ac2,ac3,ac4);
	}
	
	/**
	 * Jumps instantly to (300, 800) at 2x, then snaps back to its start position while shrinking
	 * to 0.5x, then bounces through 1.15x, 0.8x and 1x, 0.07 s each: about 0.287 s.
	 */
	private Action setanimatonnum3(float x, float y, float scale)
	{
		ParallelAction ac1 = new ParallelAction();
		ac1.addAction(Actions.moveTo(300,800));
		ac1.addAction(Actions.scaleTo(2*scale, 2*scale));
		
		float time = 0.07f;
		ParallelAction ac2 = new ParallelAction();
		ac2.addAction(Actions.moveTo(x,y));
		ac2.addAction(Actions.scaleTo(0.5f*scale, 0.5f*scale, time));
		
		Action ac3 = Actions.scaleTo(0.8f*scale, 0.8f*scale, time);
		
		Action ac4 = Actions.scaleTo(1.15f*scale, 1.15f*scale, time);
		
		Action ac5 = Actions.scaleTo(scale, scale, time);
		
		return Actions.sequence(ac1,Actions.delay(0.007f),ac2,ac4,ac3,ac5);
	}
	/**
	 * Same bounce as num3 but without the jump away; x and y are read before the action, so moveTo
	 * returns to the start position.
	 */
	private Action setanimatonnum6(float x, float y, float scale)
	{
		ParallelAction ac1 = new ParallelAction();
		ac1.addAction(Actions.scaleTo(2*scale, 2*scale));		
		
		float time = 0.07f;
		ParallelAction ac2 = new ParallelAction();
		ac2.addAction(Actions.moveTo(x,y));
		ac2.addAction(Actions.scaleTo(0.5f*scale, 0.5f*scale, time));
		
		Action ac3 = Actions.scaleTo(0.8f*scale, 0.8f*scale, time);
		
		Action ac4 = Actions.scaleTo(1.15f*scale, 1.15f*scale, time);
		
		Action ac5 = Actions.scaleTo(scale, scale, time);
		
		return Actions.sequence(ac1,Actions.delay(0.007f),ac2,ac4,ac3,ac5);
	}
	/**
	 * The last two steps scale with the actor's own scale, e.g. scale 1 gives 0.1 s per step.
	 */
	private Action setanimatonnum7(float x, float y, float scale)
	{
		ParallelAction ac1 = new ParallelAction();
		ac1.addAction(Actions.scaleTo(2*scale, 2*scale));
		
		float time =0.1f*scale ;
		ParallelAction ac2 = new ParallelAction();
		ac2.addAction(Actions.rotateTo(-720, 0.2f));
		ac2.addAction(Actions.scaleTo(0.5f*scale, 0.5f * scale, 0.3f));
		
		return Actions.sequence(ac1,Actions.delay(0.02f),ac2,
				Actions.scaleTo(1.2f*scale,1.2f*scale,time),Actions.scaleTo(scale,scale,time));
	}
	
	/**
	 * After shrinking and spinning to -540, it turns to -270 while regrowing in 0.1 s, then snaps
	 * to -450 and -360 in 0.02 s each.
	 */
	private Action setanimatonnum9(float x, float y, float scale)
	{
		ParallelAction ac1 = new ParallelAction();
		ac1.addAction(Actions.scaleTo(2*scale, 2*scale));
		
		float time =0.1f ,time2 = 0.02f;
		ParallelAction ac2 = new ParallelAction();
		ac2.addAction(Actions.rotateTo(-540, 0.2f));
		ac2.addAction(Actions.scaleTo(0.5f*scale, 0.5f * scale, 0.3f));
		
		ParallelAction ac3 = new ParallelAction();
		ac3.addAction(Actions.rotateTo(-270, time));
		ac3.addAction(Actions.scaleTo(scale, scale, time));
		
		ParallelAction ac4 = new ParallelAction();
		ac4.addAction(Actions.rotateTo(-450, time2));
		
		ParallelAction ac5 = new ParallelAction();
		ac5.addAction(Actions.rotateTo(-360, time2));
		
		return Actions.sequence(ac1,Actions.delay(0.02f),ac2,ac3,ac4,ac5);
	}
	/**
	 * Jumps 100 units up stretched to 0.9x by 2x, falls back over 0.17 s, squashes instantly to 1x
	 * by 0.8x, then settles through three short squash-stretch steps.
	 */
	private Action setanimatonnum5(float x, float y, float scale)
	{
		ParallelAction ac1 = new ParallelAction();
		ac1.addAction(Actions.moveTo(x,y + 100));			
		ac1.addAction(Actions.scaleTo(0.9f*scale, 2*scale));		
		
		ParallelAction ac2 = new ParallelAction();
		ac2.addAction(Actions.moveTo(x, y, 0.17f));
		ac2.addAction(Actions.scaleTo(1*scale, 1*scale, 0.17f));	
		
		ParallelAction ac3 = new ParallelAction();
		ac3.addAction(Actions.scaleTo(0.85f*scale, 1.2f*scale, 0.09f));
		ac3.addAction(Actions.moveTo(x,y+25 ,0.02f));				
		
		ParallelAction ac4 = new ParallelAction();
		ac4.addAction(Actions.scaleTo( 0.9f*scale,1*scale, 0.05f));
		ac4.addAction(Actions.moveTo(x, y, 0.05f));
		
		ParallelAction ac5 = new ParallelAction();
		ac5.addAction(Actions.scaleTo(0.85f*scale, 1.1f*scale, 0.02f));
		ac5.addAction(Actions.moveTo(x, y, 0.02f));
		
		ParallelAction ac6 = new ParallelAction();
		ac6.addAction(Actions.scaleTo(1*scale, 1*scale, 0.02f));
		ac6.addAction(Actions.moveTo(x, y, 0.02f));			
		
		return Actions.sequence(ac1,Actions.delay(0.05f),ac2,Actions.scaleTo(1*scale, 0.8f*scale),ac3,ac4,ac5,ac6);
	}
	@Override
	public void show() {
		createInterface();
		game.currentScreen= 0;
		game.lastPhone = 1;
		// Queued on the shared manager; render() starts it once update() reports everything
		// loaded.
		addSourceGame.manager.load("music/num_song.mp3", Music.class);
		game.ringtoneManager = new AssetManager();
		// A fresh AssetManager is made on every show, but the loop starts at game.nextRingtone, so
		// sounds already moved into game.ringtones on earlier visits are not queued again. The
		// bound 43 is inclusive.
		for(int i = game.nextRingtone; i<=43; i++){
			if(!game.ringtoneManager.isLoaded("sound/"+i+".mp3")){
				game.ringtoneManager.load("sound/"+i+".mp3", Sound.class);
			}
		}
	}
	boolean check = true;
	@Override
	public void render(float delta) {
		// update() returns true only when every queued asset on the manager is loaded; check makes
		// the music start once per screen instance.
		if(addSourceGame.manager.update() && check)
		{
			check = false;
			music = addSourceGame.manager.get("music/num_song.mp3",Music.class);
			music.play();
			   music.setVolume(0.7f);
		}
		// Loads a little more of the queued ringtones each frame.
		game.ringtoneManager.update();
		// move sounds that finished loading into the game's list, in order
		for(int i = game.nextRingtone; i<=43; i++){
			if(!game.ringtoneManager.isLoaded("sound/"+i+".mp3")){
				// Stopping at the first unloaded index keeps game.ringtones in file order.
				// game.nextRingtone is where the next frame resumes, so each sound is appended
				// once.
				game.nextRingtone =i;
				break;
			}else{
				game.ringtones.add(game.ringtoneManager.get("sound/"+i+".mp3", Sound.class));
				game.nextRingtone = i+1;
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		// Music is null until render() has started it, so resume does nothing before then.
		if(music!=null)
		{
			music.play();
		}
		
	}

	@Override
	public void hide() {
		// Removes the whole actor tree from the stage and stops all audio this screen started.
		dispose();
		maingroup.remove();	
		maingroup.clearChildren();
		if(music!=null)
		{
			music.stop();
		}
		if(sound !=null)
		{
			sound.stop();
		}
		if(number != null){
			number.dispose();
		}
		if(admedium != null && !admedium.pixmap.isDisposed()){
			// Only set once the exit button has been pressed. Cancel has already freed it.
			admedium.pixmap.dispose();
		}
	}

	@Override
	public void dispose() {
		
	}

}
