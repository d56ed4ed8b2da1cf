/*
 * Lets the user pick any number of tracks from the device's music library and saves them through
 * SoundStorage. Once the activity exists, storage permission is checked; if it is missing, a click
 * in the rationale dialog requests it, and the result either starts loading or sets
 * permissionDenied. loadMusic queries MediaStore on a background executor and, on the first load,
 * marks the rows whose file path matches a stored SoundItem. It then installs a cursor-backed
 * PlaylistAdapter on the UI thread and selects those rows. Selecting a row previews it, any click
 * sets changed, and onStop writes the selected rows out; initialized and changed survive
 * recreation through saved state.
 */
package com.brivirel.goodmornings.fragment.sound;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.BaseColumns;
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
import com.brivirel.goodmornings.activity.MainActivity;
import com.brivirel.goodmornings.analytics.Analytics;
import com.brivirel.goodmornings.audio.SoundPlayer;
import com.brivirel.goodmornings.audio.SoundStorage;
import com.brivirel.goodmornings.fragment.dialog.MessageDialogFragment;
import com.brivirel.goodmornings.util.AlarmScheduler;
import com.brivirel.goodmornings.util.ConnectivityHelper;
import com.brivirel.goodmornings.util.RealmTask;
import com.brivirel.goodmornings.util.prefs.AppSettings;
import com.brivirel.goodmornings.adapter.BaseCursorAdapter;
import com.brivirel.goodmornings.model.SoundItem;
import com.brivirel.goodmornings.view.list.BaseViewHolder;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

public class PlaylistSelectionFragment extends BaseSoundFragment implements MessageDialogFragment.DialogListener {

    /**
     * Columns read from MediaStore. Rows are later read by column name with getColumnIndex, so
     * dropping a column here makes those reads use index -1.
     */
    private static final String[] PROJECTION = new String[] {
            BaseColumns._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA
    };

    @Bind(R.id.list) public RecyclerView mRecyclerView;
    @Bind(R.id.empty) public View mEmptyView;

    /**
     * True once a load has installed the adapter. While it is true, loadMusic skips matching
     * stored sounds, so they are not reselected.
     */
    private boolean initialized;
    /**
     * Set by any row click and kept across recreation. saveSelection writes nothing unless it is
     * true.
     */
    private boolean changed;
    /**
     * Set when the storage request is refused and never cleared, so every later onResume calls
     * AlarmScheduler.reschedule.
     */
    private boolean permissionDenied;

    private SoundPlayer player;
    private PlaylistAdapter adapter;
    /**
     * Cancellation source of the latest load. It is cancelled when a new load starts or the view
     * is destroyed, so a stale result is dropped.
     */
    private CancellationTokenSource loadTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_playlist;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_music_picker;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MainActivity.setBackArrow(getActivity(), true);
        MainActivity.lockDrawer(getActivity(), false);

