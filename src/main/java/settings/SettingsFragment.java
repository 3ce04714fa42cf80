/*
 * Shows the settings screen as a vertical list of four entries. Two entries toggle stored boolean
 * preferences for vibration and countdown. One opens a rating dialog, and one opens the privacy
 * policy page through an ACTION_VIEW intent. The list view is looked up in onViewCreated and must
 * exist before onActivityCreated gives it a layout manager and fills it. Each toggle flips its
 * preference and rebuilds the whole list, so the switch icon reflects the new value. onResume sets
 * the title bar text, and onPause clears it.
 */
package settings;

import app.bjj.glossary.ActionItem;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.ClickAction;

import prefs.PreferenceHelper;

import app.adapters.SettingsMenuAdapter;

import ui.dialog.bjjcrono.RateUsDialog;

import base.BaseFragment2;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment2 {

  public static final int DEFAULT_INDEX = 0;
  /**
   * Assigned in onViewCreated. onActivityCreated and populateMenu dereference it, so it must be
   * set before either runs.
   */
  public RecyclerView recyclerView;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {
    final View fragmentView = inflater
        .inflate(R.layout.fragment_settings, container, false);
    bindViews(fragmentView);
    return fragmentView;
  }

  @Override
  public void onViewCreated(final View fragmentRoot) {
    recyclerView = fragmentRoot.findViewById(R.id.rv_recyclerView);
  }

  @Override
  public void onActivityCreated() {
    prepareViews();
    // The layout is vertical and not reversed, so entries appear top to bottom in the order they
    // were added.
    final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    populateMenu();
  }

  // Rebuilds the settings entries; the toggles call this again so their switch icons refresh.
  public void populateMenu() {
    // The order of the adds is the on-screen order: vibrate, countdown, rate us, then privacy
    // policy.
    final List<ActionItem> items = new ArrayList<>();

    final ClickAction handleVibrateClick = new ClickAction() {
      @Override
      public void perform() {
        // Reads the stored flag and writes its negation; for example, true becomes false. The list
        // is then rebuilt from the new value.
        PreferenceHelper
            .setBoolean(activity, AppConstants.PREF_VIBRATE,
                !PreferenceHelper.getBoolean(activity, AppConstants.PREF_VIBRATE));
        populateMenu();
      }
    };

    final ActionItem vibrateActionItem = new ActionItem(R.string.vibrate, handleVibrateClick);
    // For the toggle entries, groupId carries the switch drawable, and selected mirrors the stored
    // flag.
    if (PreferenceHelper.getBoolean(activity, AppConstants.PREF_VIBRATE)) {
      vibrateActionItem.selected = true;
      vibrateActionItem.groupId = R.drawable.ic_switch_on;
    } else {
      vibrateActionItem.selected = false;
      vibrateActionItem.groupId = R.drawable.ic_switch_off;
    }
    items.add(vibrateActionItem);

    final ClickAction handleCountdownClick = new ClickAction() {
      @Override
      public void perform() {
        PreferenceHelper
            .setBoolean(activity, AppConstants.PREF_COUNTDOWN,
                !PreferenceHelper.getBoolean(activity, AppConstants.PREF_COUNTDOWN));
        populateMenu();
      }
    };

    final ActionItem countdownActionItem = new ActionItem(R.string.countdown,
        handleCountdownClick);
    if (PreferenceHelper.getBoolean(activity, AppConstants.PREF_COUNTDOWN)) {
      countdownActionItem.selected = true;
      countdownActionItem.groupId = R.drawable.ic_switch_on;
    } else {
      countdownActionItem.selected = false;
      countdownActionItem.groupId = R.drawable.ic_switch_off;
    }
    items.add(countdownActionItem);

    final ClickAction rateUsClick = new ClickAction() {
      @Override
      public void perform() {
        RateUsDialog.showRateUsDialog(activity);
      }
    };

    // This constructor receives its drawable directly, unlike the toggles, whose drawable is set
    // afterwards through groupId.
    items.add(new ActionItem(R.string.rateus_dialog_title,
        R.drawable.ic_menu_rateus,
        rateUsClick));

    final ClickAction privacyPolicyClick = new ClickAction() {
      @Override
      public void perform() {
        final Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://privacy.example/policy"));
        activity.startActivity(intent);
      }
    };

    items.add(new ActionItem(R.string.privacy_policy,
        R.drawable.ic_settings_privacy_policy,
        privacyPolicyClick));

    getAttachedContext();
    // Each call builds a new adapter, which replaces the one set by the previous call.
    SettingsMenuAdapter adapter = new SettingsMenuAdapter(items);
    recyclerView.setAdapter(adapter);
    // A fixed size lets the list skip re-measuring itself when the adapter's contents change.
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);
  }

  @Override
  public void onResume() {
    resumed = true;
    // Shows the options title while the screen is resumed.
    titleBar.setTitle(requireContext().getString(R.string.menu_options), true);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Passing null removes the title that onResume set.
    titleBar.setTitle(null, true);
  }

}
