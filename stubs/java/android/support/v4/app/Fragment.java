// Stand-in for the support library's Fragment: maps its short names onto android.app.Fragment.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    // The framework lifecycle drives the short names below.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        B();
    }

    @Override
    public void onPause() {
        super.onPause();
        c();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        j();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        a();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        a(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public void a(Bundle savedInstanceState) { } // onCreate
    // onCreateView
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void B() { } // onResume
    public void c() { } // onPause
    public void j() { } // onDestroyView
    public void a() { } // onDestroy
    public void a(Menu menu, MenuInflater inflater) { } // onCreateOptionsMenu
    public boolean a(MenuItem item) { return false; } // onOptionsItemSelected

    /** setUserVisibleHint: the pager adapter calls it when the page becomes (in)visible. */
    public void g(boolean isVisibleToUser) { }

    public void g(Bundle args) { setArguments(args); } // setArguments
    public Bundle l() { return getArguments(); }
    public Context n() { return getContext(); }
    public FragmentActivity p() { return (FragmentActivity) getActivity(); }
    public Resources q() { return getResources(); }
    public FragmentManager s() { return new FragmentManager(getChildFragmentManager()); } // Child fragment manager
    public boolean x() { return isAdded(); }
    public LayoutInflater z() { return getLayoutInflater(); }
    public void d(boolean retain) { setRetainInstance(retain); } // setRetainInstance
    public void e(boolean hasMenu) { setHasOptionsMenu(hasMenu); } // setHasOptionsMenu
    public void a(Intent intent) { startActivity(intent); }
    public void a(Intent intent, Bundle options) { startActivity(intent, options); }
    public String a(int resId, Object... formatArgs) { return getString(resId, formatArgs); }
}
