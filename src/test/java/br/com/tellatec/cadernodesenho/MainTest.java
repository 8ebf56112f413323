/*
 * Drives Main under Robolectric as a user would. Each test starts on a fresh blank page, draws
 * with made-up touch events, clicks buttons and answers dialogs. It then checks the recorded
 * lines, the highlighted tools, the saved files and whether back finishes the activity. stroke
 * feeds events to drawView, and drawnLines replays its onDraw onto a recording Canvas. click and
 * answer run the main looper so that posted work finishes, and save goes through the same dialog a
 * user sees.
 */
package br.com.tellatec.cadernodesenho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas.LinePaintHistoryEvent;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The drawing screen, started as Menu starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private static final File CARD = new File("/sdcard");

	private Main main;

	@Before
	public void startBlankPage() {
		// on this machine the memory card is the folder /sdcard, as on a device
		CARD.mkdir();
		// An Intent with no extras gives a blank page, as Menu's Criar does.
		main = start(new Intent());
	}

	private static Main start(Intent intent) {
		// buildActivity needs a component, and setting it on the caller's intent keeps any extras
		// that intent carries.
		intent.setClassName("br.com.tellatec.cadernodesenho", Main.class.getName());
		return Robolectric.buildActivity(Main.class, intent).setup().get();
	}

	private void stroke(float... xy) {
		// A down at the first pair, a move for each later pair and an up at the last pair. Three
		// pairs give the view three points, since the up adds none.
		main.drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
		for (int i = 2; i < xy.length; i += 2)
			main.drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
		main.drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
	}

	private LinePaintHistoryEvent[] drawnLines() {
		Canvas canvas = new Canvas();
		main.drawView.draw(canvas);
		// Only lines are counted here. A stroke's first point is drawn with drawPoint, so a stroke
		// of n points shows as n-1 lines.
		LinePaintHistoryEvent[] lines = new LinePaintHistoryEvent[shadowOf(canvas).getLinePaintHistoryCount()];
		for (int i = 0; i < lines.length; i++)
			lines[i] = shadowOf(canvas).getDrawnLine(i);
		return lines;
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		// Idling the looper runs whatever the click posted, such as showing a dialog, before the
		// test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void answer(int button) {
		latestDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean highlighted(int id, int border) {
		return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId() == border;
	}

	private File save(String name) {
		File file = new File("/sdcard/.tellatec/" + name + ".jpg");
		// Deleting first means that any file found afterwards was written by this save.
		file.delete();
		click(R.id.imgSalvar);
		assertEquals("Salvar Desenho", shadowOf(latestDialog()).getTitle());
		((EditText) latestDialog().findViewById(R.id.txtFilename)).setText(name);
		answer(DialogInterface.BUTTON_POSITIVE);
		return file;
	}

	private void pressBack() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void touchesDrawStrokes() {
		stroke(10, 10, 20, 20, 30, 40);
		stroke(100, 100, 110, 100);

		// Three points from the first stroke and two from the second.
		assertEquals(5, main.drawView.points.size());
		LinePaintHistoryEvent[] lines = drawnLines();
		// each stroke is joined alone: nothing runs from (30,40) to (100,100)
		assertEquals(3, lines.length);
		// lines[1] is the second segment of the first stroke, from (20,20) to (30,40).
		assertEquals(20f, lines[1].startX, 0);
		assertEquals(40f, lines[1].stopY, 0);
		assertEquals(100f, lines[2].startX, 0);
		assertEquals(Color.BLACK, lines[0].paint.getColor());
		assertEquals(5f, lines[0].paint.getStrokeWidth(), 0);
	}

	@Test
	public void pencilIsHighlightedAloneAndColoursWhatIsDrawnNext() {
		assertTrue(highlighted(R.id.preto, R.drawable.border_lapis));
		stroke(0, 0, 10, 10);
		click(R.id.vermelho);
		assertTrue(highlighted(R.id.vermelho, R.drawable.border_lapis));
		// The pencil left behind loses its background entirely, not just its border.
		assertNull(main.findViewById(R.id.preto).getBackground());
		stroke(0, 0, 10, 10);
		click(R.id.erase);
		assertTrue(highlighted(R.id.erase, R.drawable.border_lapis));
		assertNull(main.findViewById(R.id.vermelho).getBackground());
		stroke(0, 0, 10, 10);

		LinePaintHistoryEvent[] lines = drawnLines();
		assertEquals(Color.BLACK, lines[0].paint.getColor());
		assertEquals(Color.RED, lines[1].paint.getColor());
		assertEquals(Color.WHITE, lines[2].paint.getColor());
	}

	@Test
	public void dotIsHighlightedAloneAndSetsTheWidth() {
		assertTrue(highlighted(R.id.dotSmall, R.drawable.border));
		click(R.id.dotLarger);
		stroke(0, 0, 10, 10);
		assertTrue(highlighted(R.id.dotLarger, R.drawable.border));
		assertNull(main.findViewById(R.id.dotSmall).getBackground());
		click(R.id.dotMedium);
		stroke(0, 0, 10, 10);
		assertTrue(highlighted(R.id.dotMedium, R.drawable.border));
		assertNull(main.findViewById(R.id.dotLarger).getBackground());

		LinePaintHistoryEvent[] lines = drawnLines();
		// dotLarger gives width 15 and dotMedium gives 10, each taken by the stroke drawn after
		// its click.
		assertEquals(15f, lines[0].paint.getStrokeWidth(), 0);
		assertEquals(10f, lines[1].paint.getStrokeWidth(), 0);
	}

	@Test
	public void newPageAsksAndEmptiesOnlyOnYes() {
		stroke(0, 0, 10, 10);
		click(R.id.btnNovo);
		assertEquals("Deseja Limpar Tela ?", shadowOf(latestDialog()).getMessage());
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Both points of the single stroke survive the No.
		assertEquals(2, main.drawView.points.size());

		click(R.id.btnNovo);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, main.drawView.points.size());
		assertEquals(0, drawnLines().length);
	}

	@Test
	public void saveWritesTheDrawingOnTheCard() {
		// The card is mounted first; saveWithoutCardWritesNothing covers the opposite case.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		stroke(0, 0, 10, 10);
		File file = save("desenho");
		assertTrue(file.length() > 0);
		assertEquals("Imagem Criada", ShadowToast.getTextOfLatestToast());
		// a blank page is saved alone
		assertNull(((ImageView) main.findViewById(R.id.imgColorir)).getDrawingCache());

		// saving again with nothing drawn in between takes the view's drawing as the save
		// does, and gets a live one, not the bitmap that this save recycled
		main.drawView.setDrawingCacheEnabled(true);
		assertFalse(main.drawView.getDrawingCache().isRecycled());
	}

	@Test
	public void saveWithoutCardWritesNothing() {
		stroke(0, 0, 10, 10);
		File file = save("sem_cartao");
		assertFalse(file.exists());
		assertEquals("N\u00e3o foi encontrado cart\u00e3o de mem\u00f3ria", ShadowToast.getTextOfLatestToast());
		// nothing was saved, so back still asks
		pressBack();
		assertFalse(main.isFinishing());
	}

	@Test
	public void saveMergesTheColoringPageOverTheDrawing() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// logo 1 and colorir 3 are the eighth list item, Saci.
		main = start(new Intent().putExtra("logo", 1).putExtra("colorir", 3));
		File file = save("saci");
		assertTrue(file.length() > 0);
		// legacy graphics paints no pixels; the page's image records what was drawn into it
		Bitmap page = ((ImageView) main.findViewById(R.id.imgColorir)).getDrawingCache();
		assertTrue(shadowOf(page).getDescription().contains("drawable/saci"));
	}

	@Test
	public void overlayIsAsLargeAsTheLargerBitmap() {
		Bitmap drawing = Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888);
		Bitmap page = Bitmap.createBitmap(320, 800, Bitmap.Config.ARGB_8888);
		// The width comes from the drawing (480 against 320) and the height from the page (800
		// against 300).
		Bitmap merged = Main.overlay(drawing, page);
		assertEquals(480, merged.getWidth());
		assertEquals(800, merged.getHeight());
	}

	@Test
	public void photoBecomesThePageBackground() {
		click(R.id.imgFoto);
		Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// A cancelled capture leaves the background as it was.
		shadowOf(main).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertTrue(!(main.drawView.getBackground() instanceof BitmapDrawable));

		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		// assertSame shows that the bitmap from the "data" extra is used as the background itself.
		assertSame(photo, ((BitmapDrawable) main.drawView.getBackground()).getBitmap());
		// a photo is unsaved work even with nothing drawn
		pressBack();
		assertFalse(main.isFinishing());
	}

	@Test
	public void backFinishesAnEmptyPage() {
		pressBack();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backAsksToSaveUnsavedWork() {
		stroke(0, 0, 10, 10);
		pressBack();
		assertFalse(main.isFinishing());
		assertEquals("Deseja Salvar Desenho?", shadowOf(latestDialog()).getMessage());
		// Yes leads to the save dialog instead of finishing, so the page stays open.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Salvar Desenho", shadowOf(latestDialog()).getTitle());
		assertFalse(main.isFinishing());

		pressBack();
		// No finishes without saving.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backAsksOnlyForWorkDoneSinceTheLastSave() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		stroke(0, 0, 10, 10);
		// Each save clears the unsaved mark, and a later stroke or photo sets it again.
		save("salvo");
		stroke(20, 20, 30, 30);
		pressBack();
		assertFalse(main.isFinishing());

		// The back prompt is dismissed so that the next save reads its own dialog from
		// latestDialog.
		latestDialog().dismiss();
		save("salvo");
		click(R.id.imgFoto);
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().putExtra("data", photo));
		pressBack();
		assertFalse(main.isFinishing());

		latestDialog().dismiss();
		save("salvo");
		pressBack();
		assertTrue(main.isFinishing());
	}
}
