/*
 * Shows the current sleep goal and lets the user step it down or up with the minus and plus
 * buttons. Clicks go to the injected SleepGoalContract.Presenter, which makes the change and calls
 * onSleepGoalUpdate with the text to show. The presenter is injected before attachViewToPresenter
 * passes it this view, the saved state and the arguments.
 */
package com.brivirel.gm.settings.impl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.di.sleepgoal.SleepGoalComponent
import com.brivirel.gm.di.sleepgoal.SleepGoalModule
import com.brivirel.gm.settings.adapter.SleepGoalContract
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentSleepGoalBinding
import javax.inject.Inject

class SleepGoalFragment : MvpFragment<SleepGoalContract.Presenter>(), SleepGoalContract.View {

    private var _binding: FragmentSleepGoalBinding? = null

    @Inject
    lateinit var presenter: SleepGoalContract.Presenter

    private val binding get() = checkNotNull(_binding)

    /**
     * presenter is lateinit, so injection must have happened before this runs or the read throws.
     */
    override fun attachViewToPresenter(savedState: Any?): SleepGoalContract.Presenter {
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun buildDiComponent() = activityDiComponent.plusSleepGoalComponent(SleepGoalModule())
    override fun getTitleRes() = R.string.settings_sleep_goal

    override fun getToolbarBackMode(): Int {
        return 1
    }


    /**
     * The cast throws for any other component type, null included.
     */
    override fun inject(diComponent: Any?) {
        (diComponent as SleepGoalComponent).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        FragmentSleepGoalBinding.inflate(inflater, container, false).also { _binding = it }.root

    /** Nullify binding reference. */
    override fun onDestroyView() {
        // Releases the view; binding reads throw until onCreateView runs again.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Shows the text exactly as the presenter formatted it, and needs a live view because binding
     * throws otherwise.
     */
    override fun onSleepGoalUpdate(sleepGoal: String) {
        binding.tvSleepGoal.text = sleepGoal
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The buttons only report clicks; any bounds and the step size are left to the presenter.
        binding.imbSleepGoalMinus.setOnClickListener{ presenter.onMinusClicked() }
        binding.imbSleepGoalPlus.setOnClickListener { presenter.onPlusClicked() }
    }
}
