/*
 * Drives SettingsActivity under Robolectric and checks its fullscreen window, images, native ad,
 * sound toggle, instructions dialog and the ways it finishes. The sound state lives in the shared
 * "Sound" preferences under "on", 0 for off and 1 for on; tests write it before building the
 * activity and read it after clicks. The click-sound checks reuse HomeActivityTest.pool.
 */
package com.quiz.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quiz.general.components.InstructionsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final SharedPreferences sound =
            RuntimeEnvironment.getApplication().getSharedPreferences("Sound", Context.MODE_PRIVATE);

    /**
     * Returns the drawable resource id an ImageView's image was created from, so images are
     * compared by resource rather than by pixels. The view must be an ImageView or the cast
     * throws.
     */
    private int imageOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensFullscreenWithAdAndStoredSoundState() {
        sound.edit().putInt("on", 0).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The ad loader posts its result to the main looper, so idling the looper runs that
        // callback before the ad container is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(R.drawable.sound_off_btn, imageOf(settings.findViewById(R.id.sound_btn)));
        assertEquals(R.drawable.closebtn, imageOf(settings.closeI));
        RelativeLayout ad = (RelativeLayout) settings.findViewById(R.id.nativeAd);
        // One child means one ad view was added, and its body being shown means the ad was filled
        // with its body text.
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.findViewById(R.id.ad_body).isShown());
    }

    @Test
    public void soundButtonFlipsSettingWithClickOnlyWhenTurnedOn() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View button = settings.findViewById(R.id.sound_btn);

        // The first click stores 0 from the default on state and plays no click, since sound is
        // now off. The second click stores 1, shows the on image and plays the click.
        button.performClick();
        assertEquals(0, sound.getInt("on", 1));
        assertEquals(R.drawable.sound_off_btn, imageOf(button));
        assertFalse(HomeActivityTest.pool(settings.snd).wasResourcePlayed(R.raw.click));

        button.performClick();
        assertEquals(1, sound.getInt("on", 1));
        assertEquals(R.drawable.sound_on_btn, imageOf(button));
        assertTrue(HomeActivityTest.pool(settings.snd).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void instructionsOpenDialogAndLeavingFinishes() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();

        settings.findViewById(R.id.instructions).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InstructionsDialog && dialog.isShowing());
        assertTrue(HomeActivityTest.pool(settings.snd).wasResourcePlayed(R.raw.click));

        // Only pause and stop are driven here, with no explicit finish, yet the activity is
        // expected to be finishing. A fresh activity is therefore built for the close-button
        // check.
        controller.pause().stop();
        assertTrue(settings.isFinishing());
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.closeI.performClick();
        assertTrue(settings.isFinishing());
    }
}
