/*
 * Shows the sounds in AppSettings.builtInSounds as a selectable list page inside a
 * WakeUpSoundPagerFragment. On a fresh creation, onCreateView installs a BuiltInAdapter and
 * selects the row whose key equals the stored built-in sound id. Clicking a row plays its path
 * through the parent's shared SoundPlayer, and selecting a row tells the parent to notify its
 * sound fragments. onPause writes the selected sound back to AppSettings as type 0, with its id
 * and title. The adapter, the click handler and the save step all index the same collection by
 * position.
 */
package com.brivirel.goodmornings.fragment.sound;

import android.content.Context;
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
import com.brivirel.goodmornings.audio.SoundPlayer;
import com.brivirel.goodmornings.util.prefs.AppSettings;
import com.brivirel.goodmornings.model.SoundItem;
import com.brivirel.goodmornings.view.list.BaseViewHolder;

public class BuiltInSoundFragment extends BaseSoundFragment {

    @Override
    protected void onItemSelected(int position) {
        // getParentFragment is null when the fragment is not nested, and that case is checked. A
        // parent of any other type would throw ClassCastException at this cast.
        WakeUpSoundPagerFragment parent = (WakeUpSoundPagerFragment)getParentFragment();
        if (parent != null) {
            parent.notifySoundFragments(this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void onItemClick(int position) {
        playSelectedSound(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        BuiltInAdapter adapter = new BuiltInAdapter(getActivity());
        setAdapter(adapter, true);

        // The flag is only written by onSaveInstanceState. The stored setting is therefore applied
        // on a fresh creation and skipped when the fragment is rebuilt from saved state.
        if(savedInstanceState == null || !savedInstanceState.getBoolean("initialized")) {
            restoreSelection();
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        final int position = getSelectedPosition();
        // Skips the save for a position outside builtInSounds, such as -1. With five sounds, only
        // positions 0 through 4 are written back.
        if(position >= 0 && position < AppSettings.builtInSounds.size()) {
            final SoundItem item = AppSettings.builtInSounds.valueAt(position);
            // sound type 0 is the one used for built-in sounds
            AppSettings.setBuiltInSoundType(0);
            AppSettings.setBuiltInSoundId(item.getId());
            AppSettings.setBuiltInSoundTitle(item.getTitle());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("initialized", true);
    }

    private void playSelectedSound(int position) {
        WakeUpSoundPagerFragment parent = (WakeUpSoundPagerFragment)getParentFragment();
        // Playback goes through the parent's player, so nothing plays when there is no parent or
        // the parent has no player.
        SoundPlayer player = parent != null ? parent.getSoundPlayer() : null;

        if(player != null) {
            final SoundItem item = AppSettings.builtInSounds.valueAt(position);
            player.play(item.getPath());
        }
    }

    private void restoreSelection() {
        // Only a stored type of 0 is mapped back to a row, and a negative id means there is
        // nothing to restore.
        if(AppSettings.getBuiltInSoundType() == 0) {
            final long id = AppSettings.getBuiltInSoundId();
            if(id >= 0) {
                selectPosition(AppSettings.builtInSounds.indexOfKey(id));
            }
        }
    }

    /**
     * Reads rows straight from AppSettings.builtInSounds by position, so its item count and order
     * follow that collection.
     */
    public static class BuiltInAdapter extends RecyclerView.Adapter {

        private Context context;

        public BuiltInAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BuiltInHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return AppSettings.builtInSounds.size();
        }

        public BuiltInHolder createHolder(ViewGroup container, int viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.li_built_in, container, false);
            return new BuiltInHolder(view);
        }

        public void bindHolder(BuiltInHolder holder, int position) {
            final SoundItem sound = AppSettings.builtInSounds.valueAt(position);
            holder.title.setText(sound.getTitle());
        }
    }

    public static class BuiltInHolder extends BaseViewHolder {

        @Bind(R.id.txtTitle) public TextView title;
        @Bind(com.google.android.gms.R.id.button) public CompoundButton button;

        public BuiltInHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setChecked(boolean checked) {
            button.setChecked(checked);
        }
    }
}
