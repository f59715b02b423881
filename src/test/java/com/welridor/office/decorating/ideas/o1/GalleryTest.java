/*
 * Runs every gallery test once for each of galleries 1 to 4, and each test instance opens its
 * gallery the way the home screen does. The tests drive the screen through its buttons and its
 * options menu alike. They then check what the app leaves behind: the picture shown, the window
 * title, files on external storage, toasts, started intents, the wallpaper and dialogs. The
 * helpers picture, saved and assertShared turn a gallery number and a 1-based position into the
 * expected resource, file and share intent.
 */
package com.welridor.office.decorating.ideas.o1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

/** Every gallery, opened from its home row: home rows 0 to 3 are galleries 1 to 4. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * Each row becomes its own constructor call and test run, reported as, say, "gallery 3".
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "gallery {0}")
	public static Collection<Object[]> galleries() {
		return Arrays.asList(new Object[][] { { 1 }, { 2 }, { 3 }, { 4 } });
	}

	private final int gallery;
	private final Activity activity;

	public GalleryTest(int gallery) {
		this.gallery = gallery;
		// Gallery g sits at home row g - 1, so gallery 3 is opened from row 2 with the intent the
		// home screen builds.
		this.activity = MainActivityTest.openRow(gallery - 1);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
	}

	/**
	 * Gallery 2, position 7 gives the drawable name "gly2_07". getIdentifier returns 0 when no
	 * such drawable exists.
	 */
	private int picture(int position) {
		return activity.getResources().getIdentifier(String.format("gly%d_%02d", gallery, position),
				"drawable", activity.getPackageName());
	}

	private int shownPicture() {
		ImageView image = (ImageView) activity.findViewById(R.id.img_office_decor1);
		// The Robolectric shadow records which resource id the drawable was loaded from, so the
		// test can compare ids rather than bitmaps.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private File saved(int position) {
		// Gallery 3, position 2 gives office_decor/office_decorating_ideas1_3_2.jpg under external
		// storage.
		return new File(Environment.getExternalStorageDirectory(),
				"office_decor/office_decorating_ideas1_" + gallery + "_" + position + ".jpg");
	}

	@Test
	public void nextAndPrevWrapAndTitleThePicture() {
		// A gallery opens on its first picture.
		assertEquals(picture(1), shownPicture());
		// Prev on picture 1 wraps to 30 and next on 30 wraps to 1. The titles show each gallery
		// holds 30 pictures.
		click(R.id.btn_prev1);
		assertEquals("Office Decor " + gallery + " - (30/30)", activity.getTitle().toString());
		assertEquals(picture(30), shownPicture());
		click(R.id.btn_next1);
		assertEquals("Office Decor " + gallery + " - (1/30)", activity.getTitle().toString());
		assertEquals(picture(1), shownPicture());
		click(R.id.btn_next1);
		assertEquals("Office Decor " + gallery + " - (2/30)", activity.getTitle().toString());
		assertEquals(picture(2), shownPicture());
	}

	@Test
	public void saveByButtonAndMenuWritesTheShownPicture() {
		// Both routes must save whatever picture is showing: the button at position 1, then the
		// menu item after one step forward.
		click(R.id.btn_save);
		assertTrue(saved(1).length() > 0);
		assertEquals("Saved to " + saved(1).getPath(), ShadowToast.getTextOfLatestToast());
		click(R.id.btn_next1);
		menu(R.id.action_save);
		assertTrue(saved(2).length() > 0);
		assertEquals("Saved to " + saved(2).getPath(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveAndShareToastTheErrorWhenTheFolderCannotBeMade() throws Exception {
		// A plain file is put where the office_decor folder should go, so the folder cannot be
		// made. Opening the output then throws FileNotFoundException, and the toast text begins
		// with that exception's name.
		assertTrue(saved(1).getParentFile().createNewFile());
		click(R.id.btn_save);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
		// Without this reset, the toast left by save could satisfy the share check below.
		ShadowToast.reset();
		click(R.id.btn_share);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
		// A failed share must not go on to start the chooser.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	private void assertShared(int position) {
		// Share must go through a chooser wrapping an ACTION_SEND of image/jpeg. That intent
		// carries some text and a stream URI for the file saved at this position, and the file
		// must be non-empty.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(saved(position)), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(saved(position).length() > 0);
	}

	@Test
	public void shareByButtonAndMenuSendsTheSavedPicture() {
		click(R.id.btn_share);
		assertShared(1);
		click(R.id.btn_next1);
		menu(R.id.action_share);
		assertShared(2);
	}

	@Test
	public void setByButtonAndMenuSetsTheShownPictureAsWallpaper() {
		// Robolectric keeps the wallpaper resource that was set, so hasResourceWallpaper confirms
		// which picture was used.
		WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
		click(R.id.btn_set);
		assertEquals("Set wallpaper successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(wallpaper.hasResourceWallpaper(picture(1)));
		click(R.id.btn_next1);
		// Cleared so the menu route must produce its own success toast.
		ShadowToast.reset();
		menu(R.id.action_set);
		assertEquals("Set wallpaper successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(wallpaper.hasResourceWallpaper(picture(2)));
	}

	@Test
	public void disclaimerShowsItsTextAndOkCloses() {
		menu(R.id.action_dis);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The disclaimer is identified only by the start of its message.
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Thank you for your interest"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog closes through a message posted to the main looper, so the looper is run
		// before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// OK closes only the dialog; the gallery stays open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void moreAppsOpensTheStoreSearch() {
		menu(R.id.action_more);
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getDataString().startsWith("market://search?q=pub:"));
	}

	@Test
	public void exitDialogChoicesOpenTheStoreAndFinish() {
		// Index i holds the URI prefix expected from exit choice i. Null means the third choice
		// starts nothing.
		String[] opens = { "market://search?q=pub:", "market://details?id=", null };
		for (int choice = 0; choice < opens.length; choice++) {
			// Every choice finishes the screen, so each choice opens a fresh one.
			Activity screen = MainActivityTest.openRow(gallery - 1);
			shadowOf(screen).clickMenuItem(R.id.action_exit);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The exit dialog must list exactly three choices.
			assertEquals(3, dialog.getListView().getAdapter().getCount());
			shadowOf(dialog).clickOnItem(choice);
			Intent started = shadowOf(screen).getNextStartedActivity();
			if (opens[choice] == null) {
				assertEquals(null, started);
			} else {
				assertTrue(started.getDataString().startsWith(opens[choice]));
			}
			assertTrue(screen.isFinishing());
		}
	}
}
