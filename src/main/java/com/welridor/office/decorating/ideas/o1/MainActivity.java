/*
 * Shows a fullscreen list of ten titles, and tapping a row opens the screen that belongs to that
 * position. The list order in strItem and the position switch in gotoGallery must stay in step,
 * because a click hands over only the row position. An Appnext bubble is shown at creation, and
 * the back key closes a visible bubble before it closes the activity. The status bar is hidden on
 * creation and again on every resume.
 */
package com.welridor.office.decorating.ideas.o1;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;

public class MainActivity extends ActionBarActivity {
	/**
	 * Row titles in list order. gotoGallery picks its target purely by index, so reordering or
	 * adding a title needs a matching case there; a position with no case starts nothing.
	 */
	private String[] strItem = { "Office Decorating Gallery 1",
			"Office Decorating Gallery 2", "Office Decorating Gallery 3",
			"Office Decorating Gallery 4",
			"Article : Choosing The Best Home Office Furniture",
			"Article : All About Modular Office Furniture",
			"Article : Choosing Eco Friendly Office Furniture",
			"Article : How To Choose The Right Home Office Furniture",
			"Article : Five Things To Consider When Setting Up Your Home Office",
			"Article : Home Office Furniture Can Make You Work More" };
	private ListView lstItem;
	private BaseAdapter listAdapter;
	Appnext appnext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.hideStatusBar();
		setContentView(R.layout.fragment_main);
		lstItem = (ListView) findViewById(R.id.lv_gallery);
		// The bubble is created and shown once per onCreate, and onBackPressed reads this field.
		appnext = new Appnext(this);
		String appID = "YOUR_APPNEXT_APP_ID";
		appnext.setAppID(appID);
		appnext.showBubble();

		this.listAdapter = new GalList();
		lstItem.setAdapter(listAdapter);

		// The row position goes straight to gotoGallery, since the adapter supplies no item or id
		// to use instead.
		lstItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MainActivity.this.gotoGallery(position);
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// The first back press only hides a visible bubble, and a later press with no bubble
		// showing closes the activity normally.
		if(appnext.isBubbleVisible()){
			appnext.hideBubble();
		}else{
			super.onBackPressed();
		}
	}

	/**
	 * Below Jelly Bean the window fullscreen flag is set; from Jelly Bean on, the decor view's
	 * system UI fullscreen flag is used instead.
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
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item, including unknown ids, ends by returning true, so the superclass handler is
		// never consulted.
		switch (item.getItemId()) {
		case R.id.action_more: {
			Intent intentMore = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:ExamplePublisher"));
			this.startActivity(intentMore);
			break;
		}
		case R.id.action_exit:
			finish();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPostResume() {
		// Re-applied on each resume because the decor-view fullscreen flag is cleared once the
		// activity leaves the foreground.
		hideStatusBar();
		super.onPostResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only positions 0 to 9 have a case, one per entry in strItem; any other value does nothing.
	 */
	private void gotoGallery(int strID) {
		switch (strID) {
		case 0: {
			Intent intent = new Intent(this, OfficeDecoratingIdeas1Gly.class);
			this.startActivity(intent);
			break;
		}
		case 1: {
			Intent intent = new Intent(this, OfficeDecoratingIdeas2Gly.class);
			this.startActivity(intent);
			break;
		}
		case 2: {
			Intent intent = new Intent(this, OfficeDecoratingIdeas3Gly.class);
			this.startActivity(intent);
			break;
		}
		case 3: {
			Intent intent = new Intent(this, OfficeDecoratingIdeas4Gly.class);
			this.startActivity(intent);
			break;
		}
		case 4: {
			Intent intent = new Intent(this, OfficeDecoratingIdeas1Cnt.class);
			this.startActivity(intent);
			break;
		}
		case 5: {
			Intent intent = new Intent(this, OfficeDecoratingIdeas2Cnt.class);
			this.startActivity(intent);
			break;
		}
		case 6: {
			Intent intent = new Intent(this, OfficeDecoratingIdeas3Cnt.class);
			this.startActivity(intent);
			break;
		}
		case 7: {
			Intent intent = new Intent(this, OfficeDecoratingIdeas4Cnt.class);
			this.startActivity(intent);
			break;
		}
		case 8: {
			Intent intent = new Intent(this, OfficeDecoratingIdeas5Cnt.class);
			this.startActivity(intent);
			break;
		}
		case 9: {
			Intent intent = new Intent(this, OfficeDecoratingIdeas7Cnt.class);
			this.startActivity(intent);
			break;
		}
		}
	}

	/**
	 * Adapter over strItem whose count is the array length. getItem and getItemId return null and
	 * 0, so rows are told apart by position alone.
	 */
	class GalList extends BaseAdapter {
		private LayoutInflater inflater;

		public GalList() {
			super();
			inflater = getLayoutInflater();
		}

		@Override
		public int getCount() {
			return strItem.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call, with convertView left unused, and then its
			// text is filled from strItem at the same position.
			View view = inflater.inflate(R.layout.list_main, null);
			TextView txtItem = (TextView) view.findViewById(R.id.txt_menu_item);
			txtItem.setText(strItem[position]);

			return view;
		}

	}
}
