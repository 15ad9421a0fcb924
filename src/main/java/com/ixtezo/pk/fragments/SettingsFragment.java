/*
 * Runs the settings screen: it shows the signed-in Firebase user with a login or logout button,
 * and it keeps the notification, night-mode and language choices in the preferences named by
 * AppConfig.PREFS_NAME. It also opens the about, license, theme, ad-removal and store pages. The
 * toggles and the language dialog all write through one editor created in onCreateView. Night-mode
 * and language changes call restartApp, which resets MainApplication's flags and relaunches
 * SplashActivity so the app comes back up with the new setting.
 */
package com.ixtezo.pk.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.ixtezo.pk.AppConfig;
import com.ixtezo.pk.Authentication;
import com.ixtezo.pk.DisableAdsActivity;
import com.ixtezo.pk.MainApplication;
import com.ixtezo.pk.R;
import com.ixtezo.pk.SplashActivity;
import com.ixtezo.pk.ThemeChangeActivity;
import com.ixtezo.pk.WebViewActivity;
import com.ixtezo.pk.others.LocaleHelper;
import com.onesignal.OneSignal;

public class SettingsFragment extends Fragment {

    private SharedPreferences mPrefs;
    private SharedPreferences.Editor mPrefsEditor;


    private SwitchCompat notificationSwitch;
    private SwitchCompat nightModeSwitch;

    private TextView profileName;
    private ImageView profileImage;
    private Button loginButton;

    private FirebaseAuth mAuth;


    private String argTitle;
    private String argSubtitle;


