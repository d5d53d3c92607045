/*
 * Fills a real menu through onCreateOptionsMenu, then selects each item as the options panel does
 * and checks which activity was started. The size check ensures the menu holds exactly the six
 * items listed.
 */
package de.callania.ubt.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.Window;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachMenuItemStartsItsScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A real menu, filled and clicked as the window does with the options menu.
		Menu menu = new PopupMenu(main, main.findViewById(R.id.textViewJoyLeftDirection)).getMenu();
		assertTrue(main.onCreateOptionsMenu(menu));
		int[] items = { R.id.action_help, R.id.action_about, R.id.action_show_ascii,
				R.id.action_show_code, R.id.action_backup_config, R.id.action_restore_config };
		Class<?>[] screens = { Help.class, About.class, ShowAscii.class, ExampleCodes.class,
				GetProWindow.class, GetProWindow.class };
		assertEquals(items.length, menu.size());
		for (int i = 0; i < items.length; i++) {
			// Going through onMenuItemSelected with the options panel feature reaches
			// onOptionsItemSelected the same way a tap would.
			main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(items[i]));
			// Taking the next started intent removes it, so each pass sees only the activity its
			// own item started. Backup and restore both lead to the PRO screen.
			assertEquals(screens[i].getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
