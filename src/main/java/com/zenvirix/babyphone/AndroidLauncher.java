/*
 * Android entry activity that measures the display, derives a 720-wide portrait virtual camera
 * with its scale factors, and hands them, the device's ANDROID_ID and itself as both ad interfaces
 * to a BabyPhone game placed in a RelativeLayout. Its ad methods answer the game: the loaded check
 * allows one positive answer per 300000 ms, and a medium-ad request is posted as a message on the
 * activity's handler.
 */
package com.zenvirix.babyphone;

import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zenvirix.babyphone.interfaces.AdHandlerMedium;
import com.zenvirix.babyphone.interfaces.ControlInterstitialAd;

public class AndroidLauncher extends AndroidApplication implements ControlInterstitialAd,AdHandlerMedium {
	String android_id;
	AndroidLauncher context = this;
	int tam = 0;
	int tam1 = 0;
	int temp = 0;

	/**
	 * Both interstitial checks read this flag; while it is false, checkInterstitalLoaded returns
	 * false.
	 */
	boolean check = false;
	@Override
	public boolean checkInterstitalClosed() {
		return check;
	}

	@Override
	public boolean checkInterstitalLoaded() {
		long now = System.currentTimeMillis();
		// A nonzero last-show time within 300000 ms of now blocks the ad; zero, the field's
		// default, means none has been recorded yet.
		if (interstitial_TimeLastShow != 0
				&& (now - interstitial_TimeLastShow) <= 300000)
			return false;
		if (check) {
			// Recording the time here counts a true answer as a show, which starts the next 300000
			// ms wait.
			interstitial_TimeLastShow = now;
			return true;
		}
		else{
			return false;
		}
	}
	long interstitial_TimeLastShow;
	double scr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		android_id = Settings.Secure.getString(getContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		boolean isPortrait = true;
		double para1 = 720;
		double para2 = 1280;
		try {
			DisplayMetrics metrics;
			try {
				metrics = getResources().getDisplayMetrics();
			} catch (Exception ex) {
				ex.printStackTrace();
				metrics = null;
			}
			if (metrics != null) {
				para1 = metrics.widthPixels;
				para2 = metrics.heightPixels;
				scr = metrics.heightPixels;
			} else {
				para1 = 0;
				para2 = 0;
			}
		} catch (Exception e) {
			if (!isPortrait) {
				para1 = 1280;
				para2 = 720;
			}
		}
		float cameraWidth = 0, cameraHeight = 0;
		float scaleX = 1f;
		float scaleY = 1f;
		float scale = 1f;
		if (isPortrait) {
			// make para1 the larger side
			if (!(para1 > para2)) {
				double temp = para1;
				para1 = para2;
				para2 = temp;
			}
			cameraWidth = 720;
			// Example: 1080x2340 swaps to para1 2340 and para2 1080, so cameraHeight is
			// (int)(720*2340/1080) = 1560 and scaleY is 1560/1280 = 1.21875.
			cameraHeight = (int) (cameraWidth * para1 / para2);
			scaleX = 1f;
			scaleY = cameraHeight / 1280f;
		} else {
			if (para1 < para2) {
				double temp = para1;
				para1 = para2;
				para2 = temp;
			}
			cameraHeight = 720;
			cameraWidth = (int) (cameraHeight * para1 / para2);
			scaleX = cameraWidth / 1280f;
			scaleY = 1f;
		}
		// scale is the smaller axis scale. In the portrait branch scaleX is 1, so scale is min(1,
		// scaleY), which is 1 for the 1080x2340 example.
		if (scaleX < scaleY)
			scale = scaleX;
		else
			scale = scaleY;
		AddBannerLayout(cameraWidth, cameraHeight, scaleX, scaleY, scale, cfg);
	}

	private void AddBannerLayout(
			float cameraWidth, float cameraHeight, float scaleX, float scaleY, float scale, AndroidApplicationConfiguration cfg) {
		RelativeLayout gameLayout = new RelativeLayout(this);

		// The activity is passed twice, once as ControlInterstitialAd and once as AdHandlerMedium,
		// and initializeForView builds the libGDX view from cfg.
		gameLayout.addView(initializeForView(new BabyPhone(cameraWidth, cameraHeight, scaleX,
				scaleY, scale, android_id, this, this), cfg));

		setContentView(gameLayout);

	}

	@Override
	public void LoadInterstital() {

	}

	@Override
	public void showInterstital(boolean isCheck) {

	}

	@Override
	public void showAdMedium(boolean isCheck) {
		int value = 0;
		if(isCheck)
			value = 1;
		// The message's what value is 1 for a show request and 0 otherwise.
		handler.sendEmptyMessage(value);
	}

	private void AddBannerMedium(RelativeLayout bl, double density)
	{

	}
}
