/*
 * Shows 30 drawable images one at a time in an activity with the status bar hidden. Buttons and
 * matching menu items step forward or back, save the current image as a JPEG, share it, or set it
 * as wallpaper. The navigation listeners keep four values in step: the index into imgArray, the
 * 1-based position shown in the title, the Bitmap taken from the ImageView, and the output file
 * name. Save and share both write bm to one external storage folder. Share goes ahead only after a
 * successful save, then points its send intent at that same file.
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

public class OfficeDecoratingIdeas2Gly extends ActionBarActivity {

	/**
	 * Folder under external storage that saves and shares write into; it is built once in
	 * onCreate.
	 */
	private String extStorageDirectory;

	/**
	 * Bitmap of the image on screen. It must be re-read after every setImageResource, because
	 * saving writes this object and not the ImageView.
	 */
	private Bitmap bm;

	private ImageView imgGal;
	private ImageView btnNext;
	private ImageView btnPrev;
	private ImageView btnSave;
	private ImageView btnShare;
	private ImageView btnSet;

	/**
	 * Each entry is parsed with Integer.parseInt and passed to setImageResource or
	 * WallpaperManager.setResource, so each must be a valid numeric drawable resource id.
	 */
	private String[] imgArray = { "2130837630", "2130837631", "2130837642", "2130837653",
			"2130837654", "2130837655", "2130837656", "2130837657", "2130837658",
			"2130837659", "2130837632", "2130837633", "2130837634", "2130837635",
			"2130837636", "2130837637", "2130837638", "2130837639", "2130837640",
			"2130837641", "2130837643", "2130837644", "2130837645", "2130837646",
			"2130837647", "2130837648", "2130837649", "2130837650", "2130837651",
			"2130837652" };

	/**
	 * Zero-based index into imgArray, kept within 0..29.
	 */
	private int intCounter = 0;
	/**
	 * One-based position for the title. It moves with intCounter and always equals intCounter + 1.
	 */
	private int intCount = 1;

	/**
	 * File name for the current image, derived from intCounter. For example, index 4 gives
	 * "office_decorating_ideas1_2_5.jpg", so each image keeps a fixed name and saving it again
	 * overwrites the file.
	 */
	private String curName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Called before setContentView so the window flags are in place when the layout is shown.
		hideStatusBar();

		setContentView(R.layout.office_decorating_gly);

		imgGal = (ImageView) findViewById(R.id.img_office_decor1);
		btnNext = (ImageView) findViewById(R.id.btn_next1);
		btnPrev = (ImageView) findViewById(R.id.btn_prev1);
		btnSave = (ImageView) findViewById(R.id.btn_save);
		btnShare = (ImageView) findViewById(R.id.btn_share);
		btnSet = (ImageView) findViewById(R.id.btn_set);

		imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));

		extStorageDirectory = Environment.getExternalStorageDirectory().toString()
				+ "/office_decor";

		// The cast only works when the resource decodes to a BitmapDrawable; a drawable of another
		// type would throw ClassCastException here.
		bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
		
		curName = "office_decorating_ideas1_2_" + (intCounter + 1) + ".jpg";

		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Wraps around. From index 29, Next goes back to 0, and intCount goes from 30 back
				// to 1 in the block below.
				if (intCounter < imgArray.length - 1) {
					intCounter++;
				} else {
					intCounter = 0;
				}

				if (intCount < imgArray.length) {
					intCount++;
				} else {
					intCount = 1;
				}

				setTitle("Office Decor 2 - (" + intCount + "/" + imgArray.length + ")");
				
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));

				// Refreshed here so a following Save or Share writes the newly shown image rather
				// than the previous one.
				bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
				
				curName = "office_decorating_ideas1_2_" + (intCounter + 1) + ".jpg";
			}
		});

		btnPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Mirror of Next. From index 0, Prev jumps to 29 and the title counter jumps to
				// 30.
				if (intCounter <= 0) {
					intCounter = imgArray.length - 1;
				} else {
					intCounter--;
				}

				if (intCount <= 1) {
					intCount = imgArray.length;
				} else {
					intCount--;
				}

				setTitle("Office Decor 2 - (" + intCount + "/" + imgArray.length + ")");
				
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));

				bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
				
				curName = "office_decorating_ideas1_2_" + (intCounter + 1) + ".jpg";
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				saveToSDCard(extStorageDirectory, curName);
			}
		});

		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				doShare(extStorageDirectory, curName);
			}
		});

		btnSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Uses the raw resource id, so the wallpaper comes from the packaged drawable
				// rather than from bm.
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

	public void hideStatusBar() {
		// Before Jelly Bean the window fullscreen flag is used; from Jelly Bean on, the status bar
		// is hidden through the decor view's system UI visibility flag.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {//ye olde method
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {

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
        switch (item.getItemId()) {
			case R.id.action_more:
				Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=pub:ExamplePublisher"));
				startActivity(intentMore);
				break;
			case R.id.action_exit:
				doExit();
	
				break;
			case R.id.action_save:
				saveToSDCard(extStorageDirectory, curName);
	
				break;
			case R.id.action_share:
				doShare(extStorageDirectory, curName);
	
				break;
			case R.id.action_set:
				setWallpaper(Integer.parseInt(imgArray[intCounter]));
	
				break;
			case R.id.action_dis:
				doDis();
	
				break;
	
		}
		// Returns true for every item id, including ids that match no case, so the event counts as
		// handled.
		return true;
	}
	
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Passing attachToRoot false returns the inflated view unattached, leaving the
			// container to add it.
			View rootView = inflater.inflate(
					R.layout.ft_office_decor_gly, container, false);
			return rootView;

		}

	}

	@Override
	protected void onPostResume() {
		// Re-applies the hidden status bar each time the activity resumes.
		hideStatusBar();
		super.onPostResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns true only after the bitmap is fully written and the success toast is shown. Any
	 * FileNotFoundException or IOException shows the exception text and returns false.
	 */
	private boolean saveToSDCard(String strPath, String strFileName) {
		File myDir = new File(strPath);

		// The result is ignored. If the folder cannot be created, opening the stream below fails
		// and is reported through the catch blocks.
		myDir.mkdirs();

		File file = new File(myDir, strFileName);

		OutputStream outStream = null;
		try {
			outStream = new FileOutputStream(file);

			// Quality 100 keeps the highest JPEG quality. FileOutputStream replaces any existing
			// file of the same name.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

			outStream.flush();
			outStream.close();

			Toast.makeText(this, "Saved to " + extStorageDirectory + "/" + curName, Toast.LENGTH_LONG).show();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		} finally {
			// Closes the stream again on every path, including after an exception thrown before
			// the close in the try block.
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

	private void setWallpaper(int resID) {
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

		try {
			// Runs on the UI thread, and failures show the IOException text in a toast.
			myWallpaperManager.setResource(resID);
			Toast.makeText(this, "Set wallpaper successfully", Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	private void doShare(String strPath, String strFileName) {

		try {
			// Sharing needs the file on disk, so a failed save stops here; saveToSDCard has
			// already shown its own error toast.
			if (!saveToSDCard(strPath, strFileName)) {
				return;
			}

			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(Intent.EXTRA_TEXT,
					"Office Decorating Ideas:get more office decorating ideas pictures at: https://play.google.com/store/apps/details?id=com.example.officedecor");
			share.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file://" + strPath + "/" + strFileName));
			startActivity(Intent.createChooser(share, "Share Office Decorating Ideas"));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	private void doDis() {
		AlertDialog.Builder disBuilder = new AlertDialog.Builder(this);
		disBuilder.setTitle("Disclaimer");

		// Lets back or a tap outside close the dialog as well as the OK button.
		disBuilder.setCancelable(true);

		disBuilder.setMessage("Thank you for your interest in our application. We don't own any copyrights to any of the pictures. "
				+ "If you own copyright to any pictures, please email us(contact@example.com). Thank you so much again.");

		disBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {

				dialog.dismiss();
			}
		});
		disBuilder.show();
	}

	private void doExit() {
		final CharSequence[] items = { "More Apps", "Rate This App.", "Exit" };

		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);

		exitBuilder.setTitle("Exit");
		exitBuilder.setCancelable(true);
		// Item indices follow the order of the items array: 0 opens the publisher search, 1 opens
		// the app's store page, 2 only exits. Every choice finishes the activity, while cancelling
		// the dialog leaves it running.
		exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {

				switch (item) {
					case 0:
						Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://search?q=pub:ExamplePublisher"));
						startActivity(intentMore);
						finish();
						break;
					case 1:
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.example.officedecor"));
						startActivity(intent);
						finish();
						break;
					case 2:
						finish();
						break;
					// Also finishes the activity; the three entries in items only produce indices
					// 0 to 2.
					default:
						finish();
				}
			}
		});
		exitBuilder.show();

	}

}
