/*
 * Checks under Robolectric that the launcher screen builds its header fragment with the expected
 * images and schedules a reminder alarm. It also checks that the header's settings button starts
 * SettingsActivity, playing the click sound by default and not once the "Sound" preference "on" is
 * 0. The field initializers give each test a fresh activity, and the header is found in it by its
 * R.id.header fragment id. The pool helper is also used by SettingsActivityTest to see which sound
 * resources were played.
 */
package com.quiz.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.media.SoundPool;

import com.quiz.general.helpers.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    private final HeaderFragment header =
            (HeaderFragment) home.getSupportFragmentManager().findFragmentById(R.id.header);

    /**
     * Reads the private soundPool field of a SoundManager by reflection and returns its
     * Robolectric shadow, whose record of played resources lets tests check sounds. It throws if
     * the field is renamed, or fails its cast if the field's type changes.
     */
    static ShadowSoundPool pool(SoundManager snd) throws ReflectiveOperationException {
        Field field = SoundManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(snd));
    }

    @Test
    public void startShowsHeaderBarAndArmsReminder() {
        assertTrue(header.getView().isShown());
        assertEquals(R.drawable.header_bg, shadowOf(header.root.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.settings_btn, shadowOf(header.settingsBtn.getBackground()).getCreatedFromResId());
        // peekNextScheduledAlarm gives null when nothing is scheduled, so a non-null value shows
        // that creating the activity armed an alarm.
        assertNotNull(shadowOf(home.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    @Test
    public void settingsButtonOpensSettingsWithClickOnlyWhenSoundOn() throws Exception {
        header.settingsBtn.performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pool(header.snd).wasResourcePlayed(R.raw.click));

        // The shadow keeps earlier plays, so it is cleared before the second click; otherwise the
        // first click's sound would make the final assertFalse fail.
        pool(header.snd).clearPlayed();
        // commit writes synchronously, so the value 0 is stored before the next click runs.
        home.getSharedPreferences("Sound", Context.MODE_PRIVATE).edit().putInt("on", 0).commit();
        header.settingsBtn.performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(pool(header.snd).wasResourcePlayed(R.raw.click));
    }
}
