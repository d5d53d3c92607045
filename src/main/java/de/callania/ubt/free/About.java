/*
 * Shows the about layout and registers this activity as the click listener of its one back button.
 * A tap on that button finishes the activity.
 */
package de.callania.ubt.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class About extends Activity implements View.OnClickListener
{
	private Button mButtonAboutGoBack;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about);

		mButtonAboutGoBack = (Button)findViewById(R.id.buttonAboutGoBack);
		mButtonAboutGoBack.setOnClickListener(this);
	}

	public void onClick(View v) {
		
		// Clicks from any other view id match no case and are ignored.
		switch(v.getId())
		{
			case(R.id.buttonAboutGoBack):
			{
				finish();
				break;
			}
		}
	}
}
