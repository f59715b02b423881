/*
 * Checks the home screen and gives other tests openRow, which opens any row's screen with the
 * intent home itself builds. TITLES and SCREENS are parallel arrays indexed by home row: rows 0 to
 * 3 are galleries and rows 4 to 9 are articles. The tests cover row text and targets, the home
 * menu, the two-step back on screens that show the bubble, and article titles and texts.
 */
package com.welridor.office.decorating.ideas.o1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final String[] TITLES = { "Office Decorating Gallery 1", "Office Decorating Gallery 2",
			"Office Decorating Gallery 3", "Office Decorating Gallery 4",
			"Article : Choosing The Best Home Office Furniture",
			"Article : All About Modular Office Furniture",
			"Article : Choosing Eco Friendly Office Furniture",
			"Article : How To Choose The Right Home Office Furniture",
			"Article : Five Things To Consider When Setting Up Your Home Office",
			"Article : Home Office Furniture Can Make You Work More" };
	/**
	 * The same index as TITLES: row 5 must show "All About Modular Office Furniture" and start
	 * OfficeDecoratingIdeas2Cnt.
	 */
	static final Class<?>[] SCREENS = { OfficeDecoratingIdeas1Gly.class, OfficeDecoratingIdeas2Gly.class,
			OfficeDecoratingIdeas3Gly.class, OfficeDecoratingIdeas4Gly.class, OfficeDecoratingIdeas1Cnt.class,
			OfficeDecoratingIdeas2Cnt.class, OfficeDecoratingIdeas3Cnt.class, OfficeDecoratingIdeas4Cnt.class,
			OfficeDecoratingIdeas5Cnt.class, OfficeDecoratingIdeas7Cnt.class };

	/** Taps the home row and returns the intent it starts. */
	static Intent tapRow(MainActivity home, int row) {
		ListView list = (ListView) home.findViewById(R.id.lv_gallery);
		// The adapter builds the row view directly, so no layout pass is needed. The view is
		// passed with id 0 to trigger home's item listener.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		// Returns null when the tap starts nothing.
		return shadowOf(home).getNextStartedActivity();
	}

	/** Opens the screen of a home row as the app does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T openRow(int row) {
		// A fresh home screen is made on every call, so no started intent is left over from
		// earlier taps.
		Intent intent = tapRow(Robolectric.setupActivity(MainActivity.class), row);
		// The unchecked cast means the caller's type must match the row, e.g. openRow(2) returned
		// as OfficeDecoratingIdeas3Gly.
		return (T) Robolectric.buildActivity((Class<T>) SCREENS[row], intent).setup().get();
	}

	@Test
	public void homeListsTheTitlesAndEachRowStartsItsScreen() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) home.findViewById(R.id.lv_gallery);
		// The list must have no rows beyond the ten expected.
		assertEquals(TITLES.length, list.getAdapter().getCount());
		for (int row = 0; row < TITLES.length; row++) {
			TextView text = (TextView) list.getAdapter().getView(row, null, list)
					.findViewById(R.id.txt_menu_item);
			assertEquals(TITLES[row], text.getText().toString());
			assertEquals(SCREENS[row].getName(), tapRow(home, row).getComponent().getClassName());
		}
	}

	@Test
	public void homeMenuOpensMoreAppsAndExits() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		shadowOf(home).clickMenuItem(R.id.action_more);
		Intent more = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// The full query, publisher included, is checked exactly.
		assertEquals("market://search?q=pub:ExamplePublisher", more.getDataString());
		assertFalse(home.isFinishing());
		shadowOf(home).clickMenuItem(R.id.action_exit);
		assertTrue(home.isFinishing());
	}

	private static void assertBackHidesTheBubbleThenLeaves(Activity screen, Appnext appnext) {
		// Relies on the Appnext stub's flag. The first back only hides the bubble and leaves the
		// screen open; the second back finishes it.
		assertTrue(appnext.isBubbleVisible());
		screen.onBackPressed();
		assertFalse(appnext.isBubbleVisible());
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backOnHomeAndGalleryThreeFirstHidesTheBubbleThenLeaves() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		assertBackHidesTheBubbleThenLeaves(home, home.appnext);
		// Row 2 opens gallery three.
		OfficeDecoratingIdeas3Gly gallery = openRow(2);
		assertBackHidesTheBubbleThenLeaves(gallery, gallery.appnext);
	}

	@Test
	public void eachArticleShowsItsOwnTitleAndText() {
		Set<String> texts = new HashSet<>();
		// Rows 4 to 9 are articles. Each screen title is its row text without "Article : ", for
		// example "All About Modular Office Furniture".
		for (int row = 4; row < TITLES.length; row++) {
			Activity article = openRow(row);
			assertEquals(TITLES[row].substring("Article : ".length()), article.getTitle().toString());
			String text = ((TextView) article.findViewById(R.id.txt_content)).getText().toString();
			assertTrue(text.length() > 200);
			// add returns false on a repeat, so no two articles may show the same text.
			assertTrue(texts.add(text));
		}
	}
}
