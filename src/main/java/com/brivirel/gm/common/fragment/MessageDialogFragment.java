/*
 * Alert dialog configured entirely through an arguments Bundle, which its Builder fills with
 * string resource ids, a message string, flags and a request code. onCreateDialog reads those
 * arguments to build the dialog. Button clicks go through onClick and cancellation through
 * onCancel, reaching the parent fragment if it implements the matching callback and otherwise the
 * hosting activity. Keeping the setup in arguments lets a recreated fragment rebuild the same
 * dialog.
 */
package com.brivirel.gm.common.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class MessageDialogFragment extends SafeDialogFragment implements DialogInterface.OnClickListener {

  public static final String DEFAULT_DIALOG_TAG = "message_dialog";

  public static class Builder {

    /**
     * One Bundle per Builder; every setter writes into it, and build hands it to the fragment as
     * its arguments.
     */
    private Bundle arguments = new Bundle();

    public Builder handleCancel(boolean handleCancel) {
      arguments.putBoolean("handle_cancel", handleCancel);
      return this;
    }

    public Builder handleClick(boolean handleClick) {
      arguments.putBoolean("handle_click", handleClick);
      return this;
    }

    public Builder setMessage(@StringRes int messageRes) {
      arguments.putInt("message", messageRes);
      return this;
    }

    public Builder setMessageString(String message) {
      arguments.putString("message_string", message);
      return this;
    }

    public Builder setPositiveBtn(@StringRes int nameRes) {
      arguments.putInt("pos_button_name", nameRes);
      return this;
    }

    public Builder setTitle(@StringRes int titleRes) {
      arguments.putInt("title", titleRes);
      return this;
    }

    public Builder setNeutralBtn(@StringRes int nameRes) {
      arguments.putInt("neutral_button_name", nameRes);
      return this;
    }

    public Builder setNegativeBtn(@StringRes int nameRes) {
      arguments.putInt("negative_button_name", nameRes);
      return this;
    }

    public Builder setCancelable(boolean isCancelable) {
      arguments.putBoolean("cancelable", isCancelable);
      return this;
    }

    public MessageDialogFragment build() {
      MessageDialogFragment fragment = new MessageDialogFragment();
      fragment.setArguments(arguments);

      return fragment;
    }

    /**
     * Like build(), but also stores the request code that the callbacks receive; without it they
     * get 0.
     */
    public MessageDialogFragment build(int requestCode) {
      MessageDialogFragment fragment = new MessageDialogFragment();
      arguments.putInt("requestCode", requestCode);
      fragment.setArguments(arguments);

      return fragment;
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    int requestCode = getArguments().getInt("requestCode");
    // Clicks are reported unless handleClick(false) was set. The parent fragment is tried first,
    // and the activity is used when there is no parent or the parent lacks Callback.
    boolean click = getArguments().getBoolean("handle_click", true);
    if( click) {
      Fragment f = getParentFragment();
      if (f != null && f instanceof Callback) {
        ((Callback) f).onMessageDialogButtonClick(requestCode, dialog, which);
      } else {
        FragmentActivity a = getActivity();
        if (a != null && a instanceof Callback) {
          ((Callback) a).onMessageDialogButtonClick(requestCode, dialog, which);
        }
      }
    }
  }

    @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle in = getArguments();
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    // A message resource id takes precedence; when none was set (0), the message string is used
    // instead.
    int message = in.getInt("message");
    if( message != 0){
      builder.setMessage(message);
    } else{
      builder.setMessage(in.getString("message_string"));
    }
    int title = in.getInt("title", 0);
    if( title != 0){
      builder.setTitle(title);
    }

    // Each button is added only when its label id is non-zero. All buttons share this fragment as
    // listener, so onClick tells them apart by which (BUTTON_POSITIVE, BUTTON_NEGATIVE or
    // BUTTON_NEUTRAL).
    int pos = in.getInt("pos_button_name", 0);
    if( pos != 0){
      builder.setPositiveButton(pos, this);
    }

    int neg = in.getInt("negative_button_name", 0);
    if( neg != 0){
      builder.setNegativeButton(neg, this);
    }

    int neutral = in.getInt("neutral_button_name", 0);
    if( neutral != 0){
      builder.setNeutralButton(neutral, this);
    }

    boolean cancelable = in.getBoolean( "cancelable", true);
    builder.setCancelable(cancelable);
    // Also set on the fragment, because DialogFragment applies its own cancelable flag, true by
    // default, to the dialog it shows.
    setCancelable(cancelable);

    return builder.create();
  }


  @Override
  public void onCancel(DialogInterface dialog) {
    // Cancel reports are off unless handleCancel(true) was set. Only one receiver is told: the
    // parent fragment when it implements CancelCallback, otherwise the activity if it does.
    if( getArguments().getBoolean("handle_cancel", false)){
      Fragment f = getParentFragment();
      // Both the parent fragment and the activity receive the requestCode stored in the
      // arguments.
      if( f != null && f instanceof CancelCallback){
        ((CancelCallback)f).onMessageDialogCanceled(getArguments().getInt("requestCode"));
      } else{
        FragmentActivity a = getActivity();
        if( a!= null && a instanceof CancelCallback){
          int requestCode = getArguments().getInt("requestCode");
          ((CancelCallback)a).onMessageDialogCanceled( requestCode);
        }
      }
    }
  }

  public void show(FragmentManager manager) {
        this.show(manager, DEFAULT_DIALOG_TAG);
  }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show is SafeDialogFragment's version, which already catches and logs exceptions,
        // so this only catches what escapes it.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
  }

  /**
   * Implemented by a parent fragment or activity to receive button clicks together with the
   * request code.
   */
  public interface Callback {

    void onMessageDialogButtonClick(int requestCode, DialogInterface dialog, int which);
  }

  public interface CancelCallback{

    void onMessageDialogCanceled(int requestCode);

  }
}
