/*
 * Provides the auto-lock settings screen, with an on-battery value and a plugged-in value, each
 * adjusted by its own minus and plus buttons. The fragment holds no values itself: clicks go to
 * the presenter, and the presenter pushes back ready-made text through updateOnBattery and
 * updatePluggedIn. The component from buildDiComponent is passed to inject, which fills the
 * presenter. Only then can attachViewToPresenter hand the view over.
 */
package com.brivirel.gm.settings.impl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.di.autolock.AutoLockComponent
import com.brivirel.gm.di.autolock.AutoLockModule
import com.brivirel.gm.settings.adapter.AutoLockContract
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentAutolockBinding

import javax.inject.Inject

class AutoLockFragment :
    MvpFragment<AutoLockContract.Presenter>(),
    AutoLockContract.View {
    /**
     * Set by inject(); it is used by attachViewToPresenter and by every click handler.
     */
    @Inject
    lateinit var presenter: AutoLockContract.Presenter
    /**
     * Valid only between onCreateView and onDestroyView; requireBinding throws a
     * NullPointerException outside that span.
     */
    private var binding: FragmentAutolockBinding? = null
    private val requireBinding get() = binding!!

    override fun getTitleRes(): Int {
        return R.string.settings_autolock
    }

    override fun getToolbarBackMode(): Int {
        return 1
    }

    /**
     * Passes this view, the saved state and the fragment arguments, then returns the same
     * presenter to the base class.
     */
    override fun attachViewToPresenter(savedState: Any?): AutoLockContract.Presenter {
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    /**
     * Creates a subcomponent of the activity component with a fresh AutoLockModule.
     */
    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusAutoLockComponent(AutoLockModule())
    }

    /**
     * The cast expects the object built by buildDiComponent.
     */
    override fun inject(component: Any?) {
        (component as AutoLockComponent).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAutolockBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * Clearing the binding drops references to the destroyed views while the fragment itself may
     * live on.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here, after onCreateView has created the binding.
        requireBinding.imbOnBatteryMinus.setOnClickListener { onBatteryMinusButtonClicked(it) }
        requireBinding.imbOnBatteryPlus.setOnClickListener { onBatteryPlusButtonClicked(it) }
        requireBinding.imbPluggedInMinus.setOnClickListener { onPluggedInMinusButtonClicked(it) }
        requireBinding.imbPluggedInPlus.setOnClickListener { onPluggedInPlusButtonClicked(it) }
    }

    /**
     * The presenter supplies finished text, so no formatting happens here.
     */
    override fun updateOnBattery(value: String) {
        requireBinding.tvOnBattery.text = value
    }

    override fun updatePluggedIn(value: String) {
        requireBinding.tvPluggedIn.text = value
    }

    private fun onBatteryMinusButtonClicked(view: View) {
        presenter.onBatteryMinusClicked()
    }

    private fun onBatteryPlusButtonClicked(view: View) {
        presenter.onBatteryPlusClicked()
    }

    private fun onPluggedInMinusButtonClicked(view: View) {
        presenter.pluggedInMinusClicked()
    }

    private fun onPluggedInPlusButtonClicked(view: View) {
        presenter.pluggedInPlusClicked()
    }
}
