/*
 * Shows the noise sounds in AppSettings.noiseSounds as a selectable list with its own title, a
 * back arrow and an unlocked drawer. On a fresh creation, the row whose key equals the stored
 * noise id is selected. Clicking a row previews its path through a SoundPlayer that is created on
 * first use, and onPause stores the key of the selected row. While the view exists, the activity's
 * volume keys control the music stream; onDestroyView releases the player and switches the volume
 * keys back to the system stream.
 */
package com.brivirel.goodmornings.fragment.sound;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.activity.MainActivity;
import com.brivirel.goodmornings.audio.SoundPlayer;
import com.brivirel.goodmornings.util.prefs.AppSettings;
import com.brivirel.goodmornings.model.SoundItem;
import com.brivirel.goodmornings.view.list.BaseViewHolder;

public class NoiseSelectionFragment extends BaseSoundFragment {

    /**
     * Created lazily by getPlayer on the first click and released in onDestroyView. It stays null
     * if no row was ever clicked.
     */
    private SoundPlayer player;

    @Override
    public int getTitleResId() {
        return R.string.title_noise_picker;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MainActivity.setBackArrow(getActivity(), true);
        MainActivity.lockDrawer(getActivity(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        NoiseAdapter adapter = new NoiseAdapter(getActivity());
        setAdapter(adapter, true);

        // The saved flag is only true after onSaveInstanceState. The stored noise is therefore
        // selected on a fresh creation and not reapplied to a rebuilt fragment.
        if(savedInstanceState == null || !savedInstanceState.getBoolean("initialized")) {
            restoreSelection();
        }

        // Volume keys adjust media volume while previews can play; onDestroyView restores the
        // system stream.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(player != null) {
            player.release();
        }

        getActivity().setVolumeControlStream(AudioManager.STREAM_SYSTEM);
    }

    @Override
    public void onPause() {
        super.onPause();

        final int position = getSelectedPosition();
        // Skips the save for an out-of-range position such as -1. The key is stored rather than
        // the index, and restoreSelection maps it back with indexOfKey.
        if(position >= 0 && position < AppSettings.noiseSounds.size()) {
            AppSettings.setNoiseSoundId(AppSettings.noiseSounds.keyAt(position));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("initialized", true);
    }

    @Override
    protected void onItemClick(int position) {
        // There is no range check here, because the position comes from a clicked row that the
        // adapter built from this same collection.
        final SoundItem item = AppSettings.noiseSounds.valueAt(position);
        getPlayer().play(item.getPath());
    }

    private SoundPlayer getPlayer() {
        if(player == null) {
            player = new SoundPlayer(getActivity());
        }

        return player;
    }

    private void restoreSelection() {
        final long id = AppSettings.getNoiseSoundId();
        // A negative stored id means no noise has been chosen, so nothing is selected.
        if(id >= 0) {
            selectPosition(AppSettings.noiseSounds.indexOfKey(id));
        }
    }

    /**
     * Reads rows from AppSettings.noiseSounds by position and reuses the built-in list's row
     * layout.
     */
    public static class NoiseAdapter extends RecyclerView.Adapter {

        private Context context;

        public NoiseAdapter(Context context) {
            this.context = context;
        }

        public NoiseHolder createHolder(ViewGroup container, int viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.li_built_in, container, false);
            return new NoiseHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((NoiseHolder) holder, position);
        }

        public void bindHolder(NoiseHolder holder, int position) {
            final SoundItem sound = AppSettings.noiseSounds.valueAt(position);
            holder.title.setText(sound.getTitle());
        }

        @Override
        public int getItemCount() {
            return AppSettings.noiseSounds.size();
        }
    }

    public static class NoiseHolder extends BaseViewHolder {

        @Bind(R.id.txtTitle) public TextView title;
        @Bind(com.google.android.gms.R.id.button) public CompoundButton button;

        public NoiseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setChecked(boolean checked) {
            button.setChecked(checked);
        }
    }
}
