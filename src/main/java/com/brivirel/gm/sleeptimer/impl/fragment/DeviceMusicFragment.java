/*
 * Lets the user pick songs from the device's media library and hand them to the playlist manager.
 * Once storage permission is held, loadDeviceTracks queries MediaStore through loadTracks and
 * skips tracks whose paths are already in the "selected tracks" argument; its callback then stores
 * the list, attaches a MusicAdapter and switches between the list and the empty view. Tapping a
 * row previews it on a lazily created PlayerController, and scrolling or changing a row stops
 * playback. The add button shows only while something is selected; it passes the selected tracks
 * to the playlist manager and closes the screen, and a refused permission also closes the screen
 * on the next onResume.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import a.f_2;
import a.g_2;
import a.i;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.common.sound.PlayerController;
import com.brivirel.gm.common.fragment.AlertDialogFragment;
import com.brivirel.gm.common.fragment.BaseFragment2;
import com.brivirel.gm.common.view.BaseViewHolder;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelable;
import com.brivirel.gm.data.impl.parcelable.TrackStore;
import com.brivirel.gm.util.LocationPermissions;
import com.brivirel.gm.util.MusicPresenter;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class DeviceMusicFragment extends BaseFragment2 implements AlertDialogFragment.DialogClickListener {
    /**
     * loadTracks looks columns up by name rather than by these indexes, so changing the order does
     * not break reading.
     */
    static final String[] projection = {
            BaseColumns._ID, // 0
            MediaStore.Audio.Media.TITLE, // 1
            MediaStore.Audio.Media.ARTIST, // 2
            MediaStore.Audio.Media.DATA, // 3
            MediaStore.Audio.Media.ALBUM_ID, // 4
    };
    @Inject
    TrackStore trackStore;
    @Inject
    MusicPresenter playlistManager;
    @Inject
    Navigator navigator;
    @Inject
    LocationPermissions permissionHelper;

    @Bind(R.id.list)
    public RecyclerView recyclerView;
    @Bind(R.id.empty)
    public View emptyView;
    @Bind(R.id.addBtn)
    View addBtn;

    /**
     * Set only by the load callback, and indexed by adapter position in MusicAdapter and the click
     * handlers; it stays null until a load succeeds.
     */
    private List<MusicTrack> tracks;
    private MusicAdapter adapter;
    /**
     * Both flags go into the saved state and are read back in onCreate. isInitialized turns true
     * after a successful load, and isChanged after any row change.
     */
    private boolean isInitialized, isChanged;
    /**
     * Kept so that a newer load, or onDestroyView, can call c() on the load already in flight.
     */
    private f_2 loadTask;
    private PlayerController playerController;
    /**
     * Set when the permission result carries no grant, and checked in onResume.
     */
    private boolean permissionDenied;

    public static DeviceMusicFragment newInstance(List<MusicTrackParcelable> selectedTracks) {
        DeviceMusicFragment fragment = new DeviceMusicFragment();

        // A null list leaves the fragment without arguments, and loadTracks then filters nothing
        // out.
        if (selectedTracks != null) {
            Bundle bundle = new Bundle();
            // Bundle.putParcelableArrayList needs an ArrayList, so any other List type is copied
            // into one, while an ArrayList is stored as it is.
            ArrayList<MusicTrackParcelable> list = selectedTracks instanceof ArrayList ? (ArrayList<MusicTrackParcelable>) selectedTracks :
                    new ArrayList<>(selectedTracks);
            bundle.putParcelableArrayList("selected tracks", list);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the flags written by onSaveInstanceState; on a first launch both stay false.
        if (savedInstanceState != null) {
            isInitialized = savedInstanceState.getBoolean("initialized");
            isChanged = savedInstanceState.getBoolean("changed");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding has to come first because setupScrollListener and updateAddButton below read
        // recyclerView and addBtn.
        ButterKnife.bind(this, view);

        super.onViewCreated(view, savedInstanceState);

        // Without permission, the dialog's positive button leads to the system request, and its
        // result starts the load in onRequestPermissionsResult.
        if (permissionHelper.hasPermission(getActivity())) {
            loadDeviceTracks();
        } else {
            showPermissionDialog();

        }
        setupScrollListener();
        // Passing false skips the transition for this first visibility update.
        updateAddButton(false);
    }

    @Override
    public void inject(Object component) {
        getComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_music;
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a refused request, the next time the fragment resumes it closes the screen.
        if (permissionDenied) {
            navigator.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A running load is passed to c(). The player is released and cleared so that
        // getPlayerController builds a new one after the view is recreated.
        if (loadTask != null) {
            loadTask.c();
        }
        if (playerController != null) {
            playerController.release();
            playerController = null;
        }
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state other than idle, such as dragging or settling, stops preview playback.
                // A null controller means nothing has been played yet.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && playerController != null) {
                    playerController.stop();
                }
            }
        });
    }

    @Override
    public int getTitleRes() {
        return R.string.page_user_sound;
    }

    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7005);
    }

    private void showPermissionDialog() {
        // Request code 1 is the value onPermissionDialogClick checks before it asks for the
        // permission.
        new AlertDialogFragment.Builder()
                .setMessage(R.string.storage_permission_text)
                .setPositiveButton(R.string.ok)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setRequestCode(1)
                .show(getChildFragmentManager());
    }

    @Override
    public void onPermissionDialogClick(int requestCode, DialogInterface dialog, int which) {
        if (requestCode == 1) {
            requestStoragePermission();
        }
    }

    private void loadDeviceTracks() {
        // A load that is already running is passed to c() before a new f_2 replaces it.
        if (loadTask != null) {
            loadTask.c();
        }
        loadTask = new f_2();
        // The callback checks this local copy, not the field, so it tests the task it started with
        // even after a later call replaces loadTask.
        final f_2 task = loadTask;
        // The resolver is taken from the application context before the work starts, so loadTracks
        // never calls getActivity.
        final ContentResolver resolver = getActivity().getApplicationContext().getContentResolver();
        i.a(() -> loadTracks(resolver, task), i.a_5,
                loadTask.b()).a(new g_2<List<MusicTrack>, Void>() {
            @Override
            public Void a(i<List<MusicTrack>> t) throws Exception {
                // The list and adapter are replaced only when t.d() is false, task.a() is false
                // and t.e() holds a list. updateEmptyState runs whatever the outcome, so a load
                // that yields nothing shows the empty view.
                if (!t.d() && !task.a() && t.e() != null) {
                    tracks = t.e();
                    adapter = new MusicAdapter();
                    setAdapter(adapter, false);
                    isInitialized = true;
                }
                updateEmptyState();
                return null;
            }
        }, i.b);
    }

    // Reads the device's music, leaving out tracks that are already selected.
    private List<MusicTrack> loadTracks(ContentResolver resolver, f_2 task) {
        List<MusicTrack> result = null;
        // Only rows flagged is_music=1 are read, sorted by title ascending; a null cursor gives a
        // null result.
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "is_music=1", null, "title ASC");
        if (cursor != null) {
            // When task.a() is already true, no rows are read and null is returned, but the cursor
            // is still closed.
            if (!task.a()) {
                List<MusicTrackParcelable> selectedTracks = null;
                if (getArguments() != null) {
                    selectedTracks = getArguments().getParcelableArrayList("selected tracks");
                }
                List<MusicTrack> deviceTracks = new ArrayList<>();
                while (cursor.moveToNext()) {
                    MusicTrackParcelable track = new MusicTrackParcelable();
                    // The path is read first because it decides whether the track is dropped, and
                    // for dropped tracks the other columns are never read.
                    track.setPath(cursor.getString(cursor.getColumnIndex("_data")));
                    if (!containsTrack(track.getPath(), selectedTracks)) {
                        track.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        track.setArtist(cursor.getString(cursor.getColumnIndex("artist")));
                        track.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                        track.setAlbumArtUri("content://media/external/audio/albumart/"
                                + cursor.getLong(cursor.getColumnIndex("album_id")));
                        deviceTracks.add(track);
                    }
                }
                result = deviceTracks;
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Scans the list and matches paths with equals, and a null list gives false. For example, with
     * selected paths /a.mp3 and /b.mp3, /b.mp3 returns true and /c.mp3 returns false.
     */
    private boolean containsTrack(String contactId, List<MusicTrackParcelable> contacts) {
        if (contacts != null) {
            for (MusicTrackParcelable contact : contacts) {
                if (contact.getPath().equals(contactId)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void updateEmptyState() {
        // The list shows only when an adapter exists and holds at least one track; before a load,
        // or after one that produced nothing, the empty view shows instead.
        if (adapter != null && adapter.getItemCount() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onItemChanged(int position) {
        isChanged = true;
        if (playerController != null) {
            playerController.stop();
        }
    }

    @Override
    protected void onItemClick(int position) {
        // Positions map straight into tracks because MusicAdapter binds its rows in the same
        // order.
        MusicTrack track = tracks.get(position);
        getPlayerController().playTrack(track.getPath());
        updateAddButton(true);
    }

    @Override
    protected void onItemRemoved(int position) {
        updateAddButton(true);
    }

    private PlayerController getPlayerController() {
        // Created on first use with autoplay off, and kept until onDestroyView releases it.
        if (playerController == null) {
            playerController = new PlayerController(getActivity());
            playerController.setAutoPlay(false);
        }

        return playerController;
    }

    private void updateAddButton(boolean animatable) {
        boolean hasSelection = hasSelection();
        int visibility = hasSelection ? View.VISIBLE : View.GONE;
        // hasSelection comes from the base class. The view changes only when its visibility needs
        // to, so repeated calls with an unchanged selection start no transition.
        if (addBtn.getVisibility() != visibility) {
            if (animatable) {
                com.transitionseverywhere.TransitionManager.beginDelayedTransition((ViewGroup) getView());
            }
            addBtn.setVisibility(visibility);
        }
    }

    @OnClick(R.id.addBtn)
    void onAddClick() {
        // Positions become tracks in the order getSelectedPositions returns them, so [2, 0] adds
        // track 2 and then track 0. The batch is filed under the simple class name, and the screen
        // closes even if no tracks ever loaded.
        if (tracks != null) {
            List<Integer> selectedItems = getSelectedPositions();
            List<MusicTrack> selection = new LinkedList<>();
            for (Integer selectedPos : selectedItems) {
                selection.add(tracks.get(selectedPos));
            }

            playlistManager.addTracks(getClass().getSimpleName(), selection);
        }

        navigator.close();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("initialized", isInitialized);
        outState.putBoolean("changed", isChanged);
    }

    @Override
    public boolean isMultiSelect() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant starts the load at once; any other result sets permissionDenied for onResume to
        // act on.
        if (permissionHelper.isGranted(grantResults)) {
            loadDeviceTracks();
        } else {
            permissionDenied = true;
        }
    }

    @Override
    public int getSelectionMode() {
        return 1;
    }

    @Override
    public int getSortMode() {
        return 2;
    }

    @Override
    public View getContentView() {
        return getView();
    }

    /**
     * The row's check button shows whatever state the base class passes to setChecked.
     */
    public static class MusicHolder extends BaseViewHolder {
        @Bind(R.id.txtTrack)
        public TextView title;
        @Bind(R.id.txtArtist)
        public TextView artist;
        @Bind(com.google.android.gms.R.id.button)
        public CompoundButton button;

        public MusicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setChecked(boolean checked) {
            button.setChecked(checked);
        }
    }

    /**
     * Reads the fragment's tracks field directly, so a fresh adapter is built after each load, and
     * it reports zero rows while tracks is null.
     */
    private class MusicAdapter extends RecyclerView.Adapter<MusicHolder> {

        @Override
        public MusicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.li_music_selection, parent, false);
            return new MusicHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MusicHolder holder, int position) {
            MusicTrack track = tracks.get(position);
            holder.title.setText(track.getTitle());
            holder.artist.setText(track.getArtist());
        }

        @Override
        public int getItemCount() {
            return tracks == null ? 0 : tracks.size();
        }
    }
}
