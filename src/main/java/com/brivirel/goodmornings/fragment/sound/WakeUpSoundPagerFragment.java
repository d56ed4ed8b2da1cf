/*
 * Hosts two sound pages, built-in sounds and the user's own sounds, in a ViewPager with matching
 * tabs, and owns the one SoundPlayer that both pages fetch from it. getSoundPlayer creates the
 * player on first use, and onDestroyView releases it and resets the field so a later view starts
 * with a new one. While the view exists, the activity's volume keys control the music stream. A
 * page that becomes selected calls notifySoundFragments, so every other page refreshes.
 */
package com.brivirel.goodmornings.fragment.sound;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.v;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.activity.MainActivity;
import com.brivirel.goodmornings.media.SoundPlayer;

public class WakeUpSoundPagerFragment extends com.brivirel.goodmornings.fragment.base.BaseFragment
{
    @Bind(R.id.pager)
    public ViewPager mViewPager;
    @Bind(R.id.tabs)
    public TabLayout mTabLayout;

    private SoundPlayer soundPlayer;

    /**
     * Walks the child fragments and calls refresh on each BaseSoundFragment except the sender.
     * Null entries fail the instanceof test and are skipped.
     */
    public void notifySoundFragments(Fragment sender)
    {
        FragmentManager manager = getChildFragmentManager();
        for(Fragment fragment : manager.getFragments())
        {
            if(fragment != sender && fragment instanceof BaseSoundFragment)
            {
                ((BaseSoundFragment) fragment).refresh();
            }
        }
    }

    @Override
    public boolean shouldShowUpButton()
    {
        return false;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.title_sound_picker;
    }

    public SoundPlayer getSoundPlayer()
    {
        // The player exists only after a page first asks for it, so onDestroyView may find the
        // field null.
        if(soundPlayer == null)
        {
            soundPlayer = new SoundPlayer(getActivity());
        }
        return soundPlayer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        MainActivity.setBackArrow(getActivity(), true);
        MainActivity.lockDrawer(getActivity(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_wake_up_sound, container, false);
        ButterKnife.bind(this, view);

        mViewPager.setAdapter(new SoundPagerAdapter());

        mTabLayout.setupWithViewPager(mViewPager);

        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // After this line mViewPager and mTabLayout are null, so nothing below may touch them.
        ButterKnife.unbind(this);

        if(soundPlayer != null)
        {
            soundPlayer.release();
            soundPlayer = null;
        }

        // Undoes the STREAM_MUSIC setting made in onCreateView.
        getActivity().setVolumeControlStream(AudioManager.STREAM_SYSTEM);
    }

    private class SoundPagerAdapter extends v
    {
        public SoundPagerAdapter()
        {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position)
        {
            BaseSoundFragment fragment = null;

            // getCount returns 2, so only positions 0 and 1 occur: 0 is the built-in page and 1
            // the user page. getPageTitle maps its titles in the same order.
            switch(position)
            {
                case 0:
                    fragment = new BuiltInSoundFragment();
                    break;
                case 1:
                    fragment = new UserSoundFragment();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount()
        {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            int id = 0;

            switch(position)
            {
                case 0:
                    id = R.string.page_built_in_sound;
                    break;
                case 1:
                    id = R.string.page_user_sound;
                    break;
            }

            return getString(id);
        }

    }

}
