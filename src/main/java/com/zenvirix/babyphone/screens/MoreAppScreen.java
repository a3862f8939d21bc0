/*
 * Fetches a JSON list of apps over HTTP, shows a spinning loader while waiting, then lays the apps
 * out as a scrollable three-column grid of logos and names; tapping a logo opens that app's store
 * page. show builds the header, loader and retry button, wires the listeners and sends the list
 * request. Network callbacks hand every stage change back to the render thread through
 * Gdx.app.postRunnable. Once the grid exists, one request is sent per logo link, and each result
 * is decoded into a texture and swapped into the placeholder image with the same list index in
 * savelogo.
 */
package com.zenvirix.babyphone.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.zenvirix.babyphone.BabyPhone;
import com.zenvirix.babyphone.models.MoreApp;
import com.zenvirix.babyphone.utils.AddAssets;

import java.util.ArrayList;
import java.util.Iterator;

public class MoreAppScreen implements Screen {
	/**
	 * Filled only by getMoreapp's response handler; createViewTable and downloadLogos both index
	 * it, so they must run after a successful parse.
	 */
	private ArrayList<MoreApp> moreAppsArrayList;
	public Group maingroup, bodygroup, groupheader;
	/**
	 * Placeholder logo images in the same order as moreAppsArrayList; showLogo finds the image to
	 * replace by list index, and dispose walks this list to free textures.
	 */
	ArrayList<Image> savelogo = new ArrayList<Image>();
	ScrollPane scrollPane;
	Button tryBtn, backBtn;
	public AddAssets addSourceGame;
	private Skin backSkin;
	BitmapFont bitmapFont;
	Table table;
	private Image img_bg, img_loading, img_text;
	private Texture bg, logo_default;
	public float cameraWidth, cameraHeight, scaleX, scaleY, scale;
	BabyPhone game;
	TextureAtlas backAtlas;
	private Stage stage;

	public MoreAppScreen(BabyPhone game) {
		this.game = game;
		this.stage = game.stage;
		cameraWidth = game.cameraWidth;
		cameraHeight = game.cameraHeight;
		scaleX = game.scaleX;
		scaleY = game.scaleY;
		scale = game.scale;
		addSourceGame = game.addSourceGame;

	}

	/**
	 * Builds the fixed chrome: a full-screen background, a centred 720 by 1280 body group scaled
	 * by scale, a header pinned to the top, the back button and title image, the spinning loader,
	 * and a retry button that is created here but only added to the stage when a request fails.
	 */
	void createInterface() {
		maingroup = new Group();
		maingroup.setSize(cameraWidth, cameraHeight);
		stage.addActor(maingroup);
		bg = addSourceGame.getTexture(1);
		img_bg = new Image(bg);
		img_bg.setSize(cameraWidth, cameraHeight);
		maingroup.addActor(img_bg);
		bodygroup = new Group();
		bodygroup.setScale(scale);
		bodygroup.setSize(720, 1280);
		bodygroup.setOrigin(0, bodygroup.getHeight() / 2);
		bodygroup.setPosition(cameraWidth / 2 - bodygroup.getWidth() / 2,
				cameraHeight / 2 - bodygroup.getHeight() / 2);
		maingroup.addActor(bodygroup);

		groupheader = new Group();
		groupheader.setScale(scale);
		// The width is 720 / scale so that, once the group is scaled by scale, the header spans
		// 720 units; for example, scale 0.5 gives a 1440-unit group drawn 720 wide.
		groupheader.setSize((720 / scale), 141);
		groupheader.setOrigin(0, groupheader.getHeight() / 2);
		groupheader.setPosition(0, cameraHeight - 141);
		maingroup.addActor(groupheader);

		backSkin = new Skin();
		backAtlas = addSourceGame.getTextureAtlasMoreApp(11);
		backSkin.addRegions(backAtlas);
		backBtn = new Button(backSkin.getDrawable("1back"),
				backSkin.getDrawable("back"));
		groupheader.addActor(backBtn);
		backBtn.setPosition(30, 0);
		bg = addSourceGame.getTexture(2);
		img_text = new Image(bg);
		img_text.setPosition(backBtn.getWidth() + 30 + 15 / scale,
				groupheader.getHeight() - 33 - 106);
		groupheader.addActor(img_text);

		logo_default = addSourceGame.getTexture(5);
		img_loading = new Image(logo_default);
		img_loading.setPosition(cameraWidth / 2 - img_loading.getWidth() / 2,
				cameraHeight / 2 - img_loading.getHeight() / 2);
		maingroup.addActor(img_loading);
		img_loading.setScale(scale);
		img_loading.setOrigin(img_loading.getWidth() / 2,
				img_loading.getHeight() / 2);
		// rotateBy has no duration, so the forever action turns the loader 10 degrees once per
		// frame and the spin speed follows the frame rate.
		RepeatAction rotate = Actions.forever(Actions.rotateBy(-10));
		img_loading.addAction(rotate);

		// A second skin is built from another atlas for the retry button, and backSkin and
		// backAtlas now refer to it.
		backSkin = new Skin();
		backAtlas = addSourceGame.getTextureAtlasMoreApp(13);
		backSkin.addRegions(backAtlas);
		tryBtn = new Button(backSkin.getDrawable("Tryagain1"),
				backSkin.getDrawable("Tryagain2"));
		tryBtn.setPosition(cameraWidth / 2 - tryBtn.getWidth() / 2,
				cameraHeight / 2 - tryBtn.getHeight() / 2);

	}

