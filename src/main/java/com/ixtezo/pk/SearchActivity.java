/*
 * Hosts a SearchFragment in mainSearchLayout and adds it only on the first creation.
 * replaceFragment puts that transaction on the back stack, so Back first removes the fragment
 * before leaving the activity.
 */
package com.ixtezo.pk;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ixtezo.pk.fragments.SearchFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchActivity extends AppCompatActivity {

    protected void replaceFragment(int frameId, Fragment fragment, String tag, String backStackStateName) {
        getSupportFragmentManager().beginTransaction().replace(frameId, fragment, tag).addToBackStack(null).commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // A recreated activity gets its SearchFragment back from the saved state.
        if (savedInstanceState == null)
            replaceFragment(R.id.mainSearchLayout, new SearchFragment(), "searchFragment", null);
    }
}
