/*
 * Hosts a two-tab pager for choosing the sleep timer sound: tab 0 holds the built-in noises and
 * tab 1 the user's playlist. The pager opens on tab 1 when the stored sound source is Music.
 * saveSelection turns the visible tab into a stored SoundSource and then tells the timer
 * controller that the sound changed. A PlayerController created on demand is dismissed on every
 * page change and when the view is destroyed. Volume keys adjust the music stream from view
 * creation until view destruction.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.common.sound.NoiseRepository;
import com.brivirel.gm.common.sound.PlayerController;
import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.brivirel.gm.util.MusicPresenter;
import com.brivirel.gm.settings.model.SoundSource;
import com.brivirel.gm.settings.impl.SettingsStore;
import com.brivirel.gm.sleeptimer.api.SleepTimerController;
import com.brivirel.gm.sleeptimer.model.PlaybackManager;

import io.b.o;

import javax.inject.Inject;

public class SleepTimerMusicPagerFragment extends BaseFragment {

    @Inject MusicPresenter timerPresenter;
    @Inject SettingsStore settings;
    @Inject SleepTimerController controller;
    @Inject PlaybackManager playbackManager;
    @Inject o scheduler;
    @Inject NoiseRepository soundLibrary;

    @Bind(R.id.pager) ViewPager pager;
    @Bind(R.id.tabs) public TabLayout tabLayout;

    /**
     * Stays null until getProgressDialog first creates it; dismissProgressDialog checks for that
     * null.
     */
    private PlayerController progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timer_music_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        // Using the child fragment manager keeps the page fragments nested in this one, which is
        // where saveSelection looks the noise page up.
        pager.setAdapter(new MusicPagerAdapter(getChildFragmentManager()));
        // The tabs take their labels from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(pager);

        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setupPageListener();

        // Only Music moves the pager to tab 1; any other source leaves it on the first page.
        if (settings.getSoundSource() == SoundSource.Music) {
            pager.setCurrentItem(1);
        }
    }

    @Override
    public void injectInto(Object object) {
        getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands volume keys back to the system stream, undoing the call in onViewCreated.
        getActivity().setVolumeControlStream(AudioManager.STREAM_SYSTEM);
        dismissProgressDialog();
    }

    @Override
    public void saveSelection() {
        // On tab 0, the noise page saves its chosen noise and the source becomes Noise.
        if (pager.getCurrentItem() == 0) {
            // The page is fetched by a fixed tag rather than through the adapter, and cast
            // directly to the noise page type.
            final NoiseSelectionFragment f = (NoiseSelectionFragment) getChildFragmentManager().findFragmentByTag(
                    "android:switcher:2131820851:0");
            f.saveSelectedNoise();
            settings.setSoundSource(SoundSource.Noise);
        } else {
            final int tracksCount
                    = playbackManager.getTrackCount().b(scheduler).d()
                    .intValue();
            // Tab 1 keeps Music only when the playlist has at least one track. With a count of 0,
            // the source falls back to Noise and the library's default noise is stored.
            if (tracksCount > 0) {
                settings.setSoundSource(SoundSource.Music);
            } else {
                settings.setSoundSource(SoundSource.Noise);
                settings.setNoise(soundLibrary.getDefault().getNoise());
            }
        }
        // Runs after the settings are written on every branch, so the controller sees the newly
        // stored source.
        controller.onSoundChanged();
    }

    //View pager

    private void setupPageListener() {
        pager.a(new ViewPager.f_2() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any open PlayerController is closed as soon as another tab is selected.
                dismissProgressDialog();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Creates the page fragments by position; getItem and getPageTitle use the same order, with 0
     * for built-in sounds and 1 for the user's sounds.
     */
    private class MusicPagerAdapter extends FragmentPagerAdapter {

        public MusicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new NoiseSelectionFragment();
            }
            if (position == 1) {
                return new PlaylistFragment();
            }
            // ViewPager asks only for positions below getCount, which is 2, so this branch is not
            // reached through the pager.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int titleRes = 0;
            switch (position) {
                case 0:
                    titleRes = R.string.page_built_in_sound;
                    break;

                case 1:
                    titleRes = R.string.page_user_sound;
                    break;
            }

            return SleepTimerMusicPagerFragment.this.getString(titleRes);
        }
    }

    // Controller

    public PlayerController getProgressDialog() {
        // Created on first use with the hosting activity and then reused until the fragment is
        // gone.
        if (progressDialog == null) {
            progressDialog = new PlayerController(getActivity());
            // Set non-cancelable; it is closed through dismissProgressDialog, which page changes
            // and view destruction call.
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // Does nothing if no PlayerController has been created yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.title_music_picker;
    }
}
