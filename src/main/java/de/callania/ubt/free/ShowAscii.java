/*
 * Shows the ascii_viewer layout with one button that closes the activity and another that opens a
 * public ASCII reference article through a view intent. Both buttons share one onClick that
 * switches on the view id.
 */
package de.callania.ubt.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ShowAscii extends Activity implements View.OnClickListener {

	private Button mButtonExit;
	private Button mButtonGoWiki;

	/**
	 * This is a fixed absolute address, handed unchanged to the view intent in onClick.
	 */
	final String wikiURL = "https://en.wikipedia.org/wiki/ASCII";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ascii_viewer);

		mButtonExit = (Button) findViewById(R.id.buttonExitAscii);
		mButtonExit.setOnClickListener(this);

		mButtonGoWiki = (Button) findViewById(R.id.buttonGoWiki);
		mButtonGoWiki.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids other than the two registered buttons fall through and do nothing.
		switch (v.getId()) {
		case (R.id.buttonExitAscii):
			this.finish();
			break;
		case (R.id.buttonGoWiki):
			Intent i = new Intent(Intent.ACTION_VIEW);
			// The system picks the app that handles this address, and this activity stays on the
			// back stack behind it.
			i.setData(Uri.parse(wikiURL));
			startActivity(i);
			break;
		}
	}

}
