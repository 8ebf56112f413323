/*
 * Runs a drawing screen where the user draws on a DrawView placed under a coloring picture chosen
 * from the launching intent's extras, picks a pen color, pen width or eraser, and can put a camera
 * photo behind the drawing. Saving goes from the save dialog's filename through saveImage, which
 * writes a JPEG into the folder that createTellatec makes at start-up, merging the coloring
 * picture over the drawing when extras are present. The fields fileCam and fileSave, together with
 * the view's point list, decide whether the back key leaves at once or first asks to save. Most
 * toolbar taps also log an event through FlurryAgent, whose session opens in onStart and closes in
 * onStop.
 */
package br.com.tellatec.cadernodesenho;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Main extends Activity {
	DrawView drawView;
	/**
	 * Set when a camera photo becomes the view's background; a page with a photo but no strokes
	 * still counts as work to save.
	 */
	Boolean fileCam;
	/**
	 * True after a successful write; a new photo sets it back to false, and new strokes do not.
	 */
	Boolean fileSave;
	/**
	 * Name typed in the save dialog, read by saveImage to build the output path.
	 */
	String filename;
    /**
     * Used both as the camera request code and as the id of the save dialog, so onActivityResult
     * and onCreateDialog both match on it.
     */
    private static final int SHOW_DIALOG = 0;
    private static final String TAG = "Tellatec";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN );
        // requestWindowFeature has to come before setContentView, or the platform throws instead
        // of hiding the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_teste);
		
        // Makes the output folder before any save can try to open a file inside it.
        createTellatec();
        
        fileCam = false;
        fileSave = false;
        drawView= new DrawView(this);
        final Intent it = getIntent();
        if (it != null) {
        	Bundle params = it.getExtras();
        	if (params != null) {
        		// A missing "logo" extra reads as 0 and picks the first picture set; any other
        		// number picks the second.
        		if (params.getInt("logo") == 0){
	        		// "colorir" indexes this four-entry array, so only 0 to 3 are valid; for
	        		// example colorir 2 with logo 0 shows R.drawable.mascote, and 4 would throw an
	        		// out-of-bounds error.
	        		Integer[] img = {R.drawable.foguete,R.drawable.planeta_coracao,R.drawable.mascote,R.drawable.planeta_redondo};
	        		final ImageView imgColorir = (ImageView) findViewById(R.id.imgColorir);
	        		imgColorir.setImageResource(img[params.getInt("colorir")]);
	
        		}else{
	        		Integer[] img = {R.drawable.curupira,R.drawable.naia,R.drawable.cuca,R.drawable.saci};
	        		final ImageView imgColorir = (ImageView) findViewById(R.id.imgColorir);
	        		imgColorir.setImageResource(img[params.getInt("colorir")]);
        		}	
        	}
        }
       
       
        drawView.setBackgroundColor(Color.WHITE);
        drawView.requestFocus();
        LinearLayout ll = (LinearLayout)findViewById(R.id.fundo);
        // The view is added at run time to the layout's fundo container rather than declared in
        // the layout.
        ll.addView(drawView);
        
        final ImageView imgSalvar = (ImageView) findViewById(R.id.imgSalvar);
        final ImageView imgFoto = (ImageView) findViewById(R.id.imgFoto);
        imgFoto.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent("Acesso camera");
				
				// Without an output extra the camera returns a small thumbnail bitmap in the
				// result's "data" extra, which onActivityResult reads.
				Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
	        	startActivityForResult(it,SHOW_DIALOG); 
				
				
			}
		});
        
        imgSalvar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The Activity creates this dialog once in onCreateDialog and shows the same
				// instance on later calls.
				showDialog(SHOW_DIALOG);
			
			}
		});
        
        final ImageView btnNovo = (ImageView) findViewById(R.id.btnNovo);
        btnNovo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LoadAlert();
			
			}
		});
        
        final ImageView imgErase = (ImageView) findViewById(R.id.erase);
        final ImageView imgDotLarger = (ImageView) findViewById(R.id.dotLarger);
        final ImageView imgDotMedium = (ImageView) findViewById(R.id.dotMedium);
        final ImageView imgDotSmall = (ImageView) findViewById(R.id.dotSmall);
        // Small width is marked at start-up; the three width listeners each mark one button and
        // clear the other two.
        imgDotSmall.setBackgroundResource(R.drawable.border);
        final ImageView imgBlack = (ImageView) findViewById(R.id.preto);
        final ImageView imgGray = (ImageView) findViewById(R.id.cinza);
        final ImageView imgDarkGray = (ImageView) findViewById(R.id.cinzaEscuro);
        final ImageView imgRed = (ImageView) findViewById(R.id.vermelho);
        final ImageView imgOrange = (ImageView) findViewById(R.id.laranja);
        final ImageView imgYellow = (ImageView) findViewById(R.id.amarelo);
        final ImageView imgGreen = (ImageView) findViewById(R.id.verde);
        final ImageView imgDarkGreen = (ImageView) findViewById(R.id.verdeEscuro);
        final ImageView imgBlue = (ImageView) findViewById(R.id.azul);
        final ImageView imgDarkBlue = (ImageView) findViewById(R.id.azulEscuro);
        final ImageView imgBrown = (ImageView) findViewById(R.id.marrom);
        final ImageView imgPink = (ImageView) findViewById(R.id.rosa);
        final ImageView imgPurple = (ImageView) findViewById(R.id.roxo);
        
        // Each color listener sends the same number to changeColour and to selectedTool, so a
        // button's position here must match the number its listener sends; for example imgGreen is
        // at index 7 and sends 7, and the eraser is last at 13.
        final ImageView imgs[] = {imgBlack,imgDarkGray,imgGray,imgRed,imgOrange,imgYellow,imgDarkGreen,imgGreen,imgDarkBlue,imgBlue,imgBrown,imgPink,imgPurple,imgErase};
        
        // Marks black, index 0, as the selected tool at start-up.
        selectedTool(imgs,0);
        
        imgDotLarger.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("Traco", "Grande");
				FlurryAgent.logEvent("Desenhando",tellatecParams);
				
	        	// Widths are 15, 10 and 5 for the large, medium and small buttons.
	        	drawView.changeWidth(15);
	        	imgDotLarger.setBackgroundResource(R.drawable.border);
	        	// Color.TRANSPARENT is 0, and a resource id of 0 removes the background, which
	        	// clears the highlight.
	        	imgDotMedium.setBackgroundResource(Color.TRANSPARENT);
	        	imgDotSmall.setBackgroundResource(Color.TRANSPARENT);
	        	
			
			}
		});
    
        imgDotMedium.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("Traco", "medio");
				FlurryAgent.logEvent("Desenhando",tellatecParams);
				
				drawView.changeWidth(10);
				imgDotMedium.setBackgroundResource(R.drawable.border);
				imgDotLarger.setBackgroundResource(Color.TRANSPARENT);
				imgDotSmall.setBackgroundResource(Color.TRANSPARENT);
			
			}
		});
        
        imgDotSmall.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("Traco", "pequeno");
				FlurryAgent.logEvent("Desenhando",tellatecParams);
				
	        	drawView.changeWidth(5);
	        	imgDotSmall.setBackgroundResource(R.drawable.border);
	        	imgDotLarger.setBackgroundResource(Color.TRANSPARENT);
	        	imgDotMedium.setBackgroundResource(Color.TRANSPARENT);
			
			}
		});
        
        imgErase.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("Traco", "Borracha");
				FlurryAgent.logEvent("Desenhando",tellatecParams);
				
	        	// The eraser goes through the color path with index 13, so it is highlighted like
	        	// a color.
	        	drawView.changeColour(13);
	        	selectedTool(imgs,13);
			
			}
		});
        
        imgBlack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "preto");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(0);
				
				selectedTool(imgs,0);
		
			}
		});
       
        imgDarkGray.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "cinza escuro");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(1);
				selectedTool(imgs,1);
			
			}
		});
       
        imgGray.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "cinza");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(2);
				selectedTool(imgs,2);
			
			}
		});
       
        imgRed.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "vermelho");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(3);
				selectedTool(imgs,3);
			
			}
		});
       
        imgOrange.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "laranja");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(4);
				selectedTool(imgs,4);
			
			}
		});
       
        imgYellow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "amarelo");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(5);
				selectedTool(imgs,5);
			
			}
		});
       
        imgDarkGreen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "verde escuro");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(6);
				selectedTool(imgs,6);
			
			}
		});
       
        imgGreen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "verde");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(7);
				selectedTool(imgs,7);
			
			}
		});
       
        imgDarkBlue.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "azul escuro");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(8);
				selectedTool(imgs,8);
			
			}
		});
       
        imgBlue.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "azul");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(9);
				selectedTool(imgs,9);
			
			}
		});
       
        imgBrown.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "marrom");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(10);
				selectedTool(imgs,10);
			
			}
		});
       
        imgPink.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "rosa");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(11);
				selectedTool(imgs,11);
			
			}
		});
       
        imgPurple.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String,String> tellatecParams = new HashMap<String,String>();
				tellatecParams.put("cor", "roxo");
				FlurryAgent.logEvent("lapis",tellatecParams);
				
				drawView.changeColour(12);
				selectedTool(imgs,12);
			
			}
		});
      
        
    }
   
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Asks the runtime to collect garbage once the activity is torn down.
    	System.gc();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	  super.onActivityResult(requestCode, resultCode, data);
    	  // Only a successful capture started by the photo button changes the background; a
    	  // cancelled or failed one goes to the else branch.
    	  if (resultCode == RESULT_OK && requestCode == SHOW_DIALOG){
    		  
    		  FlurryAgent.logEvent("Tirou foto");
    		  
    		  fileCam = true;
    		  // A new photo is unsaved work, so the back key will ask again even after an earlier
    		  // save.
    		  fileSave = false;
    	  
    		  Bitmap bitmap  = (Bitmap) data.getExtras().get("data");
    	      // Wrapping the bitmap lets it be set as the view's background, so later strokes are
    	      // drawn over the photo.
    	      Drawable drawable = new BitmapDrawable(bitmap);
    	      drawView.setBackgroundDrawable(drawable);

   
      }
      else{
      	// A cancelled or failed capture leaves the flag to an earlier photo still on the page.
      	fileCam = drawView.getBackground() instanceof BitmapDrawable;
  	  }
    	
    
    }
    
