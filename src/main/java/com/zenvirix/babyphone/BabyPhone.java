/*
 * Top-level libGDX game that holds state shared by its screens: camera size and scale factors, the
 * pause flag, the current-screen code, the ringtone list and asset managers, and the host's ad
 * callbacks. The constructor must run first, since create relies on the viewport and ad interfaces
 * it stores. Create then saves the device id to the settings preferences, builds the asset loader
 * and a Stage with back-key handling, and opens the loading screen. Each frame draws the stage and
 * advances it only while unpaused, and dispose releases the screen before the assets.
 */
package com.zenvirix.babyphone;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zenvirix.babyphone.actors.Admedium;
import com.zenvirix.babyphone.interfaces.AdHandlerMedium;
import com.zenvirix.babyphone.interfaces.ControlInterstitialAd;
import com.zenvirix.babyphone.screens.LoadingScreen;
import com.zenvirix.babyphone.screens.PlayScreenAnimal;
import com.zenvirix.babyphone.screens.PlayScreenMusic;
import com.zenvirix.babyphone.screens.PlayScreenNumber;
import com.zenvirix.babyphone.utils.AddAssets;

import java.util.ArrayList;

public class BabyPhone extends Game {

	/**
	 * Screen code read by the back-key handler: 0 triggers the medium ad, and 1 to 3 select the
	 * number, music and animal play screens.
	 */
	public int currentScreen;

	/**
	 * When true, render still draws but stops advancing playTime and the stage's actors.
	 */
	public boolean ispause;
	public AddAssets addSourceGame;
	public AssetManager ringtoneManager;
	public Stage stage;
	public int nextRingtone = 1;
	public float playTime = 0;
	public ArrayList <Sound> ringtones;
	public float cameraWidth, cameraHeight, scaleX, scaleY, scale;
	public int lastPhone;
	StretchViewport viewport;
	public String deviceId;
	public AdHandlerMedium adHandlerMedium;
	public ControlInterstitialAd controlInterstitialAd;

	public void create () {

		ringtones = new ArrayList<>();
		ringtoneManager = new AssetManager();
		controlInterstitialAd.LoadInterstital();
		Preferences pref = Gdx.app.getPreferences("settings");
		// Overwrites the stored id on each launch with the value handed in by the host.
		pref.putString("id", deviceId);
		pref.flush();
		addSourceGame = new AddAssets(scale,cameraWidth,cameraHeight);
		stage = new Stage(viewport){

			// On back, currentScreen 0 adds an Admedium actor and asks the host to show the medium
			// ad. 1 to 3 reopen the matching play screen. Any other value does nothing extra. Every
			// key is then passed on to the base Stage.
			public boolean keyUp(int keyCode) {
				if (keyCode == Keys.BACK) {
					if(currentScreen == 0){
						Admedium admedium = new Admedium(BabyPhone.this);
						stage.addActor(admedium);
						adHandlerMedium.showAdMedium(true);
					}
					if(currentScreen == 1){
						setScreen(new PlayScreenNumber(BabyPhone.this));
						ispause = false;
					}
					if(currentScreen == 2){
						setScreen(new PlayScreenMusic(BabyPhone.this));
					}
					if(currentScreen == 3){
						setScreen(new PlayScreenAnimal(BabyPhone.this));
					}
				}
				return super.keyUp(keyCode);
			}
		};

		Gdx.input.setInputProcessor(stage);
		// Catching the back key delivers BACK to the stage's keyUp instead of letting the system
		// close the app.
		Gdx.input.setCatchBackKey(true);
		setScreen(new LoadingScreen(this));
	}

	public BabyPhone(float cameraWidth, float cameraHeight, float scaleX, float scaleY, float scale, String id, ControlInterstitialAd controlInterstitialAd,AdHandlerMedium adHandlerMedium){
		this.cameraWidth = cameraWidth;
		this.cameraHeight = cameraHeight;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.scale = scale;
		// The stage works in cameraWidth by cameraHeight virtual units, stretched to fill the
		// window whatever its aspect ratio.
		viewport = new StretchViewport(cameraWidth,cameraHeight);
		deviceId = id;
		this.controlInterstitialAd = controlInterstitialAd;
		this.adHandlerMedium = adHandlerMedium;
	}

	public void render () {
		super.render();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		stage.draw();
		// Drawing happens every frame, but actors and playTime only advance while not paused, so a
		// paused scene stays visible and frozen.
		if(!ispause){
			playTime = playTime + Gdx.graphics.getDeltaTime();
			stage.act(Gdx.graphics.getDeltaTime());
		}

	}

	public void dispose () {
		// Game.dispose hides the current screen, which still uses the managers' assets.
		super.dispose();
		addSourceGame.manager.dispose();
		ringtoneManager.dispose();
		stage.dispose();
	}

	public void resize (int width, int height) {
		super.resize(width, height);
		// Keeps the stretched virtual area mapped onto the new window size.
		viewport.update(width, height);
	}
}
