package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.MusicTrackMapper;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.data.impl.RxRealm;
import com.brivirel.gm.data.impl.entity.MusicTrackRealm;

import io.reactivex.b_2;
import io.reactivex.o_2;
import io.reactivex.u;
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
    public b_2 addTracks(List<MusicTrack> tracks) {
        return RxRealm.transaction(db -> insertTracks(tracks, (Realm) db));
    }

    @Override
    public b_2 deleteTrack(long index) {
        return RxRealm.transaction(db -> deleteTrack2(index, (Realm) db));
    }

    @Override
    public o_2 getAllInOrder() {
        return RxRealm.queryList(db -> queryAllInOrder((Realm) db), tracks -> mapTracks((RealmResults) tracks));
    }

    @Override
    public b_2 reorder(List<MusicTrack> tracks) {
        return RxRealm.transaction(db -> reorderTracks(tracks, (Realm) db));
    }

    @Override
    public u getCount() {
        return RxRealm.single(db -> countTracks((Realm) db));
    }

    @Override
    public b_2 saveTemporaryFiles() {
        return RxRealm.transaction(db -> clearTemporaryFlags((Realm) db));
    }

    @Override
    public b_2 removeTemporaryFiles() {
        return RxRealm.transaction(db -> deleteTemporaryFiles((Realm) db));
    }

    private void insertTracks(List<MusicTrack> tracks, Realm db) {
        // A null or empty list changes nothing, so existing orders are not shifted.
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        List<MusicTrackRealm> currentAll = db.Q0(MusicTrackRealm.class)
                .j();
        // new tracks go first, existing ones move down by their count
        final int currentSize = tracks.size();
        for (MusicTrackRealm realm : currentAll) {
            realm.setOrder(realm.getOrder() + currentSize);
        }
        List<MusicTrackRealm> newRealmTracks = trackMapper.mapToDb(tracks);
        for (int i = 0; i < newRealmTracks.size(); ++i) {
            newRealmTracks.get(i).setOrder(i);
        }
        newRealmTracks.addAll(currentAll);
        db.j0(newRealmTracks);
    }

    private static void deleteTrack2(long index, Realm db) {
        // Every row whose id equals the argument is removed. No remaining order values are
        // renumbered, so gaps can appear.
        db.Q0(MusicTrackRealm.class)
                .g("id", index)
                .j().e();
    }

    /**
     * Ascending order, so the most recently added tracks, given orders from 0, come first.
     */
    private static RealmResults queryAllInOrder(Realm db) {
        return db.Q0(MusicTrackRealm.class)
                .w("order", Sort.ASCENDING)
                .k();
    }

    private List mapTracks(RealmResults tracks) {
        return trackMapper.mapFromDb(tracks);
    }


    private static Integer countTracks(Realm db) {
        return (int) db.Q0(MusicTrackRealm.class).b();
    }

    private static void deleteTemporaryFiles(Realm db) {
        db.Q0(MusicTrackRealm.class)
                .f("isTemporaryFile", Boolean.TRUE)
                .j().e();
    }

    private static void reorderTracks(List<MusicTrack> tracks, Realm db) {
        if (tracks == null) {
            return;
        }
        // Each order is copied from the given track as is, with no renumbering. Unknown ids are
        // skipped, and duplicate or gapped orders are kept.
        for (MusicTrack track : tracks) {
            MusicTrackRealm currentTrack = (MusicTrackRealm) db.Q0(MusicTrackRealm.class)
                    .g("id", track.getId())
                    .l();
            if (currentTrack != null) {
                currentTrack.setOrder(track.getOrder());
            }
        }
    }

    /**
     * Clears the flag on every temporary track so removeTemporaryFiles no longer deletes them.
     */
    private static void clearTemporaryFlags(Realm db) {
        final List<MusicTrackRealm> temps = db.Q0(MusicTrackRealm.class)
                .f("isTemporaryFile", Boolean.TRUE)
                .j();
        for (MusicTrackRealm temp : temps) {
            temp.setTemporaryFile(false);
        }
        db.j0(temps);
    }
}