        if(ConnectivityHelper.hasStoragePermission(getActivity())) {
            loadMusic();
        } else {
            showPermissionRationale();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring both flags stops a rebuilt fragment from re-matching stored sounds and keeps
        // the record that the user changed the selection.
        if(savedInstanceState != null) {
            initialized = savedInstanceState.getBoolean("initialized");
            changed = savedInstanceState.getBoolean("changed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(loadTask != null) {
            loadTask.cancel();
        }

        // The cursor from the last load is closed once the view is gone; the isClosed check avoids
        // closing it twice.
        if(adapter != null && adapter.getCursor() != null) {
            if(!adapter.getCursor().isClosed()) {
                adapter.getCursor().close();
            }
        }

        if(player != null) {
            player.release();
        }

        getActivity().setVolumeControlStream(AudioManager.STREAM_SYSTEM);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the grant results are checked; the request code is not compared with the 666 passed
        // by requestStoragePermission.
        if(ConnectivityHelper.isAllGranted(grantResults)) {
            loadMusic();
            Analytics.logEvent("Permissions in Use", "Media Access", "Yes");
        } else {
            permissionDenied = true;
            Analytics.logEvent("Permissions in Use", "Media Access", "No");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(permissionDenied) {
            AlarmScheduler.reschedule(getActivity());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("initialized", initialized);
        outState.putBoolean("changed", changed);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop runs before onDestroyView closes the cursor, so saveSelection can still read rows
        // from it.
        saveSelection();
    }

    @Override
    public void onDialogClick(int requestCode, DialogInterface dialog, int which) {
        // 1 is the request code set on the rationale dialog in showPermissionRationale, whose
        // single positive button leads to the permission request.
        if(requestCode == 1) {
            requestStoragePermission();
        }
    }

    /**
     * Scans the list linearly by file path. Items with a null path are skipped, and a null path
     * argument never matches. It is called once per cursor row, so the cost is rows times stored
     * sounds.
     */
    private boolean containsPath(String path, List<SoundItem> sounds) {
        for(SoundItem item : sounds) {
            if(item.getPath() != null && item.getPath().equals(path)) {
                return true;
            }
        }

        return false;
    }

    private void requestStoragePermission() {
        String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions, 666);
    }

    private void showPermissionRationale() {
        new MessageDialogFragment.Builder().setMessage(R.string.storage_permission_text)
                .setPositiveButton(R.string.ok).setCancelable(true)
                .setShowNegativeButton(false).setTargetFragment(this, 1)
                .show(getFragmentManager());
    }

    private void loadMusic() {
        if(loadTask != null) {
            loadTask.cancel();
        }

        // Read once on the calling thread, so the background task uses this snapshot even if
        // initialized changes later.
        final boolean restoreSelection = !initialized;
        final CancellationTokenSource source = new CancellationTokenSource();
        // Resolved before the task starts, so the background query never calls getActivity.
        final ContentResolver resolver = getActivity().getApplicationContext().getContentResolver();

        loadTask = source;
        Task.call(new RealmTask<Pair<Cursor, List<Integer>>>() {
            @Override
            public Pair<Cursor, List<Integer>> execute(Realm realm) {
                return queryCursor(realm);
            }

            public Pair<Cursor, List<Integer>> queryCursor(Realm realm) {
                // Returns only rows flagged as music, ordered by title; that order fixes the
                // positions that later selections refer to.
                final Cursor cursor = resolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, "is_music=1", null, "title ASC");

                if(cursor != null && !source.isCancellationRequested()) {
                    if(!restoreSelection) {
                        return new Pair<>(cursor, null);
                    } else {
                        final RealmResults<SoundItem> selectedSounds = SoundItem.findAll(realm);
                        // Checked again after the Realm query. A cancelled load closes its cursor
                        // here instead of handing it on.
                        if(source.isCancellationRequested()) {
                            cursor.close();
                            return null;
                        }

                        // index starts at -1 and is raised before each row is checked, so it
                        // equals the row position. If the third row's path is stored, position 2
                        // is added.
                        int index = -1;
                        final List<Integer> positions = new LinkedList<>();
                        while(cursor.moveToNext()) {
                            index++;

                            final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                            if(containsPath(path, selectedSounds)) {
                                positions.add(index);
                            }
                        }

                        return new Pair<>(cursor, positions);
                    }
                }

                // If the load was cancelled before matching started, its cursor is closed and null
                // is returned, which the continuation treats as nothing to show.
                if(cursor != null) {
                    cursor.close();
                }
                return null;
            }
        }, AppSettings.getExecutor(), source.getToken()).continueWith(new Continuation<Pair<Cursor, List<Integer>>, Void>() {
            @Override
            public Void then(Task<Pair<Cursor, List<Integer>>> task) throws Exception {
                // Runs on the UI thread. The result is used only if neither the task nor this
                // load's source was cancelled; a result that arrives after cancellation has its
                // cursor closed instead.
                if (!task.isCancelled() && !source.isCancellationRequested() && task.getResult() != null) {
                    Pair<Cursor, List<Integer>> cursorListPair = task.getResult();

                    adapter = new PlaylistAdapter(getActivity(), cursorListPair.first);
                    setAdapter(adapter, false);

                    // second is null when this was not the first load, so the current selection is
                    // left as it is.
                    if (cursorListPair.second != null) {
                        selectPositions(cursorListPair.second);
                    }

                    initialized = true;
                } else if (task.getResult() != null) {
                    task.getResult().first.close();
                }

                // Runs for every outcome. The empty view appears whenever there is no adapter yet
                // or the loaded cursor has no rows.
                updateEmptyView();
                return null;

            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void updateEmptyView() {
        if(adapter != null && adapter.getItemCount() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created on the first selection with looping turned off, so a preview plays once; it is
     * released in onDestroyView.
     */
    private SoundPlayer getPlayer() {
        if(player == null) {
            player = new SoundPlayer(getActivity());
            player.setLooping(false);
        }

        return player;
    }

    /**
     * Turns each selected position into a SoundItem by moving the cursor to that row and copying
     * the title, artist, path and id. It then passes the list to SoundStorage.saveSounds. It does
     * nothing until a click has set changed, or while no load has created the adapter.
     */
    private void saveSelection() {
        if(changed && adapter != null) {
            final List<Integer> positions = getSelectedPositions();
            final Cursor cursor = adapter.getCursor();
            final List<SoundItem> sounds = new LinkedList<>();

            for(Integer position : positions) {
                cursor.moveToPosition(position);

                final SoundItem item = new SoundItem();
                item.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                item.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                item.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                item.setId(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)));
                sounds.add(item);
            }

            SoundStorage.saveSounds(sounds);
        }
    }

    @Override
    protected void onItemClick(int position) {
        // Any click counts as a change and stops the running preview; onItemSelected starts
        // playback for a selected row.
        changed = true;
        if(player != null) {
            player.stop();
        }
    }

    @Override
    protected void onItemSelected(int position) {
        final Cursor cursor = adapter.getCursor();
        // An empty or missing cursor is skipped, so moveToPosition is never called without rows.
        if(cursor != null && cursor.getCount() != 0) {
            cursor.moveToPosition(position);

            final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            getPlayer().play(path);
        }
    }

    /**
     * Cursor-backed adapter over the MediaStore result; each bind reads the title and artist from
     * the cursor it is handed.
     */
    private static class PlaylistAdapter extends BaseCursorAdapter {

        public PlaylistAdapter(Context context, Cursor c) {
            super(context, c);
        }

        public MusicHolder createHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.li_music_selection, parent, false);
            return new MusicHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
            bindMusicHolder((MusicHolder) viewHolder, cursor);
        }

        public void bindMusicHolder(MusicHolder viewHolder, Cursor cursor) {
            viewHolder.title.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
            viewHolder.artist.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
        }
    }

    /**
     * Row holder whose setChecked sets the checked state of the row's button.
     */
    public static class MusicHolder extends BaseViewHolder {

        @Bind(R.id.txtTrack) public TextView title;
        @Bind(R.id.txtArtist) public TextView artist;
        @Bind(com.google.android.gms.R.id.button) public CompoundButton button;

        public MusicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setChecked(boolean checked) {
            button.setChecked(checked);
        }
    }
}