/**
 * Returns the toast text: a success message after a write, a no-card message when external storage
 * is not mounted, and null when opening or writing the file throws, since those exceptions are
 * caught.
 */
public String saveImage(Bitmap bitmap) {
    String msg = null;
    String state = Environment.getExternalStorageState();
    // Only the mounted state allows writing; read-only or removed storage goes straight to the
    // no-card message.
    if( state.equals(Environment.MEDIA_MOUNTED)){
        try {
            // Writes to "/sdcard/.tellatec/<filename>.jpg", where filename comes from the save
            // dialog.
            FileOutputStream fos = new FileOutputStream("/sdcard/.tellatec/"+filename+".jpg");
            Intent it = getIntent();
            if (it != null) {
            	Bundle params = it.getExtras();
            	if (params != null) {
            		// draw the coloring page over the user's drawing
            		ImageView imgColorir = (ImageView) findViewById(R.id.imgColorir);
            		imgColorir.buildDrawingCache();
            		Bitmap bitBackground = imgColorir.getDrawingCache();
            		// overlay draws its second bitmap on top, so the coloring picture covers the
            		// strokes and only its see-through parts show them.
            		Bitmap bit = overlay(bitmap,bitBackground);
		            // Quality 75 on the 0 to 100 JPEG scale.
		            bit.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            	}
            	else{
		            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            	}
            }else{
            	 bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            }
            
            //fechar o arquivo de dados
            fos.flush();
            fos.close();
            msg="Imagem Criada";
            // Only a written file marks the drawing as saved, which stops the back key from
            // asking again.
            fileSave=true;

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            // Recycles the bitmap passed in even when writing fails; the caller hands in the
            // view's drawing cache, so that bitmap cannot be used again after this call.
            bitmap.recycle();
        }
    } else {
        msg="N\u00e3o foi encontrado cart\u00e3o de mem\u00f3ria";
    }
    return msg;
}
   
    
    
    /**
     * Asks before clearing; Sim clears the view's points and turns off its drawing cache, while a
     * photo background and fileCam stay as they are.
     */
    public void LoadAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Tellatec");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage("Deseja Limpar Tela ?");
        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                drawView.clearPoints();
                drawView.setDrawingCacheEnabled(false);
           }
       });

       builder.setNegativeButton("N\u00E3o", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
       });

        AlertDialog alert = builder.create();
 
        alert.show();
    }
    
    /**
     * Shown by the back key when there is unsaved work; Sim opens the save dialog and leaves the
     * activity running, while Não finishes it without saving.
     */
    public void exitSave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Tellatec");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage("Deseja Salvar Desenho?");
        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
        	  	dialog.dismiss();
				showDialog(SHOW_DIALOG);
	        }
       });

       builder.setNegativeButton("N\u00E3o", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
       });

        AlertDialog alert = builder.create();
        alert.show();
    }
    
    
    

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id) {
		case SHOW_DIALOG:
			// The inflated layout is kept in textEntryView so the button handler can read its text
			// field each time the dialog is reused.
			LayoutInflater factory = LayoutInflater.from(this);
			final View textEntryView = factory.inflate(R.layout.save, null);
			dialog = new AlertDialog.Builder(this)
				.setTitle("Salvar Desenho")
				.setView(textEntryView)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Salvar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
	
	                    EditText txtFilename = (EditText)textEntryView.findViewById(R.id.txtFilename);
	                  
	                    filename = txtFilename.getText().toString();
	                    
	                    // Enabling the cache lets getDrawingCache return a bitmap of the view's
	                    // current content to pass to saveImage.
	                    drawView.setDrawingCacheEnabled(true);
						String result = saveImage(drawView.getDrawingCache());
	                    // saveImage recycled the view's drawing, so the view lets go of it and
	                    // builds a new one on the next save.
	                    drawView.setDrawingCacheEnabled(false);
	                    // A null result from saveImage, meaning the write threw, becomes a generic
	                    // failure message.
	                    Toast t = Toast.makeText(Main.this, result != null ? result : "N\u00e3o foi poss\u00edvel salvar a imagem", Toast.LENGTH_LONG);
	                    t.setGravity(Gravity.CENTER, 0, 0);
	                    t.show();
	                    // Because the same dialog instance is shown again, the field is emptied so
	                    // the next save starts blank.
	                    txtFilename.setText("");
					}
				})
				.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				})
				.create();
			break;
		}
		return dialog;
	}
	
	/**
	 * Builds a bitmap as wide as the wider input and as tall as the taller one, draws bmp1
	 * unscaled at the top-left, then stretches bmp2 to the full size and draws it on top; for
	 * example 800x600 and 640x700 give 800x700, with bmp2 scaled to 800x700. Any exception is
	 * printed and null returned.
	 */
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
	    try {
	    int maxWidth, maxHeight;
	    maxWidth = (bmp1.getWidth() > bmp2.getWidth()) ? bmp1.getWidth() : bmp2.getWidth();
	    maxHeight = (bmp1.getHeight() > bmp2.getHeight()) ? bmp1.getHeight() : bmp2.getHeight();

	    // The result takes bmp1's pixel format.
	    Bitmap bmOverlay = Bitmap.createBitmap(maxWidth, maxHeight, bmp1.getConfig());
	    Canvas canvas = new Canvas(bmOverlay);

	    Bitmap resized = Bitmap.createScaledBitmap(bmp2, maxWidth, maxHeight, true);
	    
	    
	    canvas.drawBitmap(bmp1, 0, 0, null);
	    canvas.drawBitmap(resized, 0, 0, null);

	    return bmOverlay;
	    }
	    catch(Exception E){
	    	E.printStackTrace();
	    }
	    
	    return null;
	}
	
	/**
	 * Highlights the tool at index value with the pencil border and clears every other entry; a
	 * value outside the array leaves all entries cleared.
	 */
	public void selectedTool(ImageView[] imgs, int value){
		for (int i=0; i < imgs.length; i++)  {
			if (value == i)
				imgs[i].setBackgroundResource(R.drawable.border_lapis);
			else
				imgs[i].setBackgroundResource(Color.TRANSPARENT);
		}
		
	}
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {

			// With no stroke points and no photo there is nothing to lose, so the activity
			// finishes at once.
			if (drawView.points.size() == 0 && fileCam != true){
				finish();
			}
			else{
				// When fileSave is already true, the key falls through to the default back
				// handling, which leaves the screen.
				if(fileSave != true) {
					exitSave();
					// Handled here, or the key's release would finish the activity under the dialog.
					return true;
				}
			}

		}
				
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * mkdir creates only the last folder level, so the parent path must already exist for it to
	 * succeed.
	 */
	public void createTellatec(){
		File tellatec = new File("/sdcard/.tellatec/");
		if (!tellatec.exists())
			tellatec.mkdir();
		
		
	}
	@Override
    protected void onStart() {
            super.onStart();
    		// Opens the analytics session that onStop closes, so each visible period of the
    		// activity is one session.
    		FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
   
	
 
}
