/*
 * Checks how the app starts. The launcher activity is found through the package manager's launch
 * intent, as the system would find it, and must be Splash showing the coloured splash image.
 * Splash must start Menu and finish only after its delay has run on the main looper. A Splash
 * stopped during that delay must start nothing until it is resumed and the delay passes again.
 */
package br.com.tellatec.cadernodesenho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: the launcher activity, as Android finds it in the manifest, opens the menu. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launcherShowsSplashThenOpensMenu() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("br.com.tellatec.cadernodesenho");
		// The class is loaded by the name in the launch intent, so the test follows whatever
		// activity the manifest names.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		assertTrue(splash instanceof Splash);

		ImageView image = splash.findViewById(R.id.imgSplash);
		assertEquals(R.drawable.splash_colorido, shadowOf(image.getDrawable()).getCreatedFromResId());

		// Nothing has started before the looper's clock moves.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Four seconds of looper time runs any work posted with a delay of up to four seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(Menu.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingDuringTheSplashOpensTheMenuOnlyOnceBack() {
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		controller.pause().stop();
		// A full four seconds passes while the activity is stopped, and still nothing starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		// After coming back, the menu starts only once another four seconds have passed.
		controller.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent started = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Menu.class.getName(), started.getComponent().getClassName());
	}
}
