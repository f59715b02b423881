/*
 * Shows a gallery of drawable images one at a time, with wrapping next and previous buttons, and
 * lets the user save, share or set the current image as wallpaper, either from on-screen buttons
 * or from matching menu items. The index intCounter chooses the image, and every change also
 * refreshes the cached bitmap bm and the file name curName, because saving and sharing read those
 * fields rather than the view. Sharing always saves the JPEG to external storage first and only
 * sends it if that save succeeds. The window is made fullscreen on create and again on each
 * resume, and the Back key closes the ad bubble before it leaves the activity.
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

import com.appnext.appnextsdk.Appnext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OfficeDecoratingIdeas3Gly extends ActionBarActivity {

	private ImageView imgGal,btnNext,btnPrev,btnSave,btnShare,btnSet;
	/**
	 * Each entry is parsed with Integer.parseInt and used directly as a drawable resource ID, so
	 * an entry that is not a valid integer throws NumberFormatException. Array order is display
	 * order.
	 */
	private String[] imgArray = {
			"2130837662",
			"2130837663",
			"2130837674",
			"2130837685",
			"2130837686",
			"2130837687",
			"2130837688",
			"2130837689",
			"2130837690",
			"2130837691",
			"2130837664",
			"2130837665",
			"2130837666",
			"2130837667",
			"2130837668",
			"2130837669",
			"2130837670",
			"2130837671",
			"2130837672",
			"2130837673",
			"2130837675",
			"2130837676",
			"2130837677",
			"2130837678",
			"2130837679",
			"2130837680",
			"2130837681",
			"2130837682",
			"2130837683",
			"2130837684",
	};
	/**
	 * Zero-based index into imgArray, kept within 0 to imgArray.length - 1 by the wrap logic in
	 * both button handlers.
	 */
	private int intCounter = 0;
	private int intCount = 1;
	private String extStorageDirectory;
	/**
	 * Bitmap that saveToSDCard compresses, so it must be reassigned whenever the displayed image
	 * changes.
	 */
	private Bitmap bm;
	private String curName="";
	Appnext appnext;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideStatusBar();
		setContentView(R.layout.office_decorating_gly);
		
		imgGal = (ImageView)findViewById(R.id.img_office_decor1);
		btnNext=(ImageView)findViewById(R.id.btn_next1);
		btnPrev=(ImageView)findViewById(R.id.btn_prev1);
		btnSave=(ImageView)findViewById(R.id.btn_save);
		btnShare=(ImageView)findViewById(R.id.btn_share);
		btnSet=(ImageView)findViewById(R.id.btn_set);
		
		
		imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
		extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/office_decor";
		// The cast assumes the resource loads as a BitmapDrawable; any other drawable type would
		// throw ClassCastException here.
		bm= ((BitmapDrawable)imgGal.getDrawable()).getBitmap();
		// File names use the one-based position, so index 0 gives
		// office_decorating_ideas1_3_1.jpg.
		curName="office_decorating_ideas1_3_"+(intCounter+1)+".jpg";
		
		// Get appnext instance
		 appnext = new Appnext(this);

		// Set your AppID
		appnext.setAppID("YOUR_APPNEXT_APP_ID");

		// Show the buble ad
		appnext.showBubble();
		
		btnNext.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Wraps forward: with 30 entries, index 29 moves to 0 and every other index moves
				// up by one.
				if (intCounter<(imgArray.length-1)) {
					
					intCounter+=1;
				} else {
					intCounter =0;
				}
				if (intCount<imgArray.length) {
					
					intCount+=1;
				} else {
					intCount =1;
				}
				// intCount is the 1-based position shown to the user and always equals intCounter
				// + 1, since both wrap together.
				setTitle("Office Decor 3 - ("+intCount+"/"+imgArray.length+")");
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				// Refreshing bm and curName here keeps save and share in step with the image now
				// shown.
				bm= ((BitmapDrawable)imgGal.getDrawable()).getBitmap();
				curName="office_decorating_ideas1_3_"+(intCounter+1)+".jpg";
			}
		});

		btnPrev.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				// Wraps backward: index 0 jumps to the last entry, imgArray.length - 1.
				if (intCounter<=0) {
					
					intCounter =(imgArray.length-1);
				} else {
					intCounter -=1;
				}
				
				if (intCount<=1) {
					
					intCount =imgArray.length;
				} else {
					intCount -=1;
				}
				setTitle("Office Decor 3 - ("+intCount+"/"+imgArray.length+")");
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				bm= ((BitmapDrawable)imgGal.getDrawable()).getBitmap();
				curName="office_decorating_ideas1_3_"+(intCounter+1)+".jpg";
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				saveToSDCard(extStorageDirectory,curName);
			}
		});

		btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doShare(extStorageDirectory,curName);
				
			}
		});
		
		btnSet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the resource ID rather than bm, so the wallpaper is read from the app
				// resource, not from the displayed bitmap.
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
	
	@Override
	public void onBackPressed(){
	    // Back first closes a visible ad bubble and only finishes the activity on a later press
	    // when no bubble is shown.
	    if(appnext.isBubbleVisible())
	        appnext.hideBubble();
	    else
	        super.onBackPressed();
	}
	
	/**
	 * Before Jelly Bean it uses the window fullscreen flag, and from Jelly Bean on the decor
	 * view's system UI flag. onPostResume calls this again so fullscreen is reapplied on every
	 * resume.
	 */
	public void hideStatusBar(){
		
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			View decorView = getWindow().getDecorView();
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
		// Menu items mirror the on-screen buttons and share the same helpers and current state.
		// True is returned for any item, including unmatched ones.
		switch(item.getItemId()) {
		

		case R.id.action_more:
			Intent intentMore = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:WelriDor"));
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
		hideStatusBar();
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
			View rootView = inflater.inflate(R.layout.ft_office_decor_gly, container,
					false);
			return rootView;
		}
	}
	
	
	/**
	 * Creates the folder if needed, ignoring the mkdirs result, then writes bm as a JPEG at
	 * quality 100, replacing any existing file with the same name. Returns true on success and
	 * false after showing the error in a toast.
	 */
	private boolean saveToSDCard(String strPath, String strFileName){
		// Output stream
		File myDir = new File(strPath);
		myDir.mkdirs();
		File file = new File (myDir, strFileName);
		
		
		OutputStream outStream = null;
		try {  
			outStream = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
			
			// The message is built from the fields, which are the same values every caller passes
			// as arguments.
			Toast.makeText(this, "Saved to " + extStorageDirectory+"/"+curName,
					Toast.LENGTH_LONG).show();    
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(),
					Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(),
					Toast.LENGTH_LONG).show();
		} finally {
			// Closes the stream if an exception left it open partway through the write.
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
	 * Any IOException from setResource is shown to the user as a toast instead of being thrown.
	 */
	private void setWallpaper(int resID){
		WallpaperManager myWallpaperManager 
		  = WallpaperManager.getInstance(getApplicationContext());;

			try {
				myWallpaperManager.setResource(resID);
				Toast.makeText(this, "Set wallpaper successfully", Toast.LENGTH_LONG).show(); 
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, e.toString(),
						Toast.LENGTH_LONG).show();
			}
	}
	
	private void doShare(String strPath, String strFileName){
		try{
			
			// Sharing always writes or overwrites the file first, and stops quietly after the
			// save's own error toast if that fails.
			if (!saveToSDCard(strPath, strFileName)) {
				return;
			}
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(Intent.EXTRA_TEXT, "Office Decorating Ideas:get more office decorating ideas pictures at: https://play.google.com/store/apps/details?id=com.welridor.office.decorating.ideas.o1");
			// The stream URI is built from the same path and name the save just used, so it points
			// to the file written above.
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+strPath+"/"+strFileName));  
			startActivity(Intent.createChooser(share, "Share Office Decorating Ideas"));
			
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(this, e.toString(),
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Shows a cancelable disclaimer dialog whose only button just dismisses it.
	 */
	private void doDis(){
		AlertDialog.Builder disBuilder = new AlertDialog.Builder(this);
		disBuilder.setTitle("Disclaimer");
		disBuilder.setCancelable(true);
		disBuilder.setMessage("Thank you for your interest in our application. We don't own any " +
				"copyrights to any of the pictures. If you own copyright to any " +
				"pictures, please email us(contact@publisher.example). Thank you so much again.");
		disBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		disBuilder.show();
	}
	
	/**
	 * Every choice in this list finishes the activity. The two store choices first start a store
	 * intent, and Back or an outside tap cancels the dialog without exiting.
	 */
	private void doExit(){
		
		final CharSequence[] items = {"More Apps", "Rate This App.", "Exit"};
    	AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
    	exitBuilder.setTitle("Exit");
    	exitBuilder.setCancelable(true);
    	exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int item) {
				
				// The item value is the position in the items array, so 0 is More Apps, 1 is Rate
				// and 2 is Exit.
				switch(item) {
				case 0:
					Intent intentMore = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:WelriDor"));
        		startActivity(intentMore);
        		finish();
					break;
					
				case 1:
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welridor.office.decorating.ideas.o1"));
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
