// Stand-in for MaterialSearchView: a hidden FrameLayout with a search field, shown from its menu item.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchView extends FrameLayout {
    private final EditText input;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context) { this(context, null); }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) { queryListener = listener; }
    public void setOnSearchViewListener(SearchViewListener listener) { searchViewListener = listener; }

    /** A click on the item opens the search view. */
    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(menuItem -> {
            showSearch();
            return true;
        });
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        input.requestFocus();
        if (searchViewListener != null) searchViewListener.onSearchViewShown();
    }

    public void closeSearch() {
        setVisibility(GONE);
        input.setText(null);
        if (searchViewListener != null) searchViewListener.onSearchViewClosed();
    }

    public void setQuery(CharSequence query, boolean submit) {
        input.setText(query);
        if (submit) submit();
    }

    /** Hands the query to the listener; the view closes unless the listener returns true. */
    private void submit() {
        // An empty or blank query is submitted too, where the library ignores it.
        if (queryListener == null || !queryListener.onQueryTextSubmit(input.getText().toString())) closeSearch();
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);
        /**
         * Never called here; the library calls it as the typed text changes.
         */
        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();
        void onSearchViewClosed();
    }
}
