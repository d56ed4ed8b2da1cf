/*
 * Lists the external media store's audio files that are flagged as music, alarm or ringtone, plays
 * one when the user taps it, and stores the current row in AppSettings when the fragment pauses.
 * Loading needs storage permission: onActivityCreated either loads directly or shows a dialog
 * whose button leads to a permission request, and a fully granted result starts the load.
 * loadSounds passes two pieces to i.a: a Callable that runs the media query, and a g callback
 * whose a method reads the resulting cursor and optional position. That callback installs a
 * SoundAdapter, passes the earlier choice to selectItem on the first load only, and updates the
 * empty view. Playback goes through the SoundPlayer owned by the parent WakeUpSoundPagerFragment.
 */
package com.brivirel.goodmornings.fragment.sound;

import a.f;
import a.g;
import a.i;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.adapter.BaseCursorAdapter;
import com.brivirel.goodmornings.analytics.Analytics;
import com.brivirel.goodmornings.media.SoundPlayer;
import com.brivirel.goodmornings.fragment.dialog.MessageDialogFragment;
import com.brivirel.goodmornings.util.ConnectivityHelper;
import com.brivirel.goodmornings.util.settings.AppSettings;
import com.brivirel.goodmornings.view.holder.BaseViewHolder;

import java.util.concurrent.Callable;

public class UserSoundFragment extends BaseSoundFragment implements MessageDialogFragment.DialogListener
{
    /**
     * DATA holds the file path: selectSoundAt plays it, loadSounds matches it against the saved
     * path, and saveSelectedSound stores it.
     */
    private static final String[] PROJECTION = new String[] { MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA };

    /**
     * A row qualifies when any one of the three flags equals 1, so a file marked only as a
     * ringtone still appears.
     */
    private static final String SELECTION = MediaStore.Audio.Media.IS_MUSIC + "=1 OR " + MediaStore.Audio.Media.IS_ALARM + "=1 OR " + MediaStore.Audio.Media.IS_RINGTONE + "=1";

    @Bind(R.id.list)
    public RecyclerView mRecyclerView;
    @Bind(R.id.empty)
    public View mEmptyView;

    private SoundAdapter adapter;
    /**
     * Becomes true once a load has installed an adapter, and is kept across recreation in the
     * instance-state bundle, so the saved choice goes to selectItem only on the first load.
     */
    private boolean initialized;
    /**
     * Holds the f created by the most recent loadSounds call; onDestroyView calls c() on it.
     */
    private f cancelSource;

