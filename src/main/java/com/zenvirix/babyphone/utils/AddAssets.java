/*
 * Wraps one libGDX AssetManager that first queues and then hands out the app's texture atlases,
 * textures, font and sounds. Each load method only queues a group of paths, and loading must
 * finish before the matching getter reads those assets. Getters map small integer keys to fixed
 * paths. The atlas and font getters return null for an unmatched key, and the texture getters
 * switch each texture to linear filtering before returning it. Some getters depend on more than
 * one load method: getTextureAtlasMoreApp needs loadTextureAtlasMoreApp and loadTexture, and
 * geteffectbuble needs loadeffect and loadanimation.
 */
package com.zenvirix.babyphone.utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

public class AddAssets {
	/**
	 * Public so callers can drive loading, for example with update() or finishLoading(), before
	 * they call any getter here.
	 */
	public AssetManager manager ;
	int camerawidth;
	int cameraheight;
	float scale;
	/**
	 * Each instance creates its own manager, so assets loaded through one AddAssets are not seen
	 * by another. The camera size is set to 1280 by 720.
	 */
	public AddAssets(float scale,float w,float h){
		manager = new AssetManager();
		this.scale =scale;
		camerawidth = 1280;
		cameraheight = 720;
	}
	/**
	 * Queues 18 atlases. getTextureAtlas reads menu, exit, back, animalbtn, musicbtn, numbtn, call
	 * and music2, and getTextureAtlasButtonNumber reads btn1 to btn9 and number.
	 */
	public void loadTextureAtlas(){
		manager.load("atlas/menu.txt", TextureAtlas.class);
		manager.load("atlas/exit.txt", TextureAtlas.class);
		manager.load("atlas/back.txt", TextureAtlas.class);
		manager.load("atlas/btn1.txt", TextureAtlas.class);
		manager.load("atlas/btn2.txt", TextureAtlas.class);
		manager.load("atlas/btn3.txt", TextureAtlas.class);
		manager.load("atlas/btn4.txt", TextureAtlas.class);
		manager.load("atlas/btn5.txt", TextureAtlas.class);
		manager.load("atlas/btn6.txt", TextureAtlas.class);
		manager.load("atlas/btn7.txt", TextureAtlas.class);
		manager.load("atlas/btn8.txt", TextureAtlas.class);
		manager.load("atlas/btn9.txt", TextureAtlas.class);
		manager.load("atlas/number.txt", TextureAtlas.class);
		manager.load("atlas/animalbtn.txt", TextureAtlas.class);
		manager.load("atlas/musicbtn.txt", TextureAtlas.class);
		manager.load("atlas/numbtn.txt", TextureAtlas.class);
		manager.load("atlas/call.txt", TextureAtlas.class);
		manager.load("atlas/music2.txt", TextureAtlas.class);
		
	}
	public TextureAtlas getTextureAtlas(int t){
		TextureAtlas  region=  null;
		// Each line replaces region only when t matches and otherwise keeps the earlier value. For
		// t=3, the first two lines give null, this line gets back.txt and the later lines keep it.
		// Only the matching branch calls manager.get, so other atlases are not looked up.
		region =(t==1)?manager.get("atlas/menu.txt",TextureAtlas.class):null;
		region =(t==2)?manager.get("atlas/exit.txt",TextureAtlas.class):region;
		region =(t==3)?manager.get("atlas/back.txt",TextureAtlas.class):region;
		region =(t==4)?manager.get("atlas/animalbtn.txt",TextureAtlas.class):region;
		region =(t==5)?manager.get("atlas/musicbtn.txt",TextureAtlas.class):region;
		region =(t==6)?manager.get("atlas/numbtn.txt",TextureAtlas.class):region;
		region =(t==7)?manager.get("atlas/call.txt",TextureAtlas.class):region;
		region =(t==8)?manager.get("atlas/music2.txt",TextureAtlas.class):region;
		
		return region;
	}
	public TextureAtlas getTextureAtlasButtonNumber(int t){
		TextureAtlas  region=  null;
		// Keys 1 to 9 give btn1 to btn9 and key 10 gives number.txt. Any other key returns null.
		region =(t==1)?manager.get("atlas/btn1.txt",TextureAtlas.class):null;
		region =(t==2)?manager.get("atlas/btn2.txt",TextureAtlas.class):region;
		region =(t==3)?manager.get("atlas/btn3.txt",TextureAtlas.class):region;
		region =(t==4)?manager.get("atlas/btn4.txt",TextureAtlas.class):region;
		region =(t==5)?manager.get("atlas/btn5.txt",TextureAtlas.class):region;
		region =(t==6)?manager.get("atlas/btn6.txt",TextureAtlas.class):region;
		region =(t==7)?manager.get("atlas/btn7.txt",TextureAtlas.class):region;
		region =(t==8)?manager.get("atlas/btn8.txt",TextureAtlas.class):region;
		region =(t==9)?manager.get("atlas/btn9.txt",TextureAtlas.class):region;
		region =(t==10)?manager.get("atlas/number.txt",TextureAtlas.class):region;
		return region;
	}

