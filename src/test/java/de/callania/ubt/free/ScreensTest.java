/*
 * Starts each secondary screen on its own, presses its buttons, and checks that the expected VIEW
 * intent was started or that the activity is finishing. assertViews is shared with
 * ExampleCodesTest.
 */
package de.callania.ubt.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The plain screens, each started from its manifest entry as the host starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Takes the next started intent off the recorded queue, so one call checks one start and a
	 * second call would see the start after it.
	 */
	static void assertViews(Activity activity, String url) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void aboutGoBackFinishes() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		about.findViewById(R.id.buttonAboutGoBack).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void helpOpensOnlineHelpAndGoesBack() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		help.findViewById(R.id.buttonHelpGoOnline).performClick();
		assertViews(help, "http://www.ubt-site.example/ubt-website/help.html");
		help.findViewById(R.id.buttonHelpGoBack).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void asciiOpensWikiAndExits() {
		ShowAscii ascii = Robolectric.buildActivity(ShowAscii.class).setup().get();
		ascii.findViewById(R.id.buttonGoWiki).performClick();
		assertViews(ascii, "https://en.wikipedia.org/wiki/ASCII");
		ascii.findViewById(R.id.buttonExitAscii).performClick();
		assertTrue(ascii.isFinishing());
	}

	@Test
	public void getProShowsASloganOpensTheStoreAndCloses() throws Exception {
		GetProWindow pro = Robolectric.buildActivity(GetProWindow.class).setup().get();
		String slogan = ((TextView) pro.findViewById(R.id.textViewGetPro)).getText().toString();
		// The slogan array is a private field, so it is read by reflection; the text shown on
		// screen must be one of its entries.
		Field slogans = GetProWindow.class.getDeclaredField("getProText");
		slogans.setAccessible(true);
		assertTrue(slogan, Arrays.asList((String[]) slogans.get(pro)).contains(slogan));
		pro.findViewById(R.id.buttonGetProInStore).performClick();
		assertViews(pro, "https://play.google.com/store/apps/details?id=com.example.ubt");
		pro.findViewById(R.id.buttonAboutGotIt).performClick();
		assertTrue(pro.isFinishing());
	}

	@Test
	public void randomNumberStaysWithinLowInclusiveTopExclusive() {
		Set<Integer> seen = new TreeSet<>();
		for (int i = 0; i < 1000; i++) {
			// The bounds are low inclusive and top exclusive, so randomNumber(3, 7) may yield only
			// 3, 4, 5 and 6.
			seen.add(GetProWindow.randomNumber(3, 7));
		}
		// A TreeSet keeps the values sorted, so the string form is fixed. The check also needs all
		// four values to appear within the 1000 draws.
		assertEquals("[3, 4, 5, 6]", seen.toString());
	}
}