    /**
     * Plays the tapped row through the parent's SoundPlayer. Nothing plays when there is no
     * parent, the parent gives no player, or the adapter's cursor is null or empty.
     */
    private void selectSoundAt(int position)
    {
        SoundPlayer soundPlayer = null;

        // The cast assumes the parent is always a WakeUpSoundPagerFragment; any other parent type
        // throws ClassCastException.
        WakeUpSoundPagerFragment parentFragment = (WakeUpSoundPagerFragment) getParentFragment();
        if(parentFragment != null)
        {
            soundPlayer = parentFragment.getSoundPlayer();
        }

        if(soundPlayer != null)
        {
            Cursor cursor = adapter.getCursor();
            if(cursor != null && cursor.getCount() != 0)
            {
                cursor.moveToPosition(position);
                soundPlayer.play(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
            }
        }
    }

    /**
     * Shows the list only when an adapter exists and has at least one row. Otherwise the empty
     * view takes its place, which is also the outcome when a load produced no cursor.
     */
    private void updateEmptyState()
    {
        if(adapter == null || adapter.getItemCount() == 0)
        {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void requestStoragePermission()
    {
        // The answer to this request arrives in onRequestPermissionsResult.
        requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 666);
    }

    private void showPermissionDialog()
    {
        // The target request code 1 is the dialogId that onDialogButtonClick checks before it
        // requests the permission.
        new MessageDialogFragment.Builder().setMessage(R.string.storage_permission_text).setPositiveButton(R.string.ok).setCancelable(true).setCanceledOnTouchOutside(false).setTargetFragment(this, 1).show(getFragmentManager());
    }

    private void loadSounds()
    {
        // Each call makes a fresh f. The Callable and the callback both test this local instance,
        // not the field, so when a later load replaces cancelSource, the check an earlier load
        // sees does not change.
        final f source = new f();
        cancelSource = source;

        final ContentResolver resolver = getActivity().getApplicationContext().getContentResolver();
        final String selectedPath = AppSettings.getUserSoundPath();
        // The earlier choice is looked up only on the first load, and only when a path is saved
        // and the saved type is 1, the value saveSelectedSound writes.
        final boolean shouldSelect = !initialized && selectedPath != null && AppSettings.getUserSoundType() == 1;
        i.a(new Callable<Pair<Cursor, Integer>>() {

            @Override
            public Pair<Cursor, Integer> call()
            {
                Pair<Cursor, Integer> result = null;

                // The rows are sorted by ascending title, so the index found below counts rows in
                // the same order the adapter shows them.
                Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, SELECTION, null, MediaStore.Audio.Media.TITLE + " ASC");
                // If source.a() reports true, the cursor is closed here and the result stays null.
                if(cursor != null && !source.a())
                {
                    if(shouldSelect)
                    {
                        // find the position of the previously chosen sound
                        int index = 0;
                        // index counts the rows before the match. For example, if the saved path
                        // is on the third row, the loop breaks with index 2.
                        while(cursor.moveToNext())
                        {
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                            if(selectedPath.equals(path))
                            {
                                break;
                            }
                            index++;
                        }

                        result = new Pair<>(cursor, index);
                    }
                    else
                    {
                        // A null position makes the callback skip selectItem.
                        result = new Pair<>(cursor, null);
                    }
                }
                else if(cursor != null)
                {
                    cursor.close();
                }

                return result;
            }

        }).a(new g<Pair<Cursor, Integer>, Void>() {

            @Override
            public Void a(i<Pair<Cursor, Integer>> task)
            {
                // The adapter is replaced only when task.d() and source.a() are both false and a
                // result exists. In every other case, any cursor carried in the result is closed
                // below instead.
                if(!task.d() && !source.a() && task.e() != null)
                {
                    Pair<Cursor, Integer> pair = task.e();
                    if(pair.first == null)
                    {
                        // cursor not provided
                        return null;
                    }

                    adapter = new SoundAdapter(getContext(), pair.first);
                    setAdapter(adapter, true);

                    if(pair.second != null)
                    {
                        selectItem(pair.second);
                    }

                    // This is set after selectItem, so any later reload, such as one after a
                    // permission grant, no longer jumps to the saved sound.
                    initialized = true;
                }
                else if(task.e() != null && task.e().first != null)
                {
                    task.e().first.close();
                }

                // This runs on every completion, so the empty view matches the current adapter
                // even when the result was discarded.
                updateEmptyState();

                return null;
            }

        }, i.b);
    }

    /**
     * Writes the row at getLayoutPosition into AppSettings with type 1. A position out of range,
     * such as -1 or one equal to the row count, leaves the settings untouched.
     */
    private void saveSelectedSound()
    {
        if(adapter != null)
        {
            int position = getLayoutPosition();
            if(position >= 0 && position < adapter.getItemCount())
            {
                Cursor cursor = adapter.getCursor();
                if(cursor != null)
                {
                    cursor.moveToPosition(position);
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));

                    // When both values exist they are joined as artist, then " - ", then title:
                    // artist A and title B give "A - B". A missing title falls back to the artist
                    // alone, and if both are missing the stored title is null.
                    if(title != null)
                    {
                        if(artist != null)
                        {
                            title = artist + " - " + title;
                        }
                    }
                    else
                    {
                        title = artist;
                    }

                    // Type 1 is the value loadSounds checks before it looks up the saved path.
                    AppSettings.setUserSoundType(1);
                    AppSettings.setUserSoundTitle(title);
                    AppSettings.setUserSoundPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                    AppSettings.setUserSoundId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                }
            }
        }
    }

    @Override
    public void onDialogButtonClick(int dialogId, DialogInterface dialog, int which)
    {
        if(dialogId == 1)
        {
            requestStoragePermission();
        }
    }

    @Override
    protected void onPageSelected(int position)
    {
        WakeUpSoundPagerFragment parentFragment = (WakeUpSoundPagerFragment) getParentFragment();
        if(parentFragment != null)
        {
            parentFragment.notifySoundFragments(this);
        }
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_user_music_page;
    }

    @Override
    protected void onItemClick(int position)
    {
        selectSoundAt(position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Without permission the list stays unloaded until the user goes through the dialog and
        // grants access, and then onRequestPermissionsResult calls loadSounds.
        if(!ConnectivityHelper.hasStoragePermission(getActivity()))
        {
            showPermissionDialog();
        }
        else
        {
            loadSounds();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Restores the flag written in onSaveInstanceState, so a recreated fragment does not
        // select the saved sound a second time.
        if(savedInstanceState != null)
        {
            initialized = savedInstanceState.getBoolean("initialized");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds mRecyclerView and mEmptyView. The base layout must contain R.id.list and
        // R.id.empty, or binding throws.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Calls c() on the latest load's f, then closes the current adapter's cursor unless it is
        // already closed.
        if(cancelSource != null)
        {
            cancelSource.c();
        }

        if(adapter != null)
        {
            Cursor cursor = adapter.getCursor();
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Saving here puts the current choice into AppSettings each time the fragment pauses,
        // before it can be destroyed.
        saveSelectedSound();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a fully granted result starts the load. The outcome is logged either way as a Media
        // Access event with Yes or No.
        if(ConnectivityHelper.isAllGranted(grantResults))
        {
            loadSounds();

            Analytics.logEvent("Permissions in Use", "Media Access", "Yes");
        }
        else
        {
            Analytics.logEvent("Permissions in Use", "Media Access", "No");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putBoolean("initialized", initialized);
    }

    /**
     * Shows each cursor row as an li_sound item with title and artist text. bindHolder reads the
     * row that the cursor it is given currently points at.
     */
    private class SoundAdapter extends BaseCursorAdapter<SoundHolder> {

        public SoundAdapter(Context context, Cursor cursor)
        {
            super(context, cursor);
        }

        @Override
        public SoundHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_sound, parent, false);
            return new SoundHolder(view);
        }

        @Override
        public void bindHolder(SoundHolder holder, Cursor cursor)
        {
            holder.track.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
            holder.artist.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
        }

    }

    /**
     * Row view holder. Its constructor binds the three views and registers the holder itself as
     * the item's click listener, so BaseViewHolder must implement View.OnClickListener.
     */
    public class SoundHolder extends BaseViewHolder
    {
        @Bind(R.id.txtTrack)
        public TextView track;
        @Bind(R.id.txtArtist)
        public TextView artist;
        @Bind(R.id.button)
        public CompoundButton button;

        public SoundHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void setChecked(boolean checked)
        {
            button.setChecked(checked);
        }

    }

}
