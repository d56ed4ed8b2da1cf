/*
 * Keeps the playlist as MusicTrackRealm rows ordered by an integer order field, with each public
 * method running a private helper through RxRealm. Additions push existing rows down so new tracks
 * take the top positions. Reads emit tracks sorted by order through MusicTrackMapper, and reorder
 * copies order values supplied by the caller. Tracks flagged isTemporaryFile are either kept by
 * clearing the flag or deleted, each in one transaction.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.MusicTrackMapper;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.data.impl.RxRealm;
import com.brivirel.gm.data.impl.entity.MusicTrackRealm;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class PlaylistDaoImpl implements PlaylistDao {
    private MusicTrackMapper trackMapper;

    public PlaylistDaoImpl(final MusicTrackMapper mapper) {
        this.trackMapper = mapper;
    }

    @Override
    public Completable addTracks(List<MusicTrack> tracks) {
        return RxRealm.transaction(db -> insertTracks(tracks, (Realm) db));
    }

    @Override
    public Completable deleteTrack(long index) {
        return RxRealm.transaction(db -> deleteTrack2(index, (Realm) db));
    }

    @Override
    public Observable<List<MusicTrack>> getAllInOrder() {
        return RxRealm.queryList(db -> queryAllInOrder((Realm) db), tracks -> mapTracks((RealmResults) tracks));
    }

    @Override
    public Completable reorder(List<MusicTrack> tracks) {
        return RxRealm.transaction(db -> reorderTracks(tracks, (Realm) db));
    }

    @Override
    public Single<Integer> getCount() {
        return RxRealm.single(db -> countTracks((Realm) db));
    }

    @Override
    public Completable saveTemporaryFiles() {
        return RxRealm.transaction(db -> clearTemporaryFlags((Realm) db));
    }

    @Override
    public Completable removeTemporaryFiles() {
        return RxRealm.transaction(db -> deleteTemporaryFiles((Realm) db));
    }

    private void insertTracks(List<MusicTrack> tracks, Realm db) {
        // A null or empty list returns before any order is changed.
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        List<MusicTrackRealm> currentAll = db.where(MusicTrackRealm.class)
                .findAll();
        // new tracks go first, existing ones move down by their count
        final int currentSize = tracks.size();
        // Example: with stored orders 0, 1 and 2 and two new tracks, the existing rows become 2, 3
        // and 4, and the new ones get 0 and 1 in list order.
        for (MusicTrackRealm realm : currentAll) {
            realm.setOrder(realm.getOrder() + currentSize);
        }
        List<MusicTrackRealm> newRealmTracks = trackMapper.mapToDb(tracks);
        for (int i = 0; i < newRealmTracks.size(); ++i) {
            newRealmTracks.get(i).setOrder(i);
        }
        newRealmTracks.addAll(currentAll);
        // The shifted existing rows are written in the same call as the new tracks, so both
        // changes land in this transaction.
        db.copyToRealmOrUpdate(newRealmTracks);
    }

    private static void deleteTrack2(long index, Realm db) {
        // Matches the id field, not a position in the playlist; no match deletes nothing, and
        // every row with that id is removed.
        db.where(MusicTrackRealm.class)
                .equalTo("id", index)
                .findAll().deleteAllFromRealm();
    }

    private static RealmResults queryAllInOrder(Realm db) {
        return db.where(MusicTrackRealm.class)
                .sort("order", Sort.ASCENDING)
                .findAllAsync();
    }

    private List mapTracks(RealmResults tracks) {
        return trackMapper.mapFromDb(tracks);
    }


    private static Integer countTracks(Realm db) {
        // Realm's long count is narrowed to int for the Single.
        return (int) db.where(MusicTrackRealm.class).count();
    }

    private static void deleteTemporaryFiles(Realm db) {
        db.where(MusicTrackRealm.class)
                .equalTo("isTemporaryFile", Boolean.TRUE)
                .findAll().deleteAllFromRealm();
    }

    private static void reorderTracks(List<MusicTrack> tracks, Realm db) {
        // Only rows whose id appears in the list change, and the order values are used as given;
        // rows left out keep their old order.
        if (tracks == null) {
            return;
        }
        for (MusicTrack track : tracks) {
            MusicTrackRealm currentTrack = (MusicTrackRealm) db.where(MusicTrackRealm.class)
                    .equalTo("id", track.getId())
                    .findFirst();
            if (currentTrack != null) {
                currentTrack.setOrder(track.getOrder());
            }
        }
    }

    private static void clearTemporaryFlags(Realm db) {
        // Flags are cleared on the managed rows inside the transaction, so these tracks no longer
        // match the query in deleteTemporaryFiles.
        final List<MusicTrackRealm> temps = db.where(MusicTrackRealm.class)
                .equalTo("isTemporaryFile", Boolean.TRUE)
                .findAll();
        for (MusicTrackRealm temp : temps) {
            temp.setTemporaryFile(false);
        }
        db.copyToRealmOrUpdate(temps);
    }
}