	public void loadTextureAtlasMoreApp(){
		manager.load("moreapp/back.txt", TextureAtlas.class);
		
	}
	public TextureAtlas getTextureAtlasMoreApp(int t){
		TextureAtlas  region=  null;
		// Keys start at 11. back.txt is queued by loadTextureAtlasMoreApp, while dl.txt and
		// tryagain.txt are queued by loadTexture.
		region =(t==11)?manager.get("moreapp/back.txt",TextureAtlas.class):null;
		region =(t==12)?manager.get("moreapp/dl.txt",TextureAtlas.class):region;
		region =(t==13)?manager.get("moreapp/tryagain.txt",TextureAtlas.class):region;
		return region;
	}
	/**
	 * Reads the assets queued by loadTexture, with keys 1 to 6. t must be in that range because
	 * setFilter is called on the result.
	 */
	public Texture getTexture(int t){
		Texture region = null;
		region =(t==1)?manager.get("moreapp/bg.png",Texture.class):null;
		region =(t==2)?manager.get("moreapp/textt.png",Texture.class):region;
		region =(t==3)?manager.get("moreapp/icon.png",Texture.class):region;
		region =(t==4)?manager.get("moreapp/line.png",Texture.class):region;
		region =(t==5)?manager.get("moreapp/loading.png",Texture.class):region;
		region =(t==6)?manager.get("animation/light.png",Texture.class):region;
		// Linear filtering smooths the texture when it is drawn scaled. It is applied again on
		// every call.
		region.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return region;
	}
	/**
	 * Besides textures, this queues the dl.txt and tryagain.txt atlases, which
	 * getTextureAtlasMoreApp returns for keys 12 and 13.
	 */
	public void loadTexture(){
		manager.load("moreapp/bg.png",Texture.class);
		manager.load("moreapp/textt.png",Texture.class);
		manager.load("moreapp/icon.png",Texture.class);
		manager.load("moreapp/dl.txt",TextureAtlas.class);
		manager.load("moreapp/line.png",Texture.class);
		manager.load("moreapp/loading.png",Texture.class);
		manager.load("animation/light.png",Texture.class);
		manager.load("moreapp/tryagain.txt",TextureAtlas.class);
	}
	/**
	 * Queues six textures. getTexturePlayNumber returns bg_lcd with key 5 and call_icon with key
	 * 9.
	 */
	public void loadTexturePlayNumber(){
		manager.load("playnumber/bg.png",Texture.class);
		manager.load("playnumber/a2.png",Texture.class);
		manager.load("playnumber/bg_header.png",Texture.class);
		manager.load("playnumber/lcd.png",Texture.class);
		manager.load("playnumber/bg_lcd.png",Texture.class);
		manager.load("playnumber/call_icon.png",Texture.class);
		
	}
	/**
	 * The same four file names as loadTexturePlayMusic, but from the playanimal folder.
	 * getTexturePlayAnimal reads them with keys 1 to 4.
	 */
	public void loadTexturePlayAnimal(){
		manager.load("playanimal/bg.png",Texture.class);
		manager.load("playanimal/a2.png",Texture.class);
		manager.load("playanimal/bg_header.png",Texture.class);
		manager.load("playanimal/lcd.png",Texture.class);
		
	}
	public void loadTexturePlayMusic(){
		manager.load("playmusic/bg.png",Texture.class);
		manager.load("playmusic/a2.png",Texture.class);
		manager.load("playmusic/bg_header.png",Texture.class);
		manager.load("playmusic/lcd.png",Texture.class);
		
	}
	/**
	 * Keys 1 to 4 give bg, a2, bg_header and lcd, in the order they are queued.
	 */
	public Texture getTexturePlayAnimal(int t){
		Texture region = null;
		region =(t==1)?manager.get("playanimal/bg.png",Texture.class):null;
		region =(t==2)?manager.get("playanimal/a2.png",Texture.class):region;
		region =(t==3)?manager.get("playanimal/bg_header.png",Texture.class):region;
		region =(t==4)?manager.get("playanimal/lcd.png",Texture.class):region;
		region.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return region;
	}
	public Texture getTexturePlayMusic(int t){
		Texture region = null;
		region =(t==1)?manager.get("playmusic/bg.png",Texture.class):null;
		region =(t==2)?manager.get("playmusic/a2.png",Texture.class):region;
		region =(t==3)?manager.get("playmusic/bg_header.png",Texture.class):region;
		region =(t==4)?manager.get("playmusic/lcd.png",Texture.class):region;
		region.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return region;
	}
	public Texture getTexturePlayNumber(int t){
		Texture region = null;
		region =(t==1)?manager.get("playnumber/bg.png",Texture.class):null;
		region =(t==2)?manager.get("playnumber/a2.png",Texture.class):region;
		region =(t==3)?manager.get("playnumber/bg_header.png",Texture.class):region;
		region =(t==4)?manager.get("playnumber/lcd.png",Texture.class):region;
		region =(t==5)?manager.get("playnumber/bg_lcd.png",Texture.class):region;
		// call_icon uses key 9, not 6. Keys 6 to 8 match nothing here.
		region =(t==9)?manager.get("playnumber/call_icon.png",Texture.class):region;
		
		region.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return region;
	}
	public void loadBitmapFont(){
		manager.load("moreapp/UTM Daxline24.fnt",BitmapFont.class);
	}
	
