/*
 * Shows three on/off options (music, vibrate and countdown), each stored as a boolean preference
 * that defaults to true. Each Load method only reads its preference and sets the matching check
 * box icon. A click on a row reads the current value, writes its negation and reloads that icon,
 * so the preference store is the only state and the icons are redrawn from it. The top bar title
 * is set on view creation and resume, and cleared on stop.
 */
package org.soltenor.bjjcrono.views.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.constants.AppConstants;
import org.soltenor.bjjcrono.utils.fonts.FontLoader;
import org.soltenor.bjjcrono.utils.preferences.PreferenceUtil;
import org.soltenor.bjjcrono.views.listener.ActivityMainTopBarListener;

public class SettingsFragment extends Fragment {

    private static final String TAG = "SettingsFragment";

    ////////////////////////////////////////////
    // 			Initialization
    ////////////////////////////////////////////

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        LinearLayout lyMusic = (LinearLayout) view.findViewById(R.id.ly_music);
        LinearLayout lyVibrate = (LinearLayout) view.findViewById(R.id.ly_vibrate);
        LinearLayout lyCountdown = (LinearLayout) view.findViewById(R.id.ly_countdown);
        ivMusic = (ImageView) view.findViewById(R.id.iv_music);
        ivVibrate = (ImageView) view.findViewById(R.id.iv_vibrate);
        ivCountDown = (ImageView) view.findViewById(R.id.iv_countdown);

        TextView tvMusic = (TextView) view.findViewById(R.id.tv_music);
        TextView tvVibrate = (TextView) view.findViewById(R.id.tv_vibrate);
        TextView tvCountdown = (TextView) view.findViewById(R.id.tv_countdown);

        lyMusic.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnMusicClick();
                    }
                }
        );

        lyVibrate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnVibrateClick();
                    }
                }
        );

        lyCountdown.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnCountDownClick();
                    }
                }
        );

        // The icons are drawn from preferences only after the ImageView fields are bound above.
        LoadMusic();
        LoadVibrate();
        LoadCountDown();

        FontLoader.loadFont(getActivity(), FontLoader.DEFAULT, tvMusic, tvVibrate, tvCountdown);

        mListener.updateTopBarTitle(getResources().getString(R.string.menu_options));

        return view;
    }

    ImageView ivMusic;
    ImageView ivVibrate;
    ImageView ivCountDown;

    private void LoadMusic() {
        // Because the default is true, an option that was never saved shows as checked and behaves
        // as on.
        boolean isMusicOn = PreferenceUtil.getBooleanPreference(getActivity(), AppConstants.PREF_MUSIC, true);
        if (isMusicOn) {
            ivMusic.setImageResource(R.drawable.ic_check_box_on);
        } else {
            ivMusic.setImageResource(R.drawable.ic_check_box_off);
        }
    }

    private void LoadVibrate() {
        // Uses the same true default as OnVibrateClick, so the icon and the toggle agree before
        // anything is saved.
        boolean isVibrate = PreferenceUtil.getBooleanPreference(getActivity(), AppConstants.PREF_VIBRATE, true);
        if (isVibrate) {
            ivVibrate.setImageResource(R.drawable.ic_check_box_on);
        } else {
            ivVibrate.setImageResource(R.drawable.ic_check_box_off);
        }
    }

    private void LoadCountDown() {
        // Uses the same true default as OnCountDownClick.
        boolean isCountDown = PreferenceUtil.getBooleanPreference(getActivity(), AppConstants.PREF_COUNTDOWN, true);
        if (isCountDown) {
            ivCountDown.setImageResource(R.drawable.ic_check_box_on);
        } else {
            ivCountDown.setImageResource(R.drawable.ic_check_box_off);
        }
    }

    /**
     * An unset option reads as true, so the first click writes false and the icon turns off. Each
     * later click flips the stored value again.
     */
    private void OnMusicClick() {
        boolean isMusic = PreferenceUtil.getBooleanPreference(getActivity(), AppConstants.PREF_MUSIC, true);
        PreferenceUtil.setPreference(getActivity(), AppConstants.PREF_MUSIC, !isMusic);
        LoadMusic();
    }

    /**
     * Reads the stored value, writes its negation, then redraws the icon from the preference.
     */
    private void OnVibrateClick() {
        boolean isVibrate = PreferenceUtil.getBooleanPreference(getActivity(), AppConstants.PREF_VIBRATE, true);
        PreferenceUtil.setPreference(getActivity(), AppConstants.PREF_VIBRATE, !isVibrate);
        LoadVibrate();
    }

    /**
     * Reads the stored value, writes its negation, then redraws the icon from the preference.
     */
    private void OnCountDownClick() {
        boolean isCountDown = PreferenceUtil.getBooleanPreference(getActivity(), AppConstants.PREF_COUNTDOWN, true);
        PreferenceUtil.setPreference(getActivity(), AppConstants.PREF_COUNTDOWN, !isCountDown);
        LoadCountDown();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The title is cleared with null when the screen stops and set again in onResume.
        mListener.updateTopBarTitle(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mListener.updateTopBarTitle(getResources().getString(R.string.menu_options));
    }

    // Store the listener (activity) that will have events fired once the fragment is attached
    protected ActivityMainTopBarListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, because onCreateView, onResume and onStop all call
        // mListener.
        if (context instanceof ActivityMainTopBarListener) {
            mListener = (ActivityMainTopBarListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ActivityMainTopBarListener");
        }
    }

}
