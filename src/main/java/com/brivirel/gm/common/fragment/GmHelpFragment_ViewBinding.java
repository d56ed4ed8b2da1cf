/*
 * On construction, finds R.id.pager in the source view and assigns it to the fragment's
 * mViewPager, requiring it to be a ViewPager. Unbinding clears that field and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.brivirel.gm.common.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivirel.alarmclock.smart.R;

public class GmHelpFragment_ViewBinding implements Unbinder {
    private GmHelpFragment target;

    public GmHelpFragment_ViewBinding(GmHelpFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GmHelpFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewPager = null;
        }
    }
}
