/*
 * Shows a full-screen, looping gallery of images taken from a fixed list of drawable resource IDs,
 * with Next and Previous buttons and a one-based position in the title. Each navigation step
 * refreshes the current Bitmap and a file name built from the index. The save, share and wallpaper
 * actions are reachable from on-screen buttons and from the options menu, and all of them read
 * that shared state. Sharing saves the file first and sends it only when saving succeeded. The
 * menu also opens a disclaimer dialog and an exit dialog that may open a store page before
 * finishing.
 */
package com.welridor.office.decorating.ideas.o1;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OfficeDecoratingIdeas4Gly extends ActionBarActivity {
	private ImageView imgGal;
	private ImageView btnNext;
	private ImageView btnPrev;
	private ImageView btnSave;
	private ImageView btnShare;
	private ImageView btnSet;
	
	/**
	 * Drawable resource IDs stored as strings and parsed with Integer.parseInt where they are
	 * used, so every entry must parse to an int naming a drawable. The order of the entries sets
	 * the gallery order.
	 */
	private String[] imgArray={"2130837692","2130837693","2130837704","2130837715","2130837716","2130837717",
			"2130837718","2130837719","2130837720","2130837721","2130837694","2130837695","2130837696","2130837697",
			"2130837698","2130837699","2130837700","2130837701","2130837702","2130837703","2130837705","2130837706",
			"2130837707","2130837708","2130837709","2130837710","2130837711","2130837712","2130837713","2130837714"};
	
	/**
	 * Zero-based index into imgArray of the image now shown.
	 */
	private int intCounter=0;
	/**
	 * One-based position shown in the title; it moves in step with intCounter so it stays at
	 * intCounter+1, e.g. index 29 shows 30/30.
	 */
	private int intCount=1;
	private String extStorageDirectory;
	/**
	 * Bitmap of the shown image, refreshed after each setImageResource; saveToSDCard compresses
	 * this Bitmap, so it must match the view.
	 */
	private Bitmap bm;
	/**
	 * File name for save and share, built from intCounter+1, so index 0 gives a name ending in
	 * _1.jpg; saving the same image again writes to the same file.
	 */
	private String curName="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The status bar is hidden before the layout is set, and onPostResume hides it again.
		hideStatusBar();
		setContentView(R.layout.office_decorating_gly);

		this.imgGal=(ImageView)findViewById(R.id.img_office_decor1);
		this.btnNext=(ImageView)findViewById(R.id.btn_next1);
		this.btnPrev=(ImageView)findViewById(R.id.btn_prev1);
		this.btnSave=(ImageView)findViewById(R.id.btn_save);
		this.btnShare=(ImageView)findViewById(R.id.btn_share);
		this.btnSet=(ImageView)findViewById(R.id.btn_set);
		
		// The first image is shown without setting the title, so the counter appears in the title
		// only after the first navigation.
		this.imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
		this.extStorageDirectory=Environment.getExternalStorageDirectory().toString()+"/office_decor";
		// The cast assumes the resource drawable is a BitmapDrawable; bm and curName are set here
		// so saving works before any navigation.
		this.bm=((BitmapDrawable)this.imgGal.getDrawable()).getBitmap();
		this.curName="office_decorating_ideas1_4_"+(intCounter+1)+".jpg";
		
		this.btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Wraps forward: from the last index, 29 of 30, the next click returns to 0.
				if(intCounter<imgArray.length-1){
					intCounter=intCounter+1;
				}else{
					intCounter=0;
				}
				
				// intCount wraps at length rather than length-1 because it is one-based, so 30
				// goes to 1.
				if(intCount<imgArray.length){
					intCount=intCount+1;
				}else{
					intCount=1;
				}
				setTitle("Office Decor 4 - ("+intCount+"/"+imgArray.length+")");
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				// The Bitmap and the name are refreshed after the view changes, so save and share
				// act on the image now shown.
				bm=((BitmapDrawable)imgGal.getDrawable()).getBitmap();
				curName="office_decorating_ideas1_4_"+(intCounter+1)+".jpg";
			}
		});
		
		this.btnPrev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Wraps backward: from index 0 the click goes to 29, and intCount goes from 1 to
				// 30 below.
				if(intCounter<=0){
					intCounter=imgArray.length-1;
				}else{
					intCounter=intCounter-1;
				}
				
				if(intCount<=1){
					intCount=imgArray.length;
				}else{
					intCount=intCount-1;
				}
				setTitle("Office Decor 4 - ("+intCount+"/"+imgArray.length+")");	
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));	
				bm=((BitmapDrawable)imgGal.getDrawable()).getBitmap();
				curName="office_decorating_ideas1_4_"+(intCounter+1)+".jpg";
				
			}
		});
		
		this.btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveToSDCard(extStorageDirectory,curName);
			}
		});
		
		this.btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doShare(extStorageDirectory,curName);				
			}
		});
		
		this.btnSet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sets the wallpaper from the resource ID of the current index, not from a saved
				// file, so it works without saving first.
				setWallpaper(Integer.parseInt(imgArray[intCounter]));
			}
		});
	}

	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	//hide status bar
	public void hideStatusBar(){
		// Below API 16 the window fullscreen flag is used; from API 16 the decor view's
		// SYSTEM_UI_FLAG_FULLSCREEN is used. The system can clear that flag, which is why
		// onPostResume calls this method again.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
					      WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}else{
			View decorView = getWindow().getDecorView();  
			// Hide the status bar. 
			int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions); 			
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_office_decor, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch, including an unknown item ID, falls through to return true, so the event
		// is always reported as handled.
		switch (item.getItemId()) {
		case R.id.action_more:
			Intent  intentMore = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("market://search?q=pub:SamplePub")); 			
			startActivity(intentMore);
			break;
		case R.id.action_exit:			
			doExit();
			break;
		case R.id.action_save:
			saveToSDCard(extStorageDirectory,curName);
			break;
		case R.id.action_share:
			doShare(extStorageDirectory,curName);
			break;
		case R.id.action_set:
			setWallpaper(Integer.parseInt(imgArray[intCounter]));
			break;
		case R.id.action_dis:
			doDis();
			break;
		}		
		return true;
	}


	@Override
	protected void onPostResume() {
		// Hides the status bar again each time the activity resumes.
		this.hideStatusBar();
		super.onPostResume();		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			View rootView = inflater.inflate(R.layout.ft_office_decor_gly,
					container, false);
			return rootView;
		}
	}
	
	/**
	 * Creates the directory if needed and writes bm as a JPEG at quality 100 to
	 * strPath/strFileName. Returns true only when writing, flushing and closing all succeed; on
	 * FileNotFoundException or IOException it shows the exception in a toast and returns false.
	 * The success toast builds its path from the fields rather than the parameters, and every
	 * caller passes those same fields.
	 */
	private boolean saveToSDCard(String strPath, String strFileName){        
        File myDir = new File(strPath);        
        // The result of mkdirs is not checked; if the directory is missing, the failure surfaces
        // as FileNotFoundException when the stream opens.
        myDir.mkdirs();         
        File file = new File (myDir, strFileName);
        OutputStream outStream = null;
        try {  
            outStream = new FileOutputStream(file);  
            this.bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);  
            outStream.flush();  
            outStream.close();  

            Toast.makeText(this, "Saved to "+extStorageDirectory+"/"+this.curName, Toast.LENGTH_LONG).show();
            return true;
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {  
            e.printStackTrace();  
            //display error message as toast
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();

        } finally {
            // Closes the stream if it was opened, which covers the paths where compress or flush
            // threw before the close inside the try.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    } 
	
	/**
	 * setResource throws IOException on failure, which is shown as a toast; the success toast
	 * appears only after setResource returns.
	 */
	private void setWallpaper(int resID) {
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            myWallpaperManager.setResource(resID);
            Toast.makeText(this, "Set wallpaper successfully", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();  
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
	
	private void doShare(String strPath, String strFileName){
		try{
			// The image is saved first so a file exists at the path the stream URI points to.
			// saveToSDCard toasts its own errors; the chooser opens only when the file was written.
			if (!saveToSDCard(strPath,strFileName)) {
				return;
			}
			// The chooser receives the JPEG type, a text extra, and a stream URI built from the
			// same path and name the file was just saved under.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");		
			share.putExtra(Intent.EXTRA_TEXT, "Office Decorating Ideas:get more office decorating ideas pictures at: https://play.google.com/store/apps/details?id=com.welridor.office.decorating.ideas.o1");			
			share.putExtra(Intent.EXTRA_STREAM, 
	  			Uri.parse("file://"+strPath+"/"+strFileName));			
			startActivity(Intent.createChooser(share, "Share Office Decorating Ideas"));
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	
	@SuppressWarnings("deprecation")
	private void doDis(){
		// A cancelable disclaimer dialog whose only button dismisses it.
		AlertDialog.Builder disBuilder = new AlertDialog.Builder(this);
		disBuilder.setTitle("Disclaimer");
		disBuilder.setCancelable(true);
		disBuilder.setMessage("Thank you for your interest in our application. We don't own any copyrights to any of the pictures. If you own copyright to any pictures, please email us(support@mail.example). Thank you so much again.");
		disBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();						
					}
				});
		disBuilder.show();
	}
	
	private void doExit(){		
		// Item positions 0, 1 and 2 map to the switch cases below. Options 0 and 1 open a store
		// URI and then finish the activity; Exit and the default case finish it directly.
		final CharSequence[] items={"More Apps","Rate This App.","Exit"};
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
		exitBuilder.setTitle("Exit");
		exitBuilder.setCancelable(true);
		exitBuilder.setItems(items,new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch(item){
					case 0:
						Intent  intentMore = new Intent(Intent.ACTION_VIEW, 
								Uri.parse("market://search?q=pub:SamplePub")); 				
						startActivity(intentMore);						
						finish();
						break;
					case 1:
						Intent intent = new Intent(Intent.ACTION_VIEW, 
								Uri.parse("market://details?id=com.welridor.office.decorating.ideas.o1"));
						startActivity(intent);					
						finish();
						break;
					case 2:
						finish();
						break;
					default:
						finish();
						break;
				}
				
			}
		});		
		exitBuilder.show();
	}
}
