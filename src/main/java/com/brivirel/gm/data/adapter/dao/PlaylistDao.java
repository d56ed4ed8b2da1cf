/*
 * Declares playlist track storage as Rx operations: bulk add, delete, ordered reading, reordering,
 * counting, and keeping or discarding tracks flagged as temporary files.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.domain.entity.MusicTrack;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface PlaylistDao {
    Completable addTracks(List<MusicTrack> tracks);

    Completable deleteTrack(long i);

    Observable<List<MusicTrack>> getAllInOrder();

    Completable reorder(List<MusicTrack> tracks);

    Single<Integer> getCount();

    Completable saveTemporaryFiles();

    Completable removeTemporaryFiles();
}
