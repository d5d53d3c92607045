/*
 * Shows one of ten fixed slogans, picked at random each time the screen is created. One button
 * sends a view intent for the app's store page through openWebURL, and the other closes the
 * screen.
 */
package de.callania.ubt.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class GetProWindow extends Activity implements View.OnClickListener {

	// Buttons
	private Button mButtonAboutGetItNow;
	private Button mButtonAboutGotIt;
	private TextView mTextViewGetPro;

	// Random Slogans
	private int numOfSlogans = 10;
	/**
	 * numOfSlogans sets both the array size and the bound of the random pick, so adding a slogan
	 * means raising the count and filling the new index in onCreate.
	 */
	private String[] getProText = new String[numOfSlogans];

	// Events
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_pro);
		// Some random Slogans for the textview
		
		getProText[0] = "In PRO version you can set over 40 action commands and as much extra commands as you want!";
		getProText[1] = "Blablablaa PRO is much better bla bla blaaa!";
		getProText[2] = "Ads? No I don't need something like that!";
		getProText[3] = "PRO does not have any permissions except Bluetooth! No shit!";
		getProText[4] = "In PRO you can use ALL interface Buttons, Checkboxes, RadioButtons, SeekBars and so on!";
		getProText[5] = "The PRO version enables terminal view and you are able to really chat with your slave device!";
		getProText[6] = "Are you a PRO? Are you really a pro? Check it out!";
		getProText[7] = "The App for the rest of us!";
		getProText[8] = "Far far away, behind the Android mountains, far from the countries Lollipop and Ice Cream Sandwich, there live the PROFESSIONAL version of this App.";
		getProText[9] = "Get PRO today and get nothing for free! True story!";
		
		Random rn = new Random();
		// nextInt(10) returns 0 to 9, which is always a valid index into the ten filled entries. A
		// new pick happens every time onCreate runs, including when the activity is recreated.
		int r = rn.nextInt(numOfSlogans);

		mTextViewGetPro = (TextView) findViewById(R.id.textViewGetPro);
		mTextViewGetPro.setText(getProText[r]);

		mButtonAboutGetItNow = (Button) findViewById(R.id.buttonGetProInStore);
		mButtonAboutGetItNow.setOnClickListener(this);

		mButtonAboutGotIt = (Button) findViewById(R.id.buttonAboutGotIt);
		mButtonAboutGotIt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case (R.id.buttonGetProInStore):
			openWebURL("https://play.google.com/store/apps/details?id=com.example.ubt");
			break;
		case (R.id.buttonAboutGotIt):
			// Finishing returns to the screen that started this one.
			this.finish();
			break;
		}
	}

	// Random number from low (inclusive) up to top (exclusive)
	public static int randomNumber(int low, int top) {
		int delta = top - low;
		return (int) (Math.random() * delta + low);
	}

	// Open websites in a browser
	public void openWebURL(String inURL) {
		// Other apps resolve the URI through ACTION_VIEW, so the link opens in whatever app
		// handles that address.
		Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(inURL));

		startActivity(browse);
	}

}
