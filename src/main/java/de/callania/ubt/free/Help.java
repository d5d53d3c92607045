/*
 * Shows the help layout with two buttons: one opens help.html under the example site in a viewing
 * app, and the other closes the screen. Both buttons are handled by one onClick keyed on the view
 * id.
 */
package de.callania.ubt.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Help extends Activity implements View.OnClickListener {

	private Button mButtonHelpGoOnline, mButtonHelpGoBack;
	final String exampleUrl = "http://www.ubt-site.example/ubt-website/";

	// Events
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		mButtonHelpGoBack = (Button) findViewById(R.id.buttonHelpGoBack);
		mButtonHelpGoBack.setOnClickListener(this);

		mButtonHelpGoOnline = (Button) findViewById(R.id.buttonHelpGoOnline);
		mButtonHelpGoOnline.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case (R.id.buttonHelpGoOnline):
			Intent i = new Intent(Intent.ACTION_VIEW);
			// The base URL ends in a slash, so appending "help.html" gives a page in the same
			// folder.
			i.setData(Uri.parse(exampleUrl + "help.html"));
			startActivity(i);
			break;
		case (R.id.buttonHelpGoBack):
			// finish() returns to the previous screen; the help page opened above runs as a
			// separate activity.
			finish();
			break;
		}
	}

}
