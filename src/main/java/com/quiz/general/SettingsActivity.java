/*
 * Settings screen with three controls: a close button, an instructions button that opens
 * InstructionsDialog full screen, and a sound toggle. The toggle flips the shared "Sound"/"on"
 * flag between 1 and 0 and swaps its icon to match. The title bar and status bar are removed
 * before setContentView, and drawables are resolved by name at the end of onCreate. A native ad is
 * requested through the inherited initNative and added to the nativeAd container when
 * onNativeLoaded fires.
 */
package com.quiz.general;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.quiz.general.components.InstructionsDialog;
import com.quiz.general.helpers.SoundManager;

public class SettingsActivity extends AdsActivity
{
	
	ImageView closeI;
	int click;
	SoundManager snd;
	
	private RelativeLayout
		instructions, head;

	private void findViews()
	{
		instructions = findViewById(R.id.instructions);

		head = findViewById(R.id.head);
	}
	Typeface typefaceCondensed;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android throws when
		// content has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		  WindowManager.LayoutParams.FLAG_FULLSCREEN,
		  WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_settings);
		findViews();
		
		
		closeI = findViewById(R.id.closeI);
		
		closeI.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		// snd and click are only assigned further down, which works because this handler cannot
		// run until onCreate has returned.
		instructions.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (getApplicationContext().getSharedPreferences("Sound", MODE_PRIVATE).getInt("on", 1) == 1)
					snd.play(click);
				InstructionsDialog instructionsDialog = new InstructionsDialog(SettingsActivity.this);
				instructionsDialog.show();
				// getWindow() may return null, hence the check; the MATCH_PARENT layout on both
				// axes makes the dialog cover the whole screen.
				if (instructionsDialog.getWindow() != null) {
					instructionsDialog
							.getWindow()
							.setLayout(
									RelativeLayout.LayoutParams.MATCH_PARENT,
									RelativeLayout.LayoutParams.MATCH_PARENT);
					instructionsDialog.getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}

			}
		});
		
		typefaceCondensed = Typeface.createFromAsset(getAssets(),
				"fonts/RobotoCondensed-Bold.ttf");
		
		((TextView) findViewById(R.id.settings_txt)).setTypeface(typefaceCondensed);
		((TextView) findViewById(R.id.instructionsTitleT)).setTypeface(typefaceCondensed);
		
		snd = new SoundManager(getApplicationContext());

		click = snd.load(R.raw.click);
		snd.setVolume(100);
		
		
		final ImageView sound_btn = findViewById(R.id.sound_btn);
		final SharedPreferences sound = getSharedPreferences("Sound", MODE_PRIVATE);

		// A stored value other than 0 or 1 matches neither branch and leaves the icon as inflated.
		if (sound.getInt("on", 1) == 1) {
			sound_btn.setImageResource(getResources().getIdentifier("sound_on_btn", "drawable",
					getPackageName()));
		} else if (sound.getInt("on", 1) == 0) {
			sound_btn.setImageResource(getResources().getIdentifier("sound_off_btn", "drawable",
					getPackageName()));
		}
		sound_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences sharedPreferences = getSharedPreferences(
						"Sound", MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();

				// Any value other than 1 counts as off, so the else branch writes 1. commit writes
				// synchronously, so the re-read further down sees the new value.
				if (sharedPreferences.getInt("on", 1) == 1) {
					editor.putInt("on", 0).commit();
					sound_btn.setImageResource(getResources().getIdentifier("sound_off_btn",
							"drawable", getPackageName()));

				} else {
					editor.putInt("on", 1).commit();
					sound_btn.setImageResource(getResources().getIdentifier("sound_on_btn",
							"drawable", getPackageName()));
				}
				// Re-reads after the toggle: turning sound on (0 to 1) plays the click, while
				// turning it off (1 to 0) stays silent.
				if (sharedPreferences.getInt("on", 1) == 1)
					snd.play(click);
			}
		});

		setDrawable();
		initNative();

	}

	@Override
	public void onNativeLoaded(NativeAd nativeAd) {
		((RelativeLayout) findViewById(R.id.nativeAd)).addView(populateUnifiedNativeAdView(
				nativeAd, true));
	}

	private void setDrawable() {

		head.setBackgroundResource(Application.getRes("popup_bg", this));
		instructions.setBackgroundResource(Application.getRes("play_btn", this));
		closeI.setImageResource(Application.getRes("closebtn", this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishes the screen whenever it stops without already finishing, so it does not stay in
		// the back stack.
		if (!isFinishing())
			finish();
	}
}
