/*
 * Shows the device's music tracks in a selectable list and sends the chosen keys to the presenter,
 * either from the Add button or from the toolbar apply item. The presenter drives the screen
 * through the View contract: it supplies tracks through showTracks and asks for the
 * storage-permission and no-access dialogs. The fragment sends permission results and dialog
 * clicks back to the presenter. Selection changes travel from the adapter listener into
 * updateButtons, which keeps the button and the menu item in the same state. The binding lives
 * only between onCreateView and onDestroyView, and presenter and permissionUtil must be injected
 * before any method that reads them runs.
 */
package com.brivirel.gm.settings.impl.fragment

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.MessageDialogFragment
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelable
import com.brivirel.gm.di.devicemusic.DeviceMusicComponent
import com.brivirel.gm.di.devicemusic.DeviceMusicModule
import com.brivirel.gm.settings.adapter.DeviceMusicContract
import com.brivirel.gm.settings.impl.DeviceMusicAdapter
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentDeviceMusicBinding
import com.safedk.android.utils.Logger

import javax.inject.Inject

class DeviceMusicFragment :
    MvpFragment<DeviceMusicContract.Presenter>(),
    DeviceMusicContract.View,
    MessageDialogFragment.Callback {

    override fun getTitleRes(): Int {
        return R.string.add_music
    }

    @Inject
    lateinit var presenter: DeviceMusicContract.Presenter

    @Inject
    lateinit var permissionUtil: PermissionUtil

    private var _binding: FragmentDeviceMusicBinding? = null
    /**
     * Gives a non-null view only between onCreateView and onDestroyView; reading it outside that
     * span throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private var adapter: DeviceMusicAdapter? = null
    /**
     * The apply item from the options menu stays null until onCreateOptionsMenu runs, and
     * setMenuEnabled does nothing to it while it is null.
     */
    private var menuItem: MenuItem? = null

    override fun getBottomMenuMode(): Boolean {
        // Reads the lateinit presenter, so calling this before injection throws.
        return presenter.isNeedShowBottomMenu
    }

    override fun getToolbarBackMode(): Int {
        return 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDeviceMusicBinding.inflate(inflater, container, false)
        val rootView = binding.root

        context?.let {
            // The adapter is created only when a context is present; without one the list gets no
            // adapter and every adapter?.let below is skipped.
            adapter = DeviceMusicAdapter(adapterListener, it)
        }

        // Needed so that onCreateOptionsMenu is called and the apply item exists.
        setHasOptionsMenu(true)
        return rootView
    }

    /**
     * Keeps the Add button and the apply menu item in the same state. With a selection both are
     * enabled, the button at full alpha and the item tinted colorAccent. Without one both are
     * disabled, the button at 0.4 alpha and the item tinted colorAccent_40. Nothing happens while
     * the adapter is null.
     */
    private fun updateButtons() {
        adapter?.let { adapter ->
            val isSelected = adapter.hasSelected()
            if (isSelected) {
                binding.btnAdd.isEnabled = true
                binding.btnAdd.alpha = 1f
                setMenuEnabled(true)
            } else {
                binding.btnAdd.isEnabled = false
                binding.btnAdd.alpha = 0.4f
                setMenuEnabled(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { context ->
            val colorActive = ContextCompat.getColor(context, R.color.colorAccent)
            val ic = ContextCompat.getDrawable(context, R.drawable.ic_close)

            ic?.setTint(colorActive)
            supportActionBar?.setHomeAsUpIndicator(ic)

            // Four-stop top-to-bottom gradient drawn behind the list, running from surface_dark_00
            // to plain surface_dark.
            val drawableBg = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.surface_dark_00),
                    ContextCompat.getColor(context, R.color.surface_dark_80),
                    ContextCompat.getColor(context, R.color.surface_dark_90),
                    ContextCompat.getColor(context, R.color.surface_dark)
                )
            )
            binding.vGradientBackground.background = drawableBg
        }

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.list.layoutManager = layoutManager
        binding.list.setHasFixedSize(true)
        binding.list.adapter = adapter

        context?.let { context ->
            val dividerItemDecoration =
                DividerItemDecoration(context, layoutManager.orientation)
            // Add the drawable of LineDivider in dividerItemDecoration
            val myDrawable = ContextCompat.getDrawable(context, R.drawable.settings_divider)
            myDrawable?.let { dividerItemDecoration.setDrawable(it) }
            // add view item Decoration
            binding.list.addItemDecoration(dividerItemDecoration)
        }

        // Sets the starting state of the button and menu from the adapter's current selection.
        updateButtons()
        binding.btnAdd.setOnClickListener {
            // Sends the selected keys to the presenter; without an adapter the click does nothing.
            adapter?.let { adapter ->
                presenter.onAddButtonClick(adapter.selectedKeys)
            }
        }
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun shouldShowStorageRationale(): Boolean {
        // Passes the current activity, which is null while the fragment is detached.
        return permissionUtil.shouldShowWriteStorageRationale(activity)
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. Its click comes back through
     * onMessageDialogButtonClick, which then starts the system permission request.
     */
    override fun showPermissionDialog() {
        // request code 1: permission request dialog
        MessageDialogFragment.Builder()
            .setMessage(R.string.storage_permission_text)
            .setPositiveBtn(R.string.ok)
            .handleClick(true)
            .setCancelable(false)
            .build(1)
            .show(childFragmentManager)
    }

    /**
     * Built with request code 2 and two buttons, OK and settings; onMessageDialogButtonClick
     * handles each of them.
     */
    override fun showNoAccessPermissionDialog() {
        // request code 2: no access dialog with a shortcut to the app settings
        MessageDialogFragment.Builder()
            .setMessage(R.string.no_storage_access_desc)
            .setPositiveBtn(R.string.ok)
            .setNegativeBtn(R.string.settings_btn)
            .handleClick(true)
            .setCancelable(false)
            .build(2)
            .show(childFragmentManager)
    }

    private fun requestStoragePermission() {
        // The result comes back under request code 7005 in onRequestPermissionsResult, which
        // passes it to the presenter unchanged.
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            7005
        )
    }

    override fun showTracks(list: List<MusicTrack>?) {
        // A null or empty list hides the list, the gradient and the Add button and shows the
        // empty-state texts. Otherwise the adapter gets a new mutable copy of the list and the
        // list views are shown.
        if (list.isNullOrEmpty()) {
            binding.listContainer.hide()
            binding.vGradientBackground.hide()
            binding.btnAdd.hide()
            binding.tvTitleEmpty.show()
            binding.tvDescEmpty.show()
        } else {
            adapter?.setTracks(list.toMutableList())
            binding.listContainer.show()
            binding.vGradientBackground.show()
            binding.btnAdd.show()
            binding.tvTitleEmpty.hide()
            binding.tvDescEmpty.hide()
        }
    }

    override fun buildDiComponent(): Any? {
        // Builds a child of the activity's component with a new DeviceMusicModule.
        return activityDiComponent.plusDeviceMusicComponent(DeviceMusicModule())
    }

    /**
     * Expects the object returned by buildDiComponent; any other type makes the cast throw
     * ClassCastException.
     */
    override fun inject(diComponent: Any?) {
        (diComponent as DeviceMusicComponent).inject(this)
    }

    override fun attachViewToPresenter(savedState: Any?): DeviceMusicContract.Presenter {
        // Gives the presenter this view, the saved state and the arguments bundle filled in by
        // newInstance.
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add_music, menu)
        menuItem = menu.findItem(R.id.menuApply)
        // The item starts disabled each time the menu is inflated, whatever the current selection.
        setMenuEnabled(false)
    }

    private fun setMenuEnabled(isEnabled: Boolean) {
        context?.let { context ->
            if (isEnabled) {
                menuItem?.isEnabled = true
                val colorActive = ContextCompat.getColor(context, R.color.colorAccent)
                menuItem?.icon?.setTint(colorActive)
            } else {
                menuItem?.isEnabled = false
                val colorNotActive = ContextCompat.getColor(context, R.color.colorAccent_40)
                menuItem?.icon?.setTint(colorNotActive)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the apply item is handled here. It does the same as the Add button and returns
        // true, while any other item goes to the superclass.
        val handled = R.id.menuApply == item.itemId
        if (handled) {
            adapter?.let { adapter ->
                presenter.onAddButtonClick(adapter.selectedKeys)
            }
        } else {
            return super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * For code 1, any button requests the permission. For code 2, OK goes to the presenter, and
     * the negative settings button opens this app's system details screen through the settings
     * action with a "package" URI built from the package name. With no context the intent is not
     * started.
     */
    override fun onMessageDialogButtonClick(requestCode: Int, dialog: DialogInterface, which: Int) {
        when (requestCode) {
            1 -> {
                requestStoragePermission()
            }
            2 -> {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        presenter.onExternalButtonOkClick()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        val i = Intent()
                        i.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        i.data = Uri.fromParts("package", activity?.packageName, null)

                        context?.let { context ->
                            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
                            context.startActivity(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * Track taps are ignored; checking or unchecking a track re-evaluates the button and menu
     * state.
     */
    private val adapterListener = object : DeviceMusicAdapter.DeviceMusicListener {
        override fun onTrackClick(track: MusicTrack) {
        }

        override fun onTrackChecked(track: MusicTrack) {
            updateButtons()
        }

        override fun onTrackUnchecked(track: MusicTrack) {
            updateButtons()
        }
    }

    companion object {
        fun newInstance(
            selectedTracks: List<MusicTrackParcelable>?,
            needShowBottomMenu: Boolean,
            isTemporaryFiles: Boolean
        ): DeviceMusicFragment {
            val fragment = DeviceMusicFragment()

            // Arguments are set only when selectedTracks is non-null, so with a null list neither
            // flag is stored either.
            selectedTracks?.let {
                val args = Bundle().apply {
                    // putParcelableArrayList needs an ArrayList, so the list is passed as it is
                    // when it already is one and is otherwise copied into a new ArrayList.
                    @Suppress("UNCHECKED_CAST")
                    putParcelableArrayList(
                        "selected_tracks",
                        it as? ArrayList<MusicTrackParcelable> ?: ArrayList(it)
                    )
                    putBoolean("need_show_bottom_menu", needShowBottomMenu)
                    putBoolean("is_temporary_files", isTemporaryFiles)
                }
                fragment.arguments = args
            }

            return fragment
        }
    }
}
