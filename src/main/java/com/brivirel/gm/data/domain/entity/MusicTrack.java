/*
 * Holds one music track's metadata: its id, file path, artist, track name, image path,
 * string-resource name, premium and temporary-file flags, and a sort order. The two full
 * constructors and the setters fill it in, and the getters read it back. getLocalizedName turns a
 * track into the name to display, using the app's string resources when a resource name is set and
 * the stored track name otherwise.
 */
package com.brivirel.gm.data.domain.entity;

import android.content.Context;

import androidx.annotation.NonNull;

public class MusicTrack {
    private long id;
    private String path;
    private String artist;
    private String imagePath;
    private String trackName;
    private String resourceIdName;
    private boolean isPremiumTrack;
    private boolean isTemporaryFile;
    /**
     * Sort position. No constructor sets it, so it stays 0 until setOrder is called.
     */
    private int order;

    public MusicTrack() {
    }

    public MusicTrack(long id, String path, String artist, String trackName, String imagePath, boolean isPremiumTrack, String resourceIdName, boolean isTemporaryFile) {
        this.id = id;
        this.path = path;
        this.artist = artist;
        this.trackName = trackName;
        this.imagePath = imagePath;
        this.isPremiumTrack = isPremiumTrack;
        this.resourceIdName = resourceIdName;
        this.isTemporaryFile = isTemporaryFile;
    }

    /**
     * Copies every field except order, so the copy's order is 0 whatever the source had. All
     * copied fields are primitives or Strings, so the two objects share no mutable state.
     */
    public MusicTrack(MusicTrack track){
        this.id = track.id;
        this.path = track.path;
        this.artist = track.artist;
        this.trackName = track.trackName;
        this.imagePath = track.imagePath;
        this.isPremiumTrack = track.isPremiumTrack;
        this.resourceIdName = track.resourceIdName;
        this.isTemporaryFile = track.isTemporaryFile;
    }

    public String getPath() {
        return path;
    }

    public String getArtist() {
        return artist;
    }

    public String getTrackName() {
        return trackName;
    }

    public long getId() {
        return id;
    }

    public boolean isPremiumTrack() {
        return isPremiumTrack;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getResourceIdName() {
        return resourceIdName;
    }

    /**
     * Without a resource name this returns trackName unchanged, which may be null. With one, it
     * builds a fully qualified "package:string/name" id such as "com.example:string/track_rain"
     * and looks up its integer identifier. It then returns that string in the context's current
     * locale. If no such resource exists, getIdentifier returns 0.
     */
    public static String getLocalizedName(@NonNull MusicTrack track, @NonNull Context context) {
        String name = track.getTrackName();
        if (track.getResourceIdName() != null) {
            String resId = context.getPackageName() + ":string/" + track.getResourceIdName();
            int resIdentifier = context.getResources().getIdentifier(resId, null, null);
            name = context.getString(resIdentifier);
        }

        return name;
    }

    public boolean isTemporaryFile() {
        return isTemporaryFile;
    }

    public void setPremiumTrack(boolean premiumTrack) {
        isPremiumTrack = premiumTrack;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setResourceIdName(String resourceIdName) {
        this.resourceIdName = resourceIdName;
    }

    public void setTemporaryFile(boolean temporaryFile) {
        isTemporaryFile = temporaryFile;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