    AlertDialog languageDialog;

    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Fills the header only for a signed-in user; with no user, the sign-in listener set in
     * onCreateView stays on the button. For a signed-in user the button first logs out, then swaps
     * its own listener for one that opens Authentication and finishes the host activity.
     */
    private void setupProfile(){

        // Initialize Firebase.
        FirebaseApp.initializeApp(p());

        // Get the FirebaseAuth instance
        mAuth = FirebaseAuth.getInstance();

        if(mAuth.getCurrentUser()!=null){


            if(mAuth.getCurrentUser().getPhotoUrl()!=null){
                //Load profile image
                Glide.with(p()).load(mAuth.getCurrentUser().getPhotoUrl()).into(profileImage);
            }

            if(mAuth.getCurrentUser().getDisplayName()!=null){
                profileName.setText(mAuth.getCurrentUser().getDisplayName());
            }


            //Change button text to Logout
            loginButton.setText("Logout");

            //Set click listener for logout button
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAuth.signOut();
                    loginButton.setText("SignIn/SignUp");
                    // Passes the color resource id to Glide to clear the profile picture after
                    // logout.
                    Glide.with(p()).load(Integer.valueOf(R.color.md_green_300)).into(profileImage);
                    profileName.setText("Not Logged In");

                    Toast.makeText(p(), "Logged Out Successfully", Toast.LENGTH_SHORT).show();

                    loginButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(p(), Authentication.class));
                            p().finish();
                        }
                    });
                }
            });
        }
    }

    /**
     * Picking index i stores it under "site_url_index" and applies the locale at the same index of
     * language_locale. This means language_names and language_locale must list their languages in
     * the same order.
     */
    private void showLanguageDialog(int selected){

        AlertDialog.Builder builder = new AlertDialog.Builder(p());

        builder.setTitle("Choose Your Language");
        builder.setSingleChoiceItems(q().getStringArray(R.array.language_names), selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mPrefsEditor.putInt("site_url_index", i);
                mPrefsEditor.apply(); // Commit/Save changes of above line
                LocaleHelper.setLocale(p(), LocaleHelper.parseLocale(q().getStringArray(R.array.language_locale)[i]));
                // Reads the field that create() assigned. A choice can only be clicked after
                // show(), so the field is set by then.
                languageDialog.dismiss();


                restartApp();

            }
        });
        languageDialog = builder.create();
        languageDialog.show();
    }

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        ButterKnife.bind(this, view);


        // The preferences and the editor are created before setupProfile and the switches, whose
        // listeners all write through this editor.
        mPrefs = p().getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE);
        mPrefsEditor = mPrefs.edit();


        profileImage = view.findViewById(R.id.profileImg);
        profileName = view.findViewById(R.id.profileName);
        loginButton = view.findViewById(R.id.loginBtn);


        // Default sign-in action. setupProfile below replaces it when a user is already signed in,
        // so these two steps must stay in this order.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(p(), Authentication.class));
            }
        });


        setupProfile();





        // A missing key counts as on, so notifications start enabled.
        boolean receiveNotifications = mPrefs.getBoolean("rec_notification", true);
        notificationSwitch = (SwitchCompat) view.findViewById(R.id.switch_receive_notification);
        notificationSwitch.setChecked(receiveNotifications); // Set boolean value into SwitchCompat
        // The listener is attached after setChecked, so restoring the saved state neither calls
        // OneSignal nor writes the value back.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                OneSignal.setSubscription(checked); // Enable/disable push notifications
                mPrefsEditor.putBoolean("rec_notification", checked);
                mPrefsEditor.apply();
            }
        });

        // Night Mode Switch


        boolean nightMode = mPrefs.getBoolean("night_mode", false);
        nightModeSwitch = (SwitchCompat) view.findViewById(R.id.switch_night_mode);
        nightModeSwitch.setChecked(nightMode); // Set boolean value into SwitchCompat
        // Attached after setChecked for the same reason as the notification switch. A change
        // updates AppConfig and AppCompatDelegate, saves the value, then restarts so every screen
        // is rebuilt in the new mode.
        nightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                AppConfig.nightModeEnabled = checked; // Set variable value to new value
                AppCompatDelegate.setDefaultNightMode(checked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                // Update shared preferences to new value
                mPrefsEditor.putBoolean("night_mode", checked);
                mPrefsEditor.apply();
                restartApp();
            }
        });


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (l() != null) {
            argTitle = l().getString("param1");
            argSubtitle = l().getString("param2");
        }
    }


    /**
     * Passes the page to WebViewActivity as the extras "URL" and "title".
     */
    public void openWebPage(String url, String title) {
        Intent intent = new Intent(p(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    @OnClick(R.id.aboutusBtn)
    public void aboutUsClicked() {
        openWebPage(q().getString(R.string.about_page_url), q().getString(R.string.about_page_title));
    }


    @OnClick(R.id.langBtn)
    public void changeLanguage() {
        // Passes -1 when no language has been saved yet, which opens the dialog with nothing
        // checked.
        showLanguageDialog(mPrefs.getInt("site_url_index", -1));
    }

    @OnClick(R.id.nightMode)
    public void changeThemeClicked() {
        startActivity(new Intent(p(), ThemeChangeActivity.class));
    }

    @OnClick(R.id.disAdsBtn)
    public void disableAdsClicked() {
        startActivity(new Intent(p(), DisableAdsActivity.class));
    }


    /**
     * Resets four MainApplication flags, among them homePageLoaded, which lets the next
     * PostListFragment view load posts at once. overridePendingTransition(0, 0) after both finish
     * and startActivity removes the close and open animations of the swap.
     */
    public void restartApp() {

        //Trigger app reload
        MainApplication.categoriesLoaded = false;
        MainApplication.menuLoaded = false;
        MainApplication.homePageLoaded = false;
        MainApplication.interstitialShown = false;
        p().finish();
        p().overridePendingTransition(0, 0);
        startActivity(new Intent(p(), SplashActivity.class));
        p().overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.ratingBtn)
    public void onViewClicked() {

        // Rate button clicked, open the store page of this app

        final String appPackageName = p().getPackageName(); // getPackageName() from Context or Activity object
        // The market: URI needs an app that handles it. Without one, startActivity throws
        // ActivityNotFoundException and the web store page opens instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @OnClick(R.id.licenseBtn)
    public void openLicensePage() {
        openWebPage(q().getString(R.string.terms_and_condition_url), q().getString(R.string.terms_and_condition_title));
    }
}
