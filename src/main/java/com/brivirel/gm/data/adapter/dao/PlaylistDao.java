package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.domain.entity.MusicTrack;

import io.reactivex.b_2;
import io.reactivex.o_2;
import io.reactivex.u;

import java.util.List;

public interface PlaylistDao {
    b_2 addTracks(List<MusicTrack> tracks);

    /**
     * The argument is matched against the stored track id field, not a position in the playlist.
     */
    b_2 deleteTrack(long i);

    o_2 getAllInOrder();

    b_2 reorder(List<MusicTrack> tracks);

    u getCount();

    /**
     * Keeps temporary tracks by clearing their flag, while removeTemporaryFiles deletes them.
     */
    b_2 saveTemporaryFiles();

    b_2 removeTemporaryFiles();
}
