/*
 * Opens each of the six schematic thumbnails on the ExampleCodes screen and checks the preview
 * dialog it shows. Back must not close the dialog, and its image must come from the matching
 * drawable and be the view held by mAttacher. Its code button must open the example's web page,
 * and its close button must dismiss it.
 */
package de.callania.ubt.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExampleCodesTest {

	@Test
	public void eachThumbnailPreviewsItsSchematicAndLinksItsPage() {
		ExampleCodes codes = Robolectric.buildActivity(ExampleCodes.class).setup().get();
		int[][] examples = {
				{ R.id.imageViewSchRelay, R.drawable.sch_relay },
				{ R.id.imageViewSchRGBLed, R.drawable.sch_rgb_led },
				{ R.id.imageViewSchWS2812, R.drawable.sch_ws2812 },
				{ R.id.imageViewSchHC05, R.drawable.sch_hc05 },
				{ R.id.imageViewSchBL600, R.drawable.sch_bl600 },
				{ R.id.imageViewSchBTM222, R.drawable.sch_btm222 } };
		String[] pages = { "relay", "rgb-led", "ws2812", "hc05", "bl600", "btm222" };
		for (int i = 0; i < examples.length; i++) {
			codes.findViewById(examples[i][0]).performClick();
			// This is the most recently shown dialog, which belongs to this thumbnail because the
			// previous one was closed at the end of the last pass.
			Dialog preview = ShadowDialog.getLatestDialog();
			preview.onBackPressed();
			assertTrue(pages[i], preview.isShowing());

			ImageView image = (ImageView) preview.findViewById(R.id.iv_preview_image);
			assertEquals(pages[i], examples[i][1], shadowOf(image.getDrawable()).getCreatedFromResId());
			assertSame(image, codes.mAttacher.getImageView());

			preview.findViewById(R.id.btnIvSeeCode).performClick();
			// The page name becomes the file under a fixed site path, so "rgb-led" gives
			// rgb-led.html.
			ScreensTest.assertViews(codes, "http://www.ubt-site.example/ubt-website/" + pages[i] + ".html");
			preview.findViewById(R.id.btnIvClose).performClick();
			assertFalse(pages[i], preview.isShowing());
		}
	}
}
