package br.com.tellatec.cadernodesenho;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Splash extends Activity implements Runnable {

	private final int splashTime = 4000;
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView; Android rejects window features requested after the content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		ImageView imgFundo = (ImageView) findViewById(R.id.imgSplash);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
		imgFundo.setAnimation(anim);
		imgFundo.setImageResource(R.drawable.splash_colorido);

		// The Handler uses this thread's looper, so run() fires on the UI thread after splashTime
		// (4 seconds).
		handler.postDelayed(this, splashTime);
	}

	// Leaving the splash stops the wait, so the menu doesn't open over where the user went;
	// coming back starts it again.
	@Override
	protected void onStop() {
		super.onStop();
		handler.removeCallbacks(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		handler.postDelayed(this, splashTime);
	}

	//opens the menu once the splash time is over
	public void run() {
		Intent it = new Intent(this, Menu.class);
		startActivity(it);
		System.gc();
		// Finishing keeps Back from the menu from returning to the splash.
		finish();
	}

	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

}
