/*
 * Shows the built-in noises from NoiseRepository as a single-choice list. Picking a row plays its
 * path on the player that the parent SleepTimerMusicPagerFragment returns from getProgressDialog,
 * and starting to scroll calls the parent's dismissProgressDialog. On first creation the noise id
 * saved in SettingsStore preselects a row, and saveSelectedNoise writes the current choice back as
 * that noise's key.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.common.sound.NoiseRepository;
import com.brivirel.gm.common.sound.PlayerController;
import com.brivirel.gm.common.fragment.BaseFragment2;
import com.brivirel.gm.common.view.BaseViewHolder;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.settings.impl.SettingsStore;

import javax.inject.Inject;

public class NoiseSelectionFragment extends BaseFragment2 {
    @Inject
    SettingsStore settings;
    @Inject
    NoiseRepository noiseRepository;
    /**
     * Loaded in onCreate, before any adapter reads it. Rows follow its index order, which for a
     * LongSparseArray is ascending key order, and keyAt turns a row back into a noise id.
     */
    private LongSparseArray<MusicTrack> noises;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noises = noiseRepository.getNoises();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // The adapter is set before restoreSelection so that the selected row has a list to point
        // into.
        setAdapter(new NoiseAdapter(), true);

        // After a recreation, the saved initialized flag skips restoring from settings and leaves
        // whatever selection the base class kept.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("initialized")) {
            restoreSelection();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupScrollListener();
    }

    @Override
    public void inject(Object component) {
        getComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void onItemChanged(int position) {
        String path = noises.valueAt(position).getPath();
        getParentPlayer().playTrack(path);
    }

    private PlayerController getParentPlayer() {
        // The cast needs this fragment to sit inside a SleepTimerMusicPagerFragment; any other
        // parent throws ClassCastException.
        SleepTimerMusicPagerFragment parent = (SleepTimerMusicPagerFragment) getParentFragment();
        return parent.getProgressDialog();
    }

    private void notifyParentScroll() {
        SleepTimerMusicPagerFragment parent = (SleepTimerMusicPagerFragment) getParentFragment();
        parent.dismissProgressDialog();
    }

    private void setupScrollListener() {
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    notifyParentScroll();
                }
            }
        });
    }

    private void restoreSelection() {
        long selectedId = settings.getSelectedNoiseId();
        // A negative stored id means none was saved, so no row is selected.
        if (selectedId >= 0) {
            selectItem(noises.indexOfKey(selectedId));
        }
    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always true, so any instance restored from this state skips restoreSelection.
        outState.putBoolean("initialized", true);
    }

    public void saveSelectedNoise() {
        int selectedPosition = getSelectedPosition();
        // Out-of-range positions leave the stored id unchanged, including a negative one when
        // nothing is selected. With three noises, position 1 stores keyAt(1).
        if (selectedPosition >= 0 && selectedPosition < noises.size()) {
            settings.setSelectedNoiseId(noises.keyAt(selectedPosition));
        }
    }

    public static class NoiseHolder extends BaseViewHolder {
        @Bind(R.id.txtTitle)
        public TextView title;
        @Bind(com.google.android.gms.R.id.button)
        public CompoundButton button;

        public NoiseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setChecked(boolean checked) {
            button.setChecked(checked);
        }
    }

    /**
     * The row count and titles come straight from noises, in its index order.
     */
    public class NoiseAdapter extends RecyclerView.Adapter<NoiseHolder> {

        @Override
        public NoiseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.li_built_in, parent, false);
            return new NoiseHolder(itemView);
        }

        @Override
        public void onBindViewHolder(NoiseHolder holder, int position) {
            MusicTrack track = noises.valueAt(position);
            holder.title.setText(track.getTitle());
        }

        @Override
        public int getItemCount() {
            return noises.size();
        }
    }
}
