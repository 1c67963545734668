/*
 * Hosts two pages in a ViewPager, and the TabLayout takes its tabs from that pager. TabsAdapter
 * maps position 0 to W_fragment and position 1 to M_fragment, and gives each page its title. The
 * options menu adds a share item, and tapping it shows S_fragment as a dialog.
 */
package cute.comhd.wallpapers.actvt;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import cute.comhd.wallpapers.R;
import cute.comhd.wallpapers.fragmetnsdg.M_fragment;
import cute.comhd.wallpapers.fragmetnsdg.S_fragment;
import cute.comhd.wallpapers.fragmetnsdg.W_fragment;

/**
 * Main screen: the wallpapers tab and the more apps tab in a swipeable pager, and a share action
 * in the action bar that opens the share dialog.
 */
public class ActiStart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per adapter page, titled by getPageTitle, and keeps
        // tab selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_start, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // The tag "share" names this dialog in the fragment manager.
            new S_fragment().show(getSupportFragmentManager(), "share");
            return true;
        }
        // Any item other than share goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * FragmentPagerAdapter calls setUserVisibleHint, which M_fragment loads its list in.
     */
    private class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position, so
            // each page is built once and then reused.
            return position == 0 ? new W_fragment() : new M_fragment();
        }

        @Override
        public int getCount() {
            // This count limits positions to 0 and 1, which matches the two-way choice in getItem
            // and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.tab_wallpapers : R.string.tab_more);
        }
    }
}
