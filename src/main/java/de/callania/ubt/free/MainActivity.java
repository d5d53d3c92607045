/*
 * Wires the left joystick to a text view and routes the options menu to the other screens.
 * onCreate must inflate the layout before either view is looked up. After that, each direction
 * code the joystick reports replaces the text, and each known menu item starts one activity.
 */
package de.callania.ubt.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Start screen. Shows the left joystick with the last direction code it reported, and the
 * options menu that opens the other screens.
 */
public class MainActivity extends Activity {

	private DigitalJoystickView mDigitalJoystickViewLeft;
	private TextView mTextViewJoyLeftDirection;

	// Events
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mTextViewJoyLeftDirection = (TextView) findViewById(R.id.textViewJoyLeftDirection);

		mDigitalJoystickViewLeft = (DigitalJoystickView) findViewById(R.id.digitalJoystickViewLeft);
		// The listener is registered with the default loop interval, which sets how often a held
		// direction is reported again; a release reports 0.
		mDigitalJoystickViewLeft.setOnDigitalJoystickMoveListener(
				new DigitalJoystickView.OnDigitalJoystickMoveListener() {

					@Override
					public void onValueChanged(int direction) {
						// Shows the raw number, for example "0" for the centre, with no mapping to
						// a name.
						mTextViewJoyLeftDirection.setText(String.valueOf(direction));
					}
				}, DigitalJoystickView.DEFAULT_LOOP_INTERVAL);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case (R.id.action_help):
			startActivity(new Intent(this, Help.class));
			return true;
		case (R.id.action_about):
			startActivity(new Intent(this, About.class));
			return true;
		case (R.id.action_show_ascii):
			startActivity(new Intent(this, ShowAscii.class));
			return true;
		case (R.id.action_show_code):
			startActivity(new Intent(this, ExampleCodes.class));
			return true;
		case (R.id.action_backup_config):
		case (R.id.action_restore_config):
			// This free edition has no config backup: the PRO screen offers it.
			startActivity(new Intent(this, GetProWindow.class));
			return true;
		}
		// Items not handled above fall through to the platform's default handling.
		return super.onOptionsItemSelected(item);
	}

}
