/*
 * Shows the start menu full screen with two pictures. One opens Main on a blank page; the other
 * lists eight coloring pages and opens Main on the chosen one. A choice from the list reaches Main
 * as two int extras derived from the item's place in the list.
 */
package br.com.tellatec.cadernodesenho;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class Menu extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu);

		final ImageView imgCriar = (ImageView) findViewById(R.id.imgCriar);
		imgCriar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// no extras: Main opens on a blank page
				startActivity(new Intent(Menu.this, Main.class));
			}
		});

		final ImageView imgColorir = (ImageView) findViewById(R.id.imgColorir);
		imgColorir.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseColoring();
			}
		});
	}

	/**
	 * Lists the coloring pages in Main's order: its "logo" 0 set, then the other, four pages each.
	 */
	public void chooseColoring() {
		String[] pages = {"Foguete", "Planeta Cora\u00e7\u00e3o", "Mascote", "Planeta Redondo",
				"Curupira", "Naia", "Cuca", "Saci"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Tellatec");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setItems(pages, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				Intent it = new Intent(Menu.this, Main.class);
				// Item 7 (Saci) gives logo 7/4 = 1 and colorir 7%4 = 3. Item 2 gives logo 0 and
				// colorir 2. Adding a name to the array without changing this arithmetic opens the
				// wrong page.
				it.putExtra("logo", item / 4);
				it.putExtra("colorir", item % 4);
				startActivity(it);
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}
}
