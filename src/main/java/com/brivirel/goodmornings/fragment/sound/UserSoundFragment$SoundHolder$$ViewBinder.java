/*
 * Fills a SoundHolder's row fields from its item view. bind finds the txtTrack, txtArtist and
 * button views and casts each to its field's type, and unbind sets all three back to null. The
 * quoted field names only label the error ButterKnife raises when a required view is absent.
 */
package com.brivirel.goodmornings.fragment.sound;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class UserSoundFragment$SoundHolder$$ViewBinder<T extends com.brivirel.goodmornings.fragment.sound.UserSoundFragment.SoundHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.txtTrack, "field 'track'");
        target.track = finder.castView(view, R.id.txtTrack, "field 'track'");
        view = finder.findRequiredView(source, R.id.txtArtist, "field 'artist'");
        target.artist = finder.castView(view, R.id.txtArtist, "field 'artist'");
        view = finder.findRequiredView(source, R.id.button, "field 'button'");
        target.button = finder.castView(view, R.id.button, "field 'button'");
    }

    @Override
    public void unbind(T target)
    {
        target.track = null;
        target.artist = null;
        target.button = null;
    }
}