	/**
	 * Only key 1 is mapped, to the font queued by loadBitmapFont. Other keys return null.
	 */
	public BitmapFont getBitmapFont(int t){
		BitmapFont font = null;
		font =(t==1)?manager.get("moreapp/UTM Daxline24.fnt",BitmapFont.class):null;
		return font;
	}
	
	/**
	 * Queues sound/1_en.mp3 through sound/9_en.mp3 as Sound assets, one for each i from 1 to 9.
	 */
	public void loadMusicSound(){
		for (int i = 1; i <= 9; i++) {
			manager.load("sound/"+i+"_en.mp3",Sound.class);
		}
	}
	
	/**
	 * Queues eight star textures for geteffect, plus bubble and foot_cat for geteffectbuble.
	 */
	public void loadeffect(){
		manager.load("effects/star.png",Texture.class);
		manager.load("effects/star1.png",Texture.class);
		manager.load("effects/star4.png",Texture.class);
		manager.load("effects/star5.png",Texture.class);
		manager.load("effects/star6.png",Texture.class);
		manager.load("effects/star7.png",Texture.class);
		manager.load("effects/star8.png",Texture.class);
		manager.load("effects/star11.png",Texture.class);
		
		manager.load("effects/bubble.png",Texture.class);
		
		manager.load("animation/foot_cat.png",Texture.class);
	}
	/**
	 * Returns a new list in a fixed order: index 0 is star.png and index 7 is star11.png. Callers
	 * can pick a texture by position.
	 */
	public ArrayList<Texture> geteffect(){
		ArrayList<Texture> a = new ArrayList<Texture>();
		a.add(manager.get("effects/star.png",Texture.class));
		a.add(manager.get("effects/star1.png",Texture.class));
		a.add(manager.get("effects/star4.png",Texture.class));
		a.add(manager.get("effects/star5.png",Texture.class));
		a.add(manager.get("effects/star6.png",Texture.class));
		a.add(manager.get("effects/star7.png",Texture.class));
		a.add(manager.get("effects/star8.png",Texture.class));
		a.add(manager.get("effects/star11.png",Texture.class));
		for (int i = 0; i < a.size(); i++) {
			a.get(i).setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		return a;
	}
	/**
	 * Returns bubble, foot_cat and star at indexes 0 to 2. animation/star.png is queued by
	 * loadanimation, not loadeffect, so both must be loaded first.
	 */
	public ArrayList<Texture> geteffectbuble(){
		ArrayList<Texture> a = new ArrayList<Texture>();
		a.add(manager.get("effects/bubble.png",Texture.class));
		a.add(manager.get("animation/foot_cat.png",Texture.class));
		a.add(manager.get("animation/star.png",Texture.class));
		for (int i = 0; i < a.size(); i++) {
			a.get(i).setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		return a;
	}
	public TextureAtlas getanimation(int t){
		// The path is built from t, for example t=4 gives animation/a4.txt. loadanimation queues
		// only keys 1 to 9.
		TextureAtlas texture = manager.get("animation/a"+t+".txt",TextureAtlas.class);
		return texture;
	}
	
	/**
	 * Also queues animation/star.png, which geteffectbuble reads.
	 */
	public void loadanimation(){
		manager.load("animation/star.png",Texture.class);
		for (int i = 1; i <= 9; i++) {
			manager.load("animation/a"+i+".txt",TextureAtlas.class);
		}
	}
}
