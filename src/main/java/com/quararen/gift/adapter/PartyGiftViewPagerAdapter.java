/*
 * Supplies five gift-category fragment pages to a ViewPager. Each page is a new fragment from its
 * class's newInstance factory, and every page has an empty title.
 */
package com.quararen.gift.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quararen.gift.fragment.ChestGiftFragment;
import com.quararen.gift.fragment.CommonGiftFragment;
import com.quararen.gift.fragment.LuckGiftFragment;
import com.quararen.gift.fragment.NobleGiftFragment;
import com.quararen.gift.fragment.PackGiftFragment;

public class PartyGiftViewPagerAdapter  extends FragmentPagerAdapter {


    public PartyGiftViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Page order is 0 luck, 1 common, 2 chest, 3 noble, 4 pack. Any other position falls back
        // to a common-gift fragment, though getCount keeps the pager inside 0–4.
        if (position == 0) {
            return LuckGiftFragment.newInstance();
        } else if (position == 1) {
            return CommonGiftFragment.newInstance();
        } else if (position == 2) {
            return ChestGiftFragment.newInstance();
        } else if (position == 3) {
            return NobleGiftFragment.newInstance();
        } else if (position == 4) {
            return PackGiftFragment.newInstance();
        } else {
            return CommonGiftFragment.newInstance();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title, so any tab strip bound to this pager shows no text
        // unless the caller sets it.
        return "";
    }

    @Override
    public int getCount() {
        // This must match the explicit branches in getItem; raising it without adding a branch
        // would show extra common-gift pages.
        return 5;
    }
}
