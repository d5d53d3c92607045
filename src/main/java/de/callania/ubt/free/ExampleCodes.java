/*
 * Shows six schematic thumbnails, and tapping one opens a full-screen translucent dialog. The
 * dialog shows that schematic with pinch zoom from PhotoViewAttacher, a button that opens the
 * matching example page in a viewing app, and a close button. All six cases in onClick build their
 * dialog the same way and differ only in the drawable and the page name appended to exampleUrl.
 * The field mAttacher is shared and holds the attacher of the most recently opened preview.
 */
package de.callania.ubt.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ExampleCodes extends Activity implements View.OnClickListener {

	/**
	 * These are assigned once in onCreate, and each sends its taps to this activity's onClick.
	 */
	ImageView mImageViewSchRelay, mImageViewSchRGBLed, mImageViewSchWS2812,
			mImageViewSchHC05, mImageViewSchBL600, mImageViewSchBTM222;

	/**
	 * A new attacher replaces this value each time a preview dialog opens, so it refers only to
	 * the latest one.
	 */
	PhotoViewAttacher mAttacher;

	/**
	 * Each dialog appends its own page name to this base, e.g. exampleUrl + "relay.html" gives the
	 * relay page under the same folder, because the base ends in a slash.
	 */
	final String exampleUrl = "http://www.ubt-site.example/ubt-website/";

	// Events
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before the findViewById calls below, because lookups search only
		// the inflated layout; without it they return null and setOnClickListener fails.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.example_viewer);

		// Registering the activity itself as the listener routes all six thumbnails through one
		// onClick, which tells them apart by view id.
		mImageViewSchRelay = (ImageView) findViewById(R.id.imageViewSchRelay);
		mImageViewSchRelay.setOnClickListener(this);

		mImageViewSchRGBLed = (ImageView) findViewById(R.id.imageViewSchRGBLed);
		mImageViewSchRGBLed.setOnClickListener(this);

		mImageViewSchWS2812 = (ImageView) findViewById(R.id.imageViewSchWS2812);
		mImageViewSchWS2812.setOnClickListener(this);

		mImageViewSchHC05 = (ImageView) findViewById(R.id.imageViewSchHC05);
		mImageViewSchHC05.setOnClickListener(this);

		mImageViewSchBL600 = (ImageView) findViewById(R.id.imageViewSchBL600);
		mImageViewSchBL600.setOnClickListener(this);

		mImageViewSchBTM222 = (ImageView) findViewById(R.id.imageViewSchBTM222);
		mImageViewSchBTM222.setOnClickListener(this);

	}
	
	@Override
    public void onClick(View v) {
		// An id that matches none of the six cases falls through and does nothing.
		switch (v.getId()) {
		case (R.id.imageViewSchRelay):
			// The translucent full-screen theme lets the preview cover the whole screen while the
			// activity stays visible behind transparent areas.
			final Dialog nagDialog2 = new Dialog(ExampleCodes.this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

			// Window features must be requested before setContentView, since Android rejects a
			// feature request once content has been added.
			nagDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The dialog is not cancelable, so the back key and outside touches leave it open and
			// only the close button dismisses it.
			nagDialog2.setCancelable(false);
			nagDialog2.setContentView(R.layout.preview_image);
			// The buttons and image are looked up on the dialog, not the activity, because they
			// belong to the preview_image layout set just above.
			Button btnClose = (Button) nagDialog2
					.findViewById(R.id.btnIvClose);
			Button btnSeeCode2 = (Button) nagDialog2
					.findViewById(R.id.btnIvSeeCode);

			ImageView ivPreview2 = (ImageView) nagDialog2
					.findViewById(R.id.iv_preview_image);

			// The drawable is set before the attacher is created, so the attacher starts from the
			// image already in the view.
			ivPreview2.setImageDrawable(getResources().getDrawable(R.drawable.sch_relay));

			// Attach the preview ImageView to PhotoViewAttacher
			mAttacher = new PhotoViewAttacher(ivPreview2);

			// An ACTION_VIEW intent with an http URI lets the system choose the app that shows the
			// page, and the dialog stays open underneath it.
			btnSeeCode2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(exampleUrl + "relay.html"));
					startActivity(i);
				}
			});

			// The anonymous listener captures the final dialog reference; after it is dismissed,
			// the next thumbnail tap builds a fresh dialog.
			btnClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					nagDialog2.dismiss();
				}
			});
			// The dialog is shown only after both buttons are wired, so it is fully usable when it
			// first appears.
			nagDialog2.show();
			break;
		// Same steps as the relay case, with the sch_rgb_led drawable and the rgb-led.html page.
		case (R.id.imageViewSchRGBLed):
			final Dialog nagDialog3 = new Dialog(ExampleCodes.this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			nagDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
			nagDialog3.setCancelable(false);
			nagDialog3.setContentView(R.layout.preview_image);
			Button btnClose3 = (Button) nagDialog3.findViewById(R.id.btnIvClose);
			Button btnSeeCode3 = (Button) nagDialog3
					.findViewById(R.id.btnIvSeeCode);

			ImageView ivPreview3 = (ImageView) nagDialog3
					.findViewById(R.id.iv_preview_image);

			ivPreview3.setImageDrawable(getResources().getDrawable(R.drawable.sch_rgb_led));

			// Attach the preview ImageView to PhotoViewAttacher
			mAttacher = new PhotoViewAttacher(ivPreview3);

			btnSeeCode3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(exampleUrl + "rgb-led.html"));
					startActivity(i);
				}
			});

			btnClose3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					nagDialog3.dismiss();
				}
			});
			nagDialog3.show();
			break;
		// Same steps, with the sch_ws2812 drawable and the ws2812.html page.
		case (R.id.imageViewSchWS2812):
			final Dialog nagDialog4 = new Dialog(ExampleCodes.this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			nagDialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
			nagDialog4.setCancelable(false);
			nagDialog4.setContentView(R.layout.preview_image);
			Button btnClose4 = (Button) nagDialog4.findViewById(R.id.btnIvClose);
			Button btnSeeCode4 = (Button) nagDialog4
					.findViewById(R.id.btnIvSeeCode);

			ImageView ivPreview4 = (ImageView) nagDialog4
					.findViewById(R.id.iv_preview_image);

			ivPreview4.setImageDrawable(getResources().getDrawable(R.drawable.sch_ws2812));

			// Attach the preview ImageView to PhotoViewAttacher
			mAttacher = new PhotoViewAttacher(ivPreview4);

			btnSeeCode4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(exampleUrl + "ws2812.html"));
					startActivity(i);
				}
			});

			btnClose4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					nagDialog4.dismiss();
				}
			});
			nagDialog4.show();
			break;
		// Same steps, with the sch_hc05 drawable and the hc05.html page.
		case (R.id.imageViewSchHC05):
			final Dialog nagDialog1 = new Dialog(ExampleCodes.this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			nagDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			nagDialog1.setCancelable(false);
			nagDialog1.setContentView(R.layout.preview_image);
			Button btnClose1 = (Button) nagDialog1.findViewById(R.id.btnIvClose);
			Button btnSeeCode1 = (Button) nagDialog1
					.findViewById(R.id.btnIvSeeCode);

			ImageView ivPreview1 = (ImageView) nagDialog1
					.findViewById(R.id.iv_preview_image);

			ivPreview1.setImageDrawable(getResources().getDrawable(R.drawable.sch_hc05));

			// Attach the preview ImageView to PhotoViewAttacher
			mAttacher = new PhotoViewAttacher(ivPreview1);

			btnSeeCode1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(exampleUrl + "hc05.html"));
					startActivity(i);
				}
			});

			btnClose1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					nagDialog1.dismiss();
				}
			});
			nagDialog1.show();
			break;
		// Same steps, with the sch_bl600 drawable and the bl600.html page.
		case (R.id.imageViewSchBL600):
			final Dialog nagDialog5 = new Dialog(ExampleCodes.this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			nagDialog5.requestWindowFeature(Window.FEATURE_NO_TITLE);
			nagDialog5.setCancelable(false);
			nagDialog5.setContentView(R.layout.preview_image);
			Button btnClose5 = (Button) nagDialog5.findViewById(R.id.btnIvClose);
			Button btnSeeCode5 = (Button) nagDialog5
					.findViewById(R.id.btnIvSeeCode);

			ImageView ivPreview5 = (ImageView) nagDialog5
					.findViewById(R.id.iv_preview_image);

			ivPreview5.setImageDrawable(getResources().getDrawable(R.drawable.sch_bl600));

			// Attach the preview ImageView to PhotoViewAttacher
			mAttacher = new PhotoViewAttacher(ivPreview5);

			btnSeeCode5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(exampleUrl + "bl600.html"));
					startActivity(i);
				}
			});

			btnClose5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					nagDialog5.dismiss();
				}
			});
			nagDialog5.show();
			break;
		// Same steps, with the sch_btm222 drawable and the btm222.html page.
		case (R.id.imageViewSchBTM222):
			final Dialog nagDialog6 = new Dialog(ExampleCodes.this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			nagDialog6.requestWindowFeature(Window.FEATURE_NO_TITLE);
			nagDialog6.setCancelable(false);
			nagDialog6.setContentView(R.layout.preview_image);
			Button btnClose6 = (Button) nagDialog6.findViewById(R.id.btnIvClose);
			Button btnSeeCode6 = (Button) nagDialog6
					.findViewById(R.id.btnIvSeeCode);

			ImageView ivPreview6 = (ImageView) nagDialog6
					.findViewById(R.id.iv_preview_image);

			ivPreview6.setImageDrawable(getResources().getDrawable(R.drawable.sch_btm222));

			// Attach the preview ImageView to PhotoViewAttacher
			mAttacher = new PhotoViewAttacher(ivPreview6);

			btnSeeCode6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(exampleUrl + "btm222.html"));
					startActivity(i);
				}
			});

			btnClose6.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					nagDialog6.dismiss();
				}
			});
			nagDialog6.show();
			break;
		}
    }

}
