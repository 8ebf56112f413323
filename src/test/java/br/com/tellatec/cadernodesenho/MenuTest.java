/*
 * Opens Menu under Robolectric and checks both of its pictures. Each test clicks one, takes the
 * intent Menu started, checks that it targets Main and starts Main from that intent, then checks
 * which page Main shows. The chosen list item decides the extras Main receives.
 */
package br.com.tellatec.cadernodesenho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The menu that Splash opens, and the drawing screen it opens in turn. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private Menu menu;

	@Before
	public void openMenu() {
		menu = Robolectric.buildActivity(Menu.class).setup().get();
	}

	private Main startedMain() {
		Intent it = shadowOf(menu).getNextStartedActivity();
		assertEquals(Main.class.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(Main.class, it).setup().get();
	}

	@Test
	public void criarOpensABlankPage() {
		menu.findViewById(R.id.imgCriar).performClick();
		Main main = startedMain();
		// Criar sends no extras at all, not an empty bundle.
		assertNull(main.getIntent().getExtras());
		assertNull(((ImageView) main.findViewById(R.id.imgColorir)).getDrawable());
	}

	@Test
	public void colorirOpensTheChosenPage() {
		menu.findViewById(R.id.imgColorir).performClick();
		AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(8, list.getListView().getCount());
		assertEquals("Saci", list.getListView().getItemAtPosition(7));
		// Choosing item 7 gives logo 1 and colorir 3, as the checks below expect.
		shadowOf(list).clickOnItem(7);
		shadowOf(Looper.getMainLooper()).idle();

		Main main = startedMain();
		assertEquals(1, main.getIntent().getIntExtra("logo", -1));
		assertEquals(3, main.getIntent().getIntExtra("colorir", -1));
		ImageView page = main.findViewById(R.id.imgColorir);
		// Main turns those two extras into the saci drawable.
		assertEquals(R.drawable.saci, shadowOf(page.getDrawable()).getCreatedFromResId());
	}
}
