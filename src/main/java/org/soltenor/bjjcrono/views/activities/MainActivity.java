/*
 * Drawer clicks, back presses and the first launch all go through showScreen, which puts one
 * fragment into content_frame and marks the matching drawer item. onCreate sets up the menu fonts,
 * the drawer toggle and the banner before the first screen is shown. The banner follows the
 * activity's lifecycle: it is paused before super.onPause, resumed after super.onResume and
 * destroyed before super.onDestroy. Fragments reach the bar through the ActivityMainTopBarListener
 * methods at the end, each of which does nothing if the activity has no support action bar.
 */
package org.soltenor.bjjcrono.views.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;

import org.soltenor.bjjcrono.R;
import org.soltenor.bjjcrono.ads.AdsController;
import org.soltenor.bjjcrono.utils.fonts.FontLoader;
import org.soltenor.bjjcrono.views.activities.base.BaseAppCompatActivity;
import org.soltenor.bjjcrono.views.fragment.GlossaryFragment;
import org.soltenor.bjjcrono.views.fragment.HistoryFragment;
import org.soltenor.bjjcrono.views.fragment.MainFragment;
import org.soltenor.bjjcrono.views.fragment.PrivacyPolicyFragment;
import org.soltenor.bjjcrono.views.fragment.SettingsFragment;
import org.soltenor.bjjcrono.views.listener.ActivityMainTopBarListener;

/**
 * The launcher: a navigation drawer over the five screens, the action bar and the ad banner.
 */
public class MainActivity extends BaseAppCompatActivity
        implements ActivityMainTopBarListener, NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    private AdsController adsController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // This activity receives the drawer's item clicks in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        Menu menu = navigationView.getMenu();
        // Only the menu's top-level items are visited, because getItem does not descend into
        // submenus.
        for (int i = 0; i < menu.size(); i++) {
            FontLoader.loadFont(this, FontLoader.DEFAULT, menu.getItem(i));
        }

        // The two strings are the accessibility descriptions for the opened and closed drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // Registering the toggle as a drawer listener lets its indicator follow the drawer as it
        // slides.
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState runs after the toggle is set up, so the indicator matches the drawer's current
        // state from the start.
        drawerToggle.syncState();

        // The banner is loaded once here; the lifecycle methods below pause, resume and destroy
        // this same controller.
        adsController = new AdsController(this);
        adsController.LoadBanner();

        // This runs only on a fresh start; after recreation the fragment manager restores
        // content_frame, and replacing it would throw that state away.
        if (savedInstanceState == null)
            showScreen(R.id.nav_timer);
    }

    /**
     * Shows the screen of a drawer item and marks the item. The bar comes back for every screen;
     * the timer screen hides it again while a session runs.
     */
    private void showScreen(int itemId) {
        showActionbar();
        Fragment fragment;
        // Any id not matched here, nav_timer included, gives the timer screen.
        if (itemId == R.id.nav_glossary)
            fragment = GlossaryFragment.newInstance();
        else if (itemId == R.id.nav_history)
            fragment = HistoryFragment.newInstance();
        else if (itemId == R.id.nav_options)
            fragment = SettingsFragment.newInstance();
        else if (itemId == R.id.nav_privacy_policy)
            fragment = PrivacyPolicyFragment.newInstance();
        else
            fragment = MainFragment.newInstance();
        // The fragment is not added to the back stack, so back presses reach onBackPressed instead
        // of popping a transaction. commit runs later, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        // Marking the item here keeps the drawer in step when a back press, not a tap, changes the
        // screen.
        navigationView.setCheckedItem(itemId);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        showScreen(item.getItemId());
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true shows the tapped item as selected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button tap to open or close the drawer; anything else goes
        // to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Closes an open drawer first; the timer screen decides for itself, any other screen goes
     * back to the timer.
     */
    @Override
    public void onBackPressed() {
        // The current fragment is read before the drawer check, but it is used only when the
        // drawer is closed.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else if (current instanceof MainFragment)
            ((MainFragment) current).backPressed();
        else
            showScreen(R.id.nav_timer);
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity itself pauses.
        adsController.PauseBanner();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner resumes only after the activity has resumed.
        adsController.ResumeBanner();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity's own teardown.
        adsController.DestroyBanner();
        super.onDestroy();
    }

    @Override
    public void hideActionbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
    }

    @Override
    public void showActionbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.show();
    }

    @Override
    public void updateTopBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        // A null or empty title falls back to the app_name string.
        if (actionBar != null)
            actionBar.setTitle(title == null || title.isEmpty() ? getString(R.string.app_name) : title);
    }
}
