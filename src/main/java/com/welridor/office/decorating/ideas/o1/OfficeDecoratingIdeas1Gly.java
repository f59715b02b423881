/*
 * Fullscreen picture viewer that steps through a fixed list of drawable ids with next and previous
 * buttons, wrapping at both ends. Each step updates the index, the title counter, the displayed
 * bitmap and the output file name together, so save, share and set-wallpaper always act on the
 * picture on screen. Saving writes that bitmap as a JPEG into an office_decor folder on external
 * storage. Sharing saves first, then offers the file through a chooser. The options menu repeats
 * these actions and adds a disclaimer dialog and an exit dialog.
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

public class OfficeDecoratingIdeas1Gly extends ActionBarActivity {

	private ImageView imgGal, btnNext, btnPrev, btnShare, btnSave, btnSet;

	// Drawable resource ids of the gallery pictures, in display order
	private String[] imgArray = { "2130837600", "2130837601", "2130837612",
			"2130837623", "2130837624", "2130837625", "2130837626",
			"2130837627", "2130837628", "2130837629", "2130837602",
			"2130837603", "2130837604", "2130837605", "2130837606",
			"2130837607", "2130837608", "2130837609", "2130837610",
			"2130837611", "2130837613", "2130837614", "2130837615",
			"2130837616", "2130837617", "2130837618", "2130837619",
			"2130837620", "2130837621", "2130837622" };
	/**
	 * intCounter is the zero-based index into imgArray, and intCount is the one-based number in
	 * the title. Both wrap at the same step, so intCount always equals intCounter + 1.
	 */
	private int intCounter = 0, intCount = 1;
	/**
	 * Output name built from the index plus one; index 0 gives office_decorating_ideas1_1_1.jpg.
	 */
	private String curName = "";

	/**
	 * Bitmap taken from the ImageView's current drawable; it is what saveToSDCard writes.
	 */
	private Bitmap bm;
	private String extStorageDirectory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.hideStatusBar();
		setContentView(R.layout.office_decorating_gly);

		imgGal = (ImageView) findViewById(R.id.img_office_decor1);
		btnNext = (ImageView) findViewById(R.id.btn_next1);
		btnPrev = (ImageView) findViewById(R.id.btn_prev1);
		btnSave = (ImageView) findViewById(R.id.btn_save);
		btnShare = (ImageView) findViewById(R.id.btn_share);
		btnSet = (ImageView) findViewById(R.id.btn_set);

		// The stored strings are parsed to int resource ids. The first picture must be set before
		// bm is read, because bm comes from the view's drawable.
		imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
		extStorageDirectory = Environment.getExternalStorageDirectory()
				.toString() + "/office_decor";
		bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
		curName = "office_decorating_ideas1_1_" + (intCounter + 1) + ".jpg";

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forward wrap with 30 entries: from index 29 and count 30, the next press gives
				// index 0, count 1 and the title "(1/30)".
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

				OfficeDecoratingIdeas1Gly.this.setTitle("Office Decor 1 - ("
						+ intCount + "/" + imgArray.length + ")");
				// bm and curName are refreshed after the new image is set, so a later save writes
				// this picture under this picture's number.
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
				curName = "office_decorating_ideas1_1_" + (intCounter + 1)
						+ ".jpg";
			}

		});

		btnPrev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Backward wrap: from index 0 and count 1, the next press gives index 29 and count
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
				OfficeDecoratingIdeas1Gly.this.setTitle("Office Decor 1 - ("
						+ intCount + "/" + imgArray.length + ")");
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
				curName = "office_decorating_ideas1_1_" + (intCounter + 1)
						+ ".jpg";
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
				// The wallpaper is set from the resource id itself, not from bm.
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

	/**
	 * Same fullscreen logic as the list screen: the window flag before Jelly Bean, the decor-view
	 * flag after.
	 */
	public void hideStatusBar() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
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

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Save, share and set use the same fields as the buttons, so the menu and the buttons act
		// on the same picture. Every item returns true.
		switch (item.getItemId()) {
		case R.id.action_more: {
			Intent intentMore = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:ExamplePublisher"));
			this.startActivity(intentMore);
			break;
		}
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
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPostResume() {
		// The fullscreen flag is re-applied on each resume, after returning from the share chooser
		// or the store.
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
			// The layout is inflated without attaching it to the container, leaving the attach to
			// the fragment framework.
			View rootView = inflater.inflate(R.layout.ft_office_decor_gly,
					container, false);
			return rootView;
		}
	}

	/**
	 * Writes bm as a JPEG at quality 100. The message uses the fields instead of the parameters;
	 * every caller passes those same fields. Returns whether the file was written.
	 */
	private boolean saveToSDCard(String strPath, String strFileName) {
		// mkdirs creates the folder if needed, and FileOutputStream replaces any earlier file with
		// the same name.
		File myDir = new File(strPath);
		myDir.mkdirs();
		File file = new File(myDir, strFileName);
		OutputStream outStream = null;
		try {
			outStream = new FileOutputStream(file);
			// JPEG at quality 100. Success is reported only after compress, flush and close have
			// all finished.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
			Toast.makeText(
					this,
					"Saved to " + extStorageDirectory + "/" + curName,
					Toast.LENGTH_LONG).show();
			return true;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();

		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		} finally {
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
		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(getApplicationContext());
		try {
			myWallpaperManager.setResource(resID);
			Toast.makeText(this, "Set wallpaper successfully",
					Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	private void doShare(String strPath, String strFileName) {

		try {
			// The share needs the file on disk at the URI below, so nothing is sent when the save
			// fails.
			if (!saveToSDCard(strPath, strFileName)) {
				return;
			}
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(
					Intent.EXTRA_TEXT,
					"Office Decorating Ideas:get more office decorating ideas pictures at: https://play.google.com/store/apps/details?id=com.example.officedecor");
			// The URI is built from the same path and name just saved, for example
			// <storage>/office_decor/office_decorating_ideas1_1_3.jpg for index 2.
			share.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file://" + strPath + "/" + strFileName));
			startActivity(Intent.createChooser(share,
					"Share Office Decorating Ideas"));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Cancelable disclaimer dialog whose single OK button only dismisses it.
	 */
	private void doDis() {
		AlertDialog.Builder disBuilder = new AlertDialog.Builder(this);

		disBuilder.setTitle("Disclaimer");
		disBuilder.setCancelable(true);
		disBuilder
				.setMessage("Thank you for your interest in our application. We don't own any copyrights to any of the pictures. If you own copyright to any pictures, please email us(contact@publisher.example). Thank you so much again.");
		disBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		disBuilder.show();
	}

	private void doExit() {

		// The indexes of these labels are the cases below. More Apps and Rate both open a store
		// page and then finish this activity; Exit and any other index just finish.
		final CharSequence[] items = { "More Apps", "Rate This App.", "Exit" };
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);

		exitBuilder.setTitle("Exit");
		exitBuilder.setCancelable(true);
		exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0: {
					Intent intentMore = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://search?q=pub:ExamplePublisher"));
					OfficeDecoratingIdeas1Gly.this.startActivity(intentMore);
					OfficeDecoratingIdeas1Gly.this.finish();
					break;
				}
				case 1: {
					Intent intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.example.officedecor"));
					OfficeDecoratingIdeas1Gly.this.startActivity(intent);
					OfficeDecoratingIdeas1Gly.this.finish();
					break;
				}
				case 2:
					OfficeDecoratingIdeas1Gly.this.finish();
					break;
				default:
					OfficeDecoratingIdeas1Gly.this.finish();
					break;
				}
			}
		});
		exitBuilder.show();
	}
}
