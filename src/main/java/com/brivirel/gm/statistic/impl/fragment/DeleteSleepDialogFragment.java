/*
 * Asks the user to confirm deleting a sleep's stats and reports a confirmation to the parent
 * fragment. showDialog stores the alarm id in the fragment arguments, where onClick reads it back.
 * onCreateDialog routes both buttons to onClick, which acts only on the positive one.
 */
package com.brivirel.gm.statistic.impl.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivirel.gm.common.fragment.SafeDialogFragment;
import com.brivirel.goodmornings.R;

public class DeleteSleepDialogFragment extends SafeDialogFragment implements DialogInterface.OnClickListener {
   private static final String TAG = "DeleteSleepDialogFragment";

   public static void showDialog(FragmentManager manager, long alarmId) {
      DeleteSleepDialogFragment fragment = new DeleteSleepDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putLong("alarm_id", alarmId);
      fragment.setArguments(bundle);
      fragment.show(manager, TAG);
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // -1 is DialogInterface.BUTTON_POSITIVE
      if (which == -1) {
         Fragment parentFragment = this.getParentFragment();
         // Nothing is reported unless the dialog was shown from a fragment's child manager and
         // that parent implements Callback. Shown from an activity's manager, it has no parent
         // fragment.
         if (parentFragment != null && parentFragment instanceof Callback) {
            long alarmId = this.getArguments().getLong("alarm_id");
            ((Callback)parentFragment).onDeletionConfirmed(alarmId);
         }

      }
   }

   @Override
   @NonNull
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
      // Both buttons share this listener; the negative one reaches onClick with a different value
      // and only dismisses.
      builder.setMessage(R.string.msg_delete_stats).setPositiveButton(R.string.btn_delete_stats, this).setNegativeButton(R.string.btn_cancel_delete_stats, this);
      return builder.create();
   }

   public interface Callback {
      void onDeletionConfirmed(long alarmId);
   }
}
