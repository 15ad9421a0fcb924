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
    private a_2 queryListener;
    private c_2 searchViewListener;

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

    public void setOnQueryTextListener(a_2 listener) { queryListener = listener; }
    public void setOnSearchViewListener(c_2 listener) { searchViewListener = listener; }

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
        if (searchViewListener != null) searchViewListener.a();
    }

    public void closeSearch() {
        setVisibility(GONE);
        input.setText(null);
        if (searchViewListener != null) searchViewListener.b();
    }

    public void setQuery(CharSequence query, boolean submit) {
        input.setText(query);
        if (submit) submit();
    }

    /** Hands the query to the listener; the view closes unless the listener returns true. */
    private void submit() {
        if (queryListener == null || !queryListener.a(input.getText().toString())) closeSearch();
    }

    /** OnQueryTextListener: a = onQueryTextSubmit, b = onQueryTextChange. */
    public interface a_2 {
        boolean a(String query);
        boolean b(String newText);
    }

    /** SearchViewListener: a = onSearchViewShown, b = onSearchViewClosed. */
    public interface c_2 {
        void a();
        void b();
    }
}
