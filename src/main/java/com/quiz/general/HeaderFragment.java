/*
 * Builds the game header view: it inflates the header layout, loads a click sound, skins four
 * views with drawables resolved by name, and makes the settings button open SettingsActivity. The
 * click sound only plays when the "Sound" preferences value "on" is 1, which is also the default
 * when it was never written. SettingsActivity toggles that same flag.
 */
package com.quiz.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quiz.general.helpers.SoundManager;

public class HeaderFragment extends Fragment {

    LinearLayout root;
    RelativeLayout containerR, headerScoreContainer;
    View settingsBtn;
    SoundManager snd;
    int click;
    TextView headerCoins,headerScore, headerScoreText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_header, container, false);

        snd = new SoundManager(getActivity());
        click = snd.load(R.raw.click);
        snd.setVolume(100);

        settingsBtn = view.findViewById(R.id.headerSettings);
        root = view.findViewById(R.id.root);
        containerR = view.findViewById(R.id.container);
        headerScoreContainer = view.findViewById(R.id.headerScoreContainer);
        headerScoreText = view.findViewById(R.id.headerScoreText);
        headerScore = view.findViewById(R.id.headerScore);
        headerCoins = view.findViewById(R.id.headerCoins);



        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SettingsActivity.class);

                startActivity(intent);
                // getActivity() is null once the fragment is detached, so the check skips the
                // sound instead of throwing. The settings screen is still started either way,
                // because startActivity runs before the check.
                if(getActivity() != null && getActivity().getSharedPreferences("Sound", Context.MODE_PRIVATE).getInt("on", 1) == 1)
                    snd.play(click);
            }
        });

        // Must run after every findViewById above, since setDrawable writes to those fields.
        setDrawable();
        return view;
    }

    private void setDrawable() {
        // Without an attached activity there is no context to resolve the drawable names, so the
        // views are left as inflated.
        if(getActivity() != null) {
            root.setBackgroundResource(Application.getRes("header_bg", getActivity()));
            containerR.setBackgroundResource(Application.getRes("header_coins", getActivity()));
            headerScoreContainer.setBackgroundResource(Application.getRes("header_score", getActivity()));
            settingsBtn.setBackgroundResource(Application.getRes("settings_btn", getActivity()));
        }
    }
}
