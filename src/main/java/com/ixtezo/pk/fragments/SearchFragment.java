/*
 * Shows a search box. When the keyboard's search action is pressed, it hides the keyboard and puts
 * a PostListFragment built from the typed text into searchFrameLayout. The swap is added to the
 * back stack, so Back returns to what the container held before.
 */
package com.ixtezo.pk.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtezo.pk.R;

public class SearchFragment extends Fragment {

    private FrameLayout searchFrameLayout;
    private EditText searchEditText;


    /**
     * Focus is cleared and the soft keyboard hidden before the swap so that the results are not
     * covered by the keyboard.
     */
    private void performSearch(String s){
        searchEditText.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)
                p().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        PostListFragment postListFragment = new PostListFragment();
        // The query text goes in as the second argument. An empty box still runs a search with an
        // empty string.
        postListFragment = PostListFragment.newInstance(null, s, null, 0, true);
        replaceFragment(R.id.searchFrameLayout, postListFragment, "SEARCH_FRAGMENT_TAG", "searchFrag");

    }

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        searchFrameLayout = (FrameLayout)v.findViewById(R.id.searchFrameLayout);
        searchEditText = (EditText) v.findViewById(R.id.searchEditText);
        // Only the IME search action starts a search and returns true to consume it. Any other
        // action returns false, so the default handling still applies.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });

        return v;
    }

    /**
     * Replaces the container's content and records the step on the back stack under no name.
     * commit schedules the change rather than running it at once.
     */
    protected void replaceFragment(int resourceId, Fragment fragment, String fragmentTag, String tag){
        p().getSupportFragmentManager().beginTransaction().replace(resourceId, fragment, fragmentTag).addToBackStack(null).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
