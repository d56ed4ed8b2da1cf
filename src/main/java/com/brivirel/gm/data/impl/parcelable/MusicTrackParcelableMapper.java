/*
 * Converts music tracks between the domain MusicTrack entity and MusicTrackParcelable, in both
 * directions, one object at a time or as a whole list. Each single-object map creates a new target
 * and passes the same eight properties from getters to setters. The list methods call those map
 * overloads once per element. A null input gives null at every level: a null object, a null list,
 * and a null element inside a list.
 */
package com.brivirel.gm.data.impl.parcelable;

import com.brivirel.gm.data.domain.entity.MusicTrack;

import java.util.ArrayList;
import java.util.List;

public class MusicTrackParcelableMapper {

    /**
     * Java picks this overload from the argument's static type. It fills a new MusicTrack, and a
     * null parcelable returns null rather than an empty track.
     */
    public MusicTrack map(MusicTrackParcelable musicTrackParcelable) {
        if (musicTrackParcelable == null) {
            return null;
        }

        MusicTrack musicTrack = new MusicTrack();

        musicTrack.setId(musicTrackParcelable.getId());
        musicTrack.setPath(musicTrackParcelable.getPath());
        musicTrack.setArtist(musicTrackParcelable.getArtist());
        musicTrack.setTrackName(musicTrackParcelable.getTrackName());
        musicTrack.setImagePath(musicTrackParcelable.getImagePath());
        musicTrack.setOrder(musicTrackParcelable.getOrder());
        musicTrack.setPremiumTrack(musicTrackParcelable.isPremiumTrack());
        musicTrack.setResourceIdName(musicTrackParcelable.getResourceIdName());

        return musicTrack;
    }

    /**
     * Reverse of the method above. Both methods must copy the same properties, or a round trip
     * through the parcelable would lose the one that is left out.
     */
    public MusicTrackParcelable map(MusicTrack musicTrack) {
        if (musicTrack == null) {
            return null;
        }

        MusicTrackParcelable musicTrackParcelable = new MusicTrackParcelable();

        musicTrackParcelable.setId(musicTrack.getId());
        musicTrackParcelable.setPath(musicTrack.getPath());
        musicTrackParcelable.setArtist(musicTrack.getArtist());
        musicTrackParcelable.setTrackName(musicTrack.getTrackName());
        musicTrackParcelable.setImagePath(musicTrack.getImagePath());
        musicTrackParcelable.setOrder(musicTrack.getOrder());
        musicTrackParcelable.setPremiumTrack(musicTrack.isPremiumTrack());
        musicTrackParcelable.setResourceIdName(musicTrack.getResourceIdName());

        return musicTrackParcelable;
    }

    public List<MusicTrack> mapFromParcelable(List<MusicTrackParcelable> musicTrackParcelables) {
        if (musicTrackParcelables == null) {
            return null;
        }

        // The list is sized to the input length, and each element adds exactly one entry, even a
        // null one. Order and size therefore match the input: three parcelables with a null second
        // give three tracks with a null second.
        List<MusicTrack> tracks = new ArrayList<MusicTrack>(musicTrackParcelables.size());
        for (MusicTrackParcelable track : musicTrackParcelables) {
            tracks.add(this.map(track));
        }

        return tracks;
    }

    public List<MusicTrackParcelable> mapToParcelable(List<MusicTrack> musicTracks) {
        if (musicTracks == null) {
            return null;
        }

        List<MusicTrackParcelable> tracks = new ArrayList<MusicTrackParcelable>(musicTracks.size());
        for (MusicTrack track : musicTracks) {
            tracks.add(this.map(track));
        }

        return tracks;
    }
}
