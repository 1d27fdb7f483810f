package com.calldorado.ui.debug_dialog_items;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.calldorado.android.R;

import unnamed.DebugPagerAdapter;

/**
 * Stand-in for the caller-ID SDK's debug dialog (the SDK is not in the tree), opened from the
 * settings screen: the tree's DebugPagerAdapter's pages under their tab titles; a page shown again
 * refreshes.
 */
public class DebugDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cdo_debug_dialog, container, false);
        ViewPager pager = view.findViewById(R.id.cdo_debug_pager);
        DebugPagerAdapter adapter = new DebugPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.fragmentAt(position).refresh();
            }
        });
        return view;
    }
}
