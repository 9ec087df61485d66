/*
 * Builds the ticket screen: a back button that closes it, and a ViewPager of four ticket fragments
 * joined to a TabLayout whose labels come from a string array resource.
 */
package britenex.buddha.prize;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.prize.adapter.MyRaffleTicketPagerAdapter;
import britenex.buddha.prize.fragment.AllTicketFragment;
import britenex.buddha.prize.fragment.AvailableTicketFragment;
import britenex.buddha.prize.fragment.OverdueTicketFragment;
import britenex.buddha.prize.fragment.UseTicketFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's raffle tickets in four tabs: all, usable, used and expired.
 */
public class MyRaffleTicketActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_raffle_ticket);
        findViewById(R.id.raffle_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tab labels come from raffle_ticket_tabs in their own order and go to the adapter
        // with this list, so both orders should stay the same.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AllTicketFragment());
        fragments.add(new AvailableTicketFragment());
        fragments.add(new UseTicketFragment());
        fragments.add(new OverdueTicketFragment());
        List<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.raffle_ticket_tabs)));
        ViewPager pager = (ViewPager) findViewById(R.id.raffle_pager);
        pager.setAdapter(new MyRaffleTicketPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Keeps two pages on each side of the current one alive, so with four tabs at most one
        // page is released while swiping.
        pager.setOffscreenPageLimit(2);
        ((TabLayout) findViewById(R.id.raffle_tabs)).setupWithViewPager(pager);
    }
}
