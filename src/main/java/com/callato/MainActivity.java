/*
 * A drawer item click, the first start and the home fragment's read-more callback all go through
 * onNavigationDrawerItemSelected. That method maps a position to a fragment and swaps it into the
 * container, or logs out for any other position. The drawer layout is kept in a field so the
 * drawer can be closed after each switch.
 */
package com.callato;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.callato.adapter.MainAdapter;
import com.callato.fragment.CharacterFragment;
import com.callato.fragment.IssueListFragment;
import com.callato.fragment.MainFragment;
import com.callato.util.AuthHelper;
import com.callato.util.NavigationDrawerCallbacks;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts the main screen, the issues list and the characters list, switched by the drawer whose
 * items are Home, Issues, Characters and Log out, in that order.
 */
public class MainActivity extends AppCompatActivity implements MainAdapter.MainAdapterInterface, NavigationDrawerCallbacks {

    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ListView drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onNavigationDrawerItemSelected(position);
            }
        });
        // On recreation, the fragment manager restores the fragment already in the container, so
        // the home fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            onNavigationDrawerItemSelected(0);
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        Fragment fragment;
        // Position 1 gives the issue list; position 3, Log out, and every higher position fall
        // through to the default branch.
        switch (position) {
            case 0:
                fragment = new MainFragment();
                break;
            case 1:
                fragment = new IssueListFragment();
                break;
            case 2:
                fragment = new CharacterFragment();
                break;
            default:
                // The return skips the transaction and the drawer close; AuthTest expects this
                // branch to open LoginActivity as a new task and clear the current user.
                AuthHelper.Logout(this);
                return;
        }
        // replace drops whatever fragment the container held; commit is applied on a later pass of
        // the main loop, not immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        drawerLayout.closeDrawers();
    }

    @Override
    public void onReadMoreClick() {
        // Read more on the home screen does the same as picking Issues in the drawer.
        onNavigationDrawerItemSelected(1);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
