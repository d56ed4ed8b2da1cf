/*
 * Declares the contract for picking device music: the argument keys the presenter reads, the
 * view's track list and permission dialogs, and the presenter's add, cancel, OK and
 * permission-result callbacks.
 */
package com.brivirel.gm.settings.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.MusicTrack

class DeviceMusicContract {

    companion object {

        /**
         * A parcelable list of tracks that are already chosen. Device tracks with a matching path
         * are left out of the list.
         */
        const val EXTRA_SELECTED_TRACKS = "selected_tracks"
        const val EXTRA_NEED_SHOW_BOTTOM_MENU = "need_show_bottom_menu"
        const val EXTRA_IS_TEMPORARY_FILES = "is_temporary_files"
    }

    interface View : BaseMvpView {
        fun showTracks(tracks: List<MusicTrack>?)
        fun showPermissionDialog()
        fun showNoAccessPermissionDialog()
        fun shouldShowStorageRationale(): Boolean
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract val isNeedShowBottomMenu: Boolean

        abstract fun onAddButtonClick(selectedKeys: List<Int>)

        abstract fun onCancelSaveButtonClick()

        abstract fun onExternalButtonOkClick()

        abstract fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        )
    }
}