	/**
	 * Must run after createInterface, because both buttons are dereferenced here.
	 */
	void addlistener() {
		backBtn.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Maps game.lastPhone 1 to loading target 2, 2 to 1 and 3 to 3.
				if (game.lastPhone == 1) {
					game.setScreen(new LoadingAssetsScreen(game, 2));
				}
				if (game.lastPhone == 2) {
					game.setScreen(new LoadingAssetsScreen(game, 1));
				}
				if (game.lastPhone == 3) {
					game.setScreen(new LoadingAssetsScreen(game, 3));
				}
			}
		});
		tryBtn.addListener(new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				// Retrying sends the whole list request again; tryBtn stays on the stage until a
				// successful response removes it.
				getMoreapp();
			}
		});
	}

	/**
	 * Lays out one 130 by 218 cell per app, with a 130-pixel logo above a wrapped name label, and
	 * each cell's logo opens its store link.
	 */
	void createViewTable() {
		table = new Table();
		// The default logo and the font
		logo_default = addSourceGame.getTexture(3);
		bitmapFont = addSourceGame.getBitmapFont(1);
		bitmapFont.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		for (int i = 0; i < moreAppsArrayList.size(); i++) {
			Group cell = new Group();
			cell.setSize(130, 218);
			Image img = new Image(logo_default);
			savelogo.add(img);
			img.setSize(130, 130);
			dowloadListener(img, moreAppsArrayList.get(i).getLinkdown());
			cell.addActor(img);
			Label llabel = new Label(moreAppsArrayList.get(i).getName(),
					new Label.LabelStyle(bitmapFont, Color.BLACK));
			llabel.setWrap(true);
			llabel.setAlignment(Align.top, Align.center);
			llabel.setWidth(150);
			cell.addActor(llabel);
			// Spreads the width left over by three 130-wide cells across four gaps; at scale 1
			// this gives (720 - 390) / 4 = 82.5.
			table.add(cell).padLeft((720 / scale - 390) / 4);
			// Positioned after the label's width is set, so the logo sits 20 units above the
			// label's height.
			img.setPosition(0, llabel.getHeight() + 20);
			llabel.setPosition(img.getWidth() / 2 - llabel.getWidth() / 2, 0);
			// A row ends when i + 1 is divisible by 3, so indices 2, 5 and 8 close rows.
			if ((i + 1) % 3 == 0) {
				table.row();
			}
			table.left();
		}
		scrollPane = new ScrollPane(table);
		// Only vertical scrolling is allowed; the grid is fixed at three columns.
		scrollPane.setScrollingDisabled(true, false);
		// Fills the body below the header, taking the header's height back out in body units by
		// dividing by scale.
		scrollPane.setSize(720 / scale, 1280 - groupheader.getHeight() / scale);
		scrollPane.setTransform(true);
		bodygroup.addActor(scrollPane);
	}

	/**
	 * The link value is used as the app id appended to the store details address opened by the
	 * tap.
	 */
	void dowloadListener(Actor actor, final String link) {
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				String url = "https://play.google.com/store/apps/details?id="
						+ link;
				Gdx.net.openURI(url);
			}
		});
	}

	@Override
	public void show() {
		game.currentScreen = 1;
		// The request is asynchronous. Its listener uses img_loading, tryBtn and maingroup, so it is
		// sent once createInterface has built them.
		createInterface();
		// Listeners are attached before the request, so a failure that adds tryBtn finds it
		// already clickable.
		addlistener();
		getMoreapp();
	}

	@Override
	public void render(float delta) {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		// Every actor this screen created hangs under maingroup, so removing it takes all of them
		// off the shared stage.
		maingroup.remove();
		dispose();
	}

	@Override
	public void dispose() {
		// The downloaded logos belong to this screen; the default one belongs to addSourceGame.
		for (Image logo : savelogo) {
			// Relies on each logo drawable being a TextureRegionDrawable, which holds both for the
			// Image(Texture) placeholders and for showLogo's replacements.
			Texture texture = ((TextureRegionDrawable) logo.getDrawable()).getRegion().getTexture();
			if (texture != logo_default) {
				texture.dispose();
			}
		}
	}

	/**
	 * The thread only issues the requests; Gdx.net sends each one asynchronously, so responses may
	 * return in any order, each tagged with its index.
	 */
	private void downloadLogos() {
		Thread myThread = new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < (moreAppsArrayList.size()); i++) {
					dowloadbyhttprequest(moreAppsArrayList.get(i).getLogolink(),
							i);

				}
			}
		});
		myThread.start();
	}

	/**
	 * Swaps in the decoded texture and plays a half-second grow to 1.2 followed by a half-second
	 * shrink back; the origin is centred first so the pulse grows from the middle.
	 */
	public void showLogo(final Texture texturelogo, final int index) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				TextureRegion textureRegion = new TextureRegion(texturelogo);
				savelogo.get(index).setOrigin(savelogo.get(index).getWidth() / 2,
						 savelogo.get(index).getHeight() / 2);
				savelogo.get(index).setDrawable(
						new TextureRegionDrawable(textureRegion));
				SequenceAction sequenceAction = Actions.sequence(
						Actions.scaleTo(1.2f, 1.2f, 0.5f),
						Actions.scaleTo(1f, 1f, 0.5f));
				savelogo.get(index).addAction(sequenceAction);
			}
		});
	}

	/**
	 * Only a 200 response with a non-empty body is used; other statuses, failures and cancellation
	 * leave the default logo in place.
	 */
	private void dowloadbyhttprequest(String link, final int index) {
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(link);
		httpRequest.setContent(null);
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				if (httpResponse.getStatus().getStatusCode() == 200) {

					// each download keeps its own bytes, downloads run concurrently
					final byte[] data = httpResponse.getResult();
					if (data != null && data.length > 0) {
						// Pixmap and Texture creation need the GL context, so decoding is posted
						// to the render thread while the bytes are read here on the network
						// thread.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								// Pixmap, then texture; showLogo wraps it in a region

								Pixmap pixmap = new Pixmap(data, 0,
										data.length);
								Texture texture = new Texture(pixmap);
								texture.setFilter(Texture.TextureFilter.Linear,
										Texture.TextureFilter.Linear);
								// Once the texture is built from the pixmap it no longer needs it,
								// so the pixmap is freed straight away.
								pixmap.dispose();
								showLogo(texture, index);
							}
						});
					}
				}

			}

			@Override
			public void failed(Throwable t) {

			}

			@Override
			public void cancelled() {

			}
		});
	}

	/**
	 * Sends a GET to the fixed list endpoint; the listener passed in decides what happens with the
	 * response.
	 */
	public void sendRequest(Net.HttpResponseListener http) {
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setHeader("Content-Type",
				"application/xml;charset='UTF-8'");
		httpRequest.setUrl("https://moreapps.example/hsmoreapp?os=android&id=com.zenvirix.abcchallenge");
		Gdx.net.sendHttpRequest(httpRequest, http);

	}

	/**
	 * Expects an "apps" array whose entries carry name, description, linkdown and logolink
	 * strings; bad JSON or a missing array or field throws into the catch below, which routes to
	 * failed.
	 */
	public void getMoreapp() {
		sendRequest(new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				if (httpResponse.getStatus().getStatusCode() == 200) {
					System.out.println("Request thành công");
					String jsonData = httpResponse.getResultAsString();
					System.out.println("In json" + jsonData);
					JsonReader json = new JsonReader();
					JsonValue jsonO;
					// A fresh list for each response, so a retry replaces the earlier entries
					// instead of appending to them.
					moreAppsArrayList = new ArrayList<MoreApp>();
					try {
						jsonO = json.parse(jsonData);
						Iterator<JsonValue> jsonValues = jsonO.get("apps")
								.iterator();
						while (jsonValues.hasNext()) {
							JsonValue jsonValue = jsonValues.next();
							MoreApp moreApp = new MoreApp();

							Gdx.app.log("in Jsonarray", "" + jsonValue);
							moreApp.setName(jsonValue.getString("name"));
							moreApp.setDescription(jsonValue
									.getString("description"));
							moreApp.setLinkdown(jsonValue
									.getString("linkdown"));
							moreApp.setLogolink(jsonValue.getString("logolink"));

							moreAppsArrayList.add(moreApp);
							System.out.println("import thành công");

						}
						if (moreAppsArrayList != null) {
							try {
								// This handler runs off the render thread, so the UI swap is
								// posted; the loader and retry button are removed before the grid
								// is built and the logo downloads start.
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										img_loading.remove();
										tryBtn.remove();
										createViewTable();
										downloadLogos();
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							maingroup.addActor(tryBtn);
						}

					} catch (Exception ex) {
						failed(ex);
						ex.printStackTrace();
						System.out.println("Request thất bại");
					}
				} else {
					System.out.println("Request Failed");
					// Non-200 statuses take the same path as errors: failed drops the loader and
					// shows the retry button.
					failed(null);
				}

			}

			@Override
			public void failed(Throwable t) {
				// Runs on a network thread, and the stage is only changed on the render thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						img_loading.remove();
						maingroup.addActor(tryBtn);
					}
				});
			}

			@Override
			public void cancelled() {

			}
		});
	}
}
