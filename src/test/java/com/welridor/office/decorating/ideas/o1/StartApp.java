/*
 * Starts the home screen under Robolectric with native graphics and draws it to
 * target/screens/home.png. It then opens the screen of every home row through
 * MainActivityTest.openRow, prints "row: row text -> screen title", and draws that screen to
 * rowN.png.
 */
package com.welridor.office.decorating.ideas.o1;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host here, Robolectric (README: mvn test -Dtest=StartApp): prints the
 * home rows and the title of the screen each opens, and draws every screen to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		draw(home, "home");
		ListView list = (ListView) home.findViewById(R.id.lv_gallery);
		for (int row = 0; row < list.getAdapter().getCount(); row++) {
			TextView text = (TextView) list.getAdapter().getView(row, null, list)
					.findViewById(R.id.txt_menu_item);
			// openRow builds its own home screen, separate from the one drawn above.
			Activity screen = MainActivityTest.openRow(row);
			System.out.println(row + ": " + text.getText() + " -> " + screen.getTitle());
			draw(screen, "row" + row);
		}
	}

	private static void draw(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// The result is ignored; a missing folder shows up as a failure when the stream is opened.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// PNG is lossless, so the quality 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
