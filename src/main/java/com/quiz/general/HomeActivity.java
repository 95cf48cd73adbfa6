package com.quiz.general;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.quiz.general.helpers.AlarmService;

/**
 * Launcher screen: shows the header bar and arms the reminder alarm.
 */
public class HomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Runs on every creation; repeated startAlarm calls still leave one alarm, as AlarmTest
        // checks.
        new AlarmService(this).startAlarm();
    }
}
