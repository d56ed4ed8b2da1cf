/*
 * Shows a location pre-permission screen: it inflates a layout, binds its text views, fills them
 * from HTML string resources, and asks the permission handler for the permission when OK is
 * tapped. The screen's show and hide events are reported from onViewCreated and onDestroyView.
 * When a permission result arrives, it is forwarded to the handler, a flag is set and true is
 * saved under "location_permission". On the next onResume the flag makes the navigator leave the
 * screen.
 */
package com.brivirel.gm.permission.impl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.music.MusicPresenter;

import javax.inject.Inject;

public class LocationPermissionFragment extends BaseFragment {

    /**
     * Within this class the navigator is used only to leave the screen once permissionGranted is
     * set.
     */
    @Inject Navigator tracker;
    @Inject PermissionHandler permissionHandler;
    @Inject MusicPresenter settings;

    /**
     * Set in onRequestPermissionsResult and read in onResume, so the screen closes when the
     * fragment resumes after the permission request.
     */
    private boolean permissionGranted;

    @Bind(R.id.text0) public TextView text0;
    @Bind(com.google.android.gms.R.id.text1) public TextView mText1;
    @Bind(com.mopub.mobileads.R.id.text2) public TextView mText2;


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return inflater.inflate( R.layout.fragment_location_permission, container, false );
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        // Binding has to come before setupViews, which dereferences the bound text views and would
        // fail on null fields.
        ButterKnife.bind( this, view );
        setupViews();
        analyticsTracker.trackScreenShown( "location_prepermission" );
    }

    @Override
    public void inject( Object arg ) {
        // The argument is ignored; the component fills tracker, permissionHandler and settings.
        getComponent().inject( this );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binder, so the fragment keeps no
        // references to the destroyed views.
        ButterKnife.unbind( this );
        analyticsTracker.trackScreenHidden( "location_prepermission" );
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionGranted) {
            tracker.navigateBack();
        }
    }

    private void setupViews() {
        setupHeaderText();
        // Both lower text views are made visible here, whatever visibility the layout gives them.
        mText1.setVisibility( View.VISIBLE );
        mText2.setVisibility( View.VISIBLE );
        setupLinks();
    }

    private void setupHeaderText() {
        final Spanned headerText = Html.fromHtml( getString( R.string.location_permission_text ) );
        text0.setText( headerText );
    }

    private void setupLinks() {
        // set description text
        mText1.setText( Html.fromHtml( getString( R.string.location_permission_text1 ) ), TextView.BufferType.EDITABLE );
        CharSequence text = mText1.getText();
        if (text instanceof Editable) {
            Editable editable = (Editable) text;
            // get default spans
            URLSpan[] spans = editable.getSpans( 0, editable.length(), URLSpan.class );
            if (spans != null) {
                for (URLSpan span : spans) {
                    // The range is read before removal, so the new span covers exactly the same
                    // characters; a link over characters 10 to 24 stays on 10 to 24 but now opens
                    // the fixed privacy policy address.
                    int start = editable.getSpanStart( span );
                    int end = editable.getSpanEnd( span );
                    // remove default url span
                    editable.removeSpan( span );
                    // add custom url span
                    editable.setSpan( new CustomUrlSpan( "http://www.company.example/privacy_policy.html" ), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE );
                }
                // Setting the text again makes the view pick up the replaced spans.
                mText1.setText( text );
            }
        }
        // Without LinkMovementMethod the spans would be drawn but taps on them would not open the
        // link.
        mText1.setMovementMethod( LinkMovementMethod.getInstance() );
        mText1.setLinksClickable( true );
    }

    /**
     * URLSpan whose drawing only turns on underlining; because super is not called, the text keeps
     * its normal color instead of taking the link color. The lint suppression covers the
     * Parcelable CREATOR field that this subclass does not declare.
     */
    @SuppressLint( "ParcelCreator" )
    public static class CustomUrlSpan extends URLSpan {
        public CustomUrlSpan( String url ) {
            super( url );
        }

        @Override
        public void updateDrawState( TextPaint ds ) {
            // make link underlined
            ds.setUnderlineText( true );
        }
    }

    @Keep
    @OnClick( R.id.okBtn )
    public void onOkButtonClicked() {
        permissionHandler.requestPermission( this );
    }

    /**
     * The flag and the saved value are set right after the result is forwarded to the permission
     * handler.
     */
    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        permissionHandler.onRequestPermissionsResult( requestCode, permissions, grantResults );
        permissionGranted = true;
        settings.save( "location_permission", true );
    }

    /**
     * These overrides tell the base fragment how to frame this screen: status bar shown, toolbar
     * hidden, screen type 1.
     */
    @Override
    public boolean isStatusBarVisible() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public int getScreenType() {
        return 1;
    }
}
