/*
 * Shows one alarm's settings as a fixed seven-row list and lets the user edit them in place. The
 * presenter is given the fragment arguments and any restored state, then pushes an AlarmSelection
 * in through showAlarmParams; until that happens mAlarm is null and the list shows no rows.
 * Tapping a row opens a dialog or flips a switch, and the dialog callbacks write straight into
 * mAlarm and refresh only that row by its position. The presenter reads the edited object back
 * through obtainAlarmParams and calls showCreateUi or showSaveEditUi to pick which toolbar action
 * is shown. Across recreation the presenter state is stored in the Bundle as a parcelable
 * converted by AlarmSelectionMapper.
 */
package com.brivirel.gm.alarmscreen.impl

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.alarmscreen.adapter.AlarmSelection
import com.brivirel.gm.alarmscreen.adapter.EditAlarmContract
import com.brivirel.gm.alarmscreen.impl.data.AlarmSelectionMapper
import com.brivirel.gm.alarmscreen.impl.data.AlarmSelectionParcelable
import com.brivirel.gm.app.App
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.data.domain.entity.AlarmSound
import com.brivirel.gm.data.domain.entity.WeekDays
import com.brivirel.gm.di.alarms.EditAlarmScreenComponent
import com.brivirel.gm.di.alarms.EditAlarmScreenModule
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentEditAlarmBinding
import javax.inject.Inject

class EditAlarmFragment : MvpFragment<EditAlarmContract.Presenter>(),
        EditAlarmContract.View,
        DaysDialogFragment.Callback,
        AlarmTimeDialogFragment.Callback,
        AlarmVolumeDialogFragment.Callback,
        SnoozeDialogFragment.Callback {

    @Inject
    lateinit var presenter: EditAlarmContract.Presenter
    @Inject
    lateinit var timeFormatter: TimeFormatter
    @Inject
    lateinit var daysSummaryHelper: DaysSummaryHelper
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var alarmSelectionMapper: AlarmSelectionMapper

    private var createItem: MenuItem? = null
    private var deleteItem: MenuItem? = null
    private var binding: FragmentEditAlarmBinding? = null
    /**
     * Non-null view of binding; it throws if read before onCreateView or after onDestroyView, when
     * binding is null.
     */
    private val mBinding get() = binding!!
    /**
     * The alarm being edited, shared by the adapter, the dialog callbacks and the presenter;
     * callers mutate this one instance rather than copies.
     */
    private var mAlarm: AlarmSelection? = null

    override fun buildDiComponent(): Any? =
            activityDiComponent
                    .plusEditAlarmComponent(EditAlarmScreenModule())

    override fun inject(diComponent: Any) {
        (diComponent as EditAlarmScreenComponent).inject(this)
    }

    override fun back() {
        navigator.popBackStack()
    }

    /**
     * The presenter receives the fragment arguments, which newInstance fills with "alarmId" and
     * "isOneAtList", together with whatever restorePresenterState returned.
     */
    override fun attachViewToPresenter(state: Any?): EditAlarmContract.Presenter? {
        presenter.onViewCreated(this, state, arguments)
        return presenter
    }

    override fun getToolbarBackMode(): Int {
        return 1
    }

    override fun getTitleRes(): Int {
        return R.string.title_alarm_settings
    }

    override fun getBottomMenuMode(): Boolean {
        return false
    }

    override fun restorePresenterState(savedInstanceState: Bundle): Any? {
        // Returns null when no "alarmSelection" entry was saved, so the presenter starts without
        // restored state.
        return savedInstanceState.getParcelable<AlarmSelectionParcelable>("alarmSelection")?.let {
            alarmSelectionMapper.map(it)
        }
    }

    override fun savePresenterState(savedInstanceState: Bundle, presenterState: Any?) {
        // A null presenter state writes nothing, which restorePresenterState then reads back as
        // null.
        if (presenterState != null) {
            val alarmSelection: AlarmSelection = presenterState as AlarmSelection
            savedInstanceState.putParcelable("alarmSelection", alarmSelectionMapper.map(alarmSelection))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_alarm_settings, menu)

        deleteItem = menu.findItem(R.id.menuDelete)
        // Wraps the icon so the accent tint can be applied, then puts the tinted drawable back on
        // the item; if the item has no icon nothing changes.
        deleteItem?.let { menuItem ->
            menuItem.icon?.let { menuItemDrawable ->
                DrawableCompat.wrap(menuItemDrawable)
            }?.let { tempDrawable ->
                DrawableCompat.setTint(
                    tempDrawable,
                    ContextCompat.getColor(App.get(), R.color.colorAccent)
                            )
                menuItem.icon = tempDrawable
            }

        }

        createItem = menu.findItem(R.id.menuCreate)
        createItem?.let { menuItem ->
            menuItem.icon?.let { menuItemDrawable ->
                DrawableCompat.wrap(menuItemDrawable)
            }?.let { tempDrawable ->
                DrawableCompat.setTint(
                    tempDrawable,
                    ContextCompat.getColor(App.get(), R.color.colorAccent)
                            )
                menuItem.icon = tempDrawable
            }

        }
        // Called only after both items are looked up, so the presenter's showCreateUi or
        // showSaveEditUi call can set their visibility; calls made before this point are no-ops
        // because the items are still null.
        presenter.onCreateOptionsMenu()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEditAlarmBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(activity)
        mBinding.list.layoutManager = linearLayoutManager
        // The list always has exactly the seven listItems rows, or none, so its size does not
        // follow item content.
        mBinding.list.setHasFixedSize(true)
        mBinding.list.adapter = EditAlarmAdapter()

        context?.let { context ->
            val dividerItemDecoration = DividerItemDecoration(mBinding.list.context, linearLayoutManager.orientation)
            val divider = ContextCompat.getDrawable(context, R.drawable.alarm_settings_divider)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            if (divider != null) {
                dividerItemDecoration.setDrawable(divider)
            }
            mBinding.list.addItemDecoration(dividerItemDecoration)
        }
        // The adapter and divider are set up before the base class's onViewCreated runs.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        // Dropping the alarm here means getItemCount returns 0 until the presenter calls
        // showAlarmParams again.
        mAlarm = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuDelete -> {
                presenter.onDeleteButtonClick()
                true
            }
            R.id.menuCreate -> {
                presenter.onCreateButtonClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Edit mode: hides the create action and shows delete.
     */
    override fun showSaveEditUi() {
        createItem?.isVisible = false
        deleteItem?.isVisible = true
    }

    override fun showCreateUi() {
        createItem?.isVisible = true
        deleteItem?.isVisible = false
        // In create mode the up arrow is replaced by a close icon tinted with the accent colour.
        context?.let {
            val drawable = ContextCompat.getDrawable(it, R.drawable.ic_close)
            val colorAccent = ContextCompat.getColor(it, R.color.colorAccent)
            drawable?.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
            supportActionBar?.setHomeAsUpIndicator(drawable)
        }
        supportActionBar?.setTitle(R.string.add_new_alarm)
    }

    override fun showSound(sound: AlarmSound) {
        mAlarm?.alarmSound = sound
        // Position 3 is the sound row; positions equal the LIST_ITEM ids because listItems is
        // declared in id order.
        mBinding.list.adapter?.notifyItemChanged(3)
    }

    override fun openSoundScreen() {
        // Nothing opens when no alarm is loaded; the sound screen receives the current sound's
        // built-in flag, id and path.
        mAlarm?.alarmSound?.let {
            val builtIn = it.isBuiltIn
            val id = it.id
            val path = it.path
            val wakeUpSoundPagerFragment = WakeUpSoundPagerFragment.newInstance(builtIn, id, path)
            navigator.replaceFragment(wakeUpSoundPagerFragment)
        }
    }

    override fun showDays(days: WeekDays) {
        mAlarm?.weekDays = days
        // Position 1 is the days row.
        mBinding.list.adapter?.notifyItemChanged(1)
    }

    override fun showAlarmParams(alarm: AlarmSelection?) {
        // A null alarm is ignored, so the existing rows and mAlarm stay as they were.
        alarm?.let {
            mAlarm = alarm
            // A full refresh is needed here because getItemCount changes from 0 to 7 the first
            // time an alarm arrives.
            mBinding.list.adapter?.notifyDataSetChanged()
        }
    }

    override fun obtainAlarmParams(): AlarmSelection? {
        // Returns the live instance that the rows have been editing, or null if none was shown.
        return mAlarm
    }

    override fun onDaysSelected(days: WeekDays?) {
        mAlarm?.weekDays = days
        mBinding.list.adapter?.notifyItemChanged(1)
    }

    override fun onTimeSelected(hour: Int, minute: Int) {
        mAlarm?.let {
            it.hour24 = hour
            it.minute = minute
        }
        // Row 0 is refreshed even when no alarm is loaded; with no alarm the adapter has no rows.
        mBinding.list.adapter?.notifyItemChanged(0)
    }

    override fun onVolumeSelected(volume: Int) {
        mAlarm?.volume = volume
        // Position 2 is the volume row.
        mBinding.list.adapter?.notifyItemChanged(2)
    }

    override fun onSnoozeSelected(snoozeLength: Int) {
        mAlarm?.snoozeLength = snoozeLength
        mBinding.list.adapter?.notifyItemChanged(LIST_ITEM_SNOOZE)
    }

    /**
     * Every row opens its dialog on tap through this listener; subclasses that set their own
     * listener on itemView replace it.
     */
    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract var icon: ImageView

        abstract var title: TextView

        init {
            // The click is resolved by adapter position inside openItemDialog, so the holder can
            // be reused across rows.
            itemView.setOnClickListener { openItemDialog(this) }
        }
    }

    inner class GeneralViewHolder constructor(
        itemView: View
                                                     ) : BaseViewHolder(itemView) {

        override var icon: ImageView = itemView.findViewById(R.id.generalIcon)!!

        override var title: TextView = itemView.findViewById(R.id.generalTitle)!!

        internal var summary: TextView = itemView.findViewById(R.id.generalSummary)!!
    }

    inner class SwitchViewHolder constructor(
        itemView: View
                                                    ) : BaseViewHolder(itemView) {

        override var icon: ImageView = itemView.findViewById(R.id.switchIcon)!!

        override var title: TextView = itemView.findViewById(R.id.switchTitle)!!

        internal var summary: TextView = itemView.findViewById(R.id.switchSummary)!!

        internal var switchBtn: CompoundButton

        init {
            switchBtn = itemView.findViewById(R.id.switchBtn)!!
            // Replaces the base click listener, so tapping a switch row toggles the switch instead
            // of opening a dialog.
            itemView.setOnClickListener { switchBtn.toggle() }
            // The listener also fires when bindSwitch sets isChecked, which writes the same value
            // back into mAlarm.
            switchBtn.setOnCheckedChangeListener { _, _ -> applySwitchState(this) }
        }
    }

    inner class EditTextViewHolder constructor(
        itemView: View
                                                      ) : BaseViewHolder(itemView),
            TextWatcher {

        override var icon: ImageView = itemView.findViewById(R.id.editIcon)!!

        override var title: TextView = itemView.findViewById(R.id.editTitle)!!
        internal var editText: EditText

        init {
            editText = itemView.findViewById(R.id.editText)!!
            editText.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Each text change writes the full current text into the alarm description.
            applyDescription(this, s?.toString())
        }
    }

    /**
     * Builds the grey second line for a row; null makes bindSummary hide it, which is what happens
     * for vibration.
     */
    private fun getSummary(listItem: ListItem): String? {
        return when (listItem.id) {
            LIST_ITEM_TIME -> {
                mAlarm?.let {
                    timeFormatter.formatToHoursAndMinutes(it.hour24, it.minute)
                }
            }
            LIST_ITEM_DAYS -> {
                // Passes the days through even when null; DaysSummaryHelper decides how that case
                // reads.
                mAlarm?.weekDays.let {
                    daysSummaryHelper.getDaysSummary(it)
                }
            }
            LIST_ITEM_VOLUME -> {
                "${mAlarm?.volume}%"
            }
            LIST_ITEM_SOUND -> {
                mAlarm?.alarmSound?.title
            }
            LIST_ITEM_SNOOZE -> {
                val minutesLabel = resources.getString(R.string.minute_min)
                "${mAlarm?.snoozeLength} $minutesLabel"
            }
            LIST_ITEM_FADE -> {
                // Fade-in has a fixed explanatory summary rather than one built from the alarm.
                getString(R.string.edit_alarm_fade_in_summary)
            }
            else -> null
        }
    }

    private fun isSwitchOn(listItem: ListItem): Boolean {
        return when (listItem.id) {
            // Both switches show as on when no alarm is loaded.
            LIST_ITEM_VIBRATION -> mAlarm?.isVibrationEnabled ?: true
            LIST_ITEM_FADE -> mAlarm?.isFadeInEnabled ?: true
            else -> true
        }
    }

    private fun applySwitchState(holder: SwitchViewHolder) {
        // The row is found from the holder's current adapter position, so the write goes to the
        // setting that row shows.
        when (listItems[holder.adapterPosition].id) {
            LIST_ITEM_VIBRATION -> {
                mAlarm?.isVibrationEnabled = holder.switchBtn.isChecked
            }
            LIST_ITEM_FADE -> {
                mAlarm?.isFadeInEnabled = holder.switchBtn.isChecked
            }
        }
    }

    private fun applyDescription(holder: EditTextViewHolder, s: String?) {
        mAlarm?.description = s
    }

    private fun openItemDialog(holder: BaseViewHolder) {
        when (listItems[holder.adapterPosition].id) {
            LIST_ITEM_TIME -> {
                mAlarm?.let {
                    // Each dialog is shown on the child fragment manager, tagged with its class
                    // name; its result comes back through the matching Callback method implemented
                    // above.
                    AlarmTimeDialogFragment.newInstance(it.hour24, it.minute).show(childFragmentManager, AlarmTimeDialogFragment::class.java.simpleName)
                }
            }
            // Days opens even without an alarm, passing null days.
            LIST_ITEM_DAYS -> DaysDialogFragment.newInstance(mAlarm?.weekDays).show(childFragmentManager, DaysDialogFragment::class.java.simpleName)
            LIST_ITEM_VOLUME -> {
                mAlarm?.let { alarm ->
                    val volume = alarm.volume
                    // The volume dialog also gets the current sound path.
                    val soundPath = alarm.alarmSound.path
                    AlarmVolumeDialogFragment.newInstance(volume, soundPath).show(childFragmentManager, AlarmVolumeDialogFragment::class.java.simpleName)
                }
            }
            // Sound has no dialog; the presenter handles the click.
            LIST_ITEM_SOUND -> presenter.onSoundButtonClick()
            LIST_ITEM_SNOOZE -> {
                mAlarm?.let {
                    SnoozeDialogFragment.newInstance(it.snoozeLength).show(childFragmentManager, SnoozeDialogFragment::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Static description of one row: id is both the LIST_ITEM constant and the stable item id, and
     * viewType picks the layout.
     */
    private class ListItem constructor(
        internal val id: Int,
        internal val titleRes: Int,
        internal val iconRes: Int,
        internal val viewType: Int
                                      )

    private inner class EditAlarmAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        init {
            // Stable ids come from ListItem.id, so each row keeps its identity across notify
            // calls.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val inflater = LayoutInflater.from(activity)
            // Only VIEW_TYPE_SWITCH gets the switch layout; every other view type, 1 included,
            // gets the general layout.
            return when (viewType) {
                VIEW_TYPE_SWITCH -> {
                    val view = inflater.inflate(R.layout.li_edit_alarm_switch, parent, false)
                    SwitchViewHolder(view)
                }
                VIEW_TYPE_GENERAL -> {
                    val view = inflater.inflate(R.layout.li_edit_alarm_general, parent, false)
                    GeneralViewHolder(view)
                }
                else -> {
                    val view = inflater.inflate(R.layout.li_edit_alarm_general, parent, false)
                    GeneralViewHolder(view)
                }
            }
        }

        fun bindItem(holder: BaseViewHolder, position: Int) {
            val listItem = listItems[position]
            bindHeader(listItem, holder)
            val viewType = getItemViewType(position)
            // The casts rely on onCreateViewHolder pairing each view type with the same holder
            // class chosen here.
            when (viewType) {
                VIEW_TYPE_SWITCH -> {
                    bindSwitch(listItem, holder as SwitchViewHolder)
                }
                VIEW_TYPE_GENERAL -> {
                    bindGeneral(listItem, holder as GeneralViewHolder)
                }
                else -> {
                    bindGeneral(listItem, holder as GeneralViewHolder)
                }
            }
        }

        private fun bindHeader(listItem: ListItem, holder: BaseViewHolder) {
            holder.title.setText(listItem.titleRes)
            holder.icon.setImageResource(listItem.iconRes)
        }

        private fun bindGeneral(listItem: ListItem, holder: GeneralViewHolder) {
            bindSummary(listItem, holder.summary)
        }

        private fun bindSwitch(listItem: ListItem, holder: SwitchViewHolder) {
            bindSummary(listItem, holder.summary)
            // Setting isChecked runs the listener added in SwitchViewHolder, which stores the same
            // value back into the alarm.
            holder.switchBtn.isChecked = isSwitchOn(listItem)
        }

        private fun bindSummary(listItem: ListItem, textView: TextView?) {
            val summary = getSummary(listItem)
            if (summary == null) {
                // A null summary collapses the line, so the row shows only its title.
                textView?.visibility = View.GONE
            } else {
                textView?.visibility = View.VISIBLE
                textView?.text = summary
            }
        }

        override fun getItemCount(): Int {
            // Empty until an alarm is set, so no row binds against a null mAlarm.
            return if (mAlarm == null) 0 else listItems.size
        }

        override fun getItemViewType(position: Int): Int {
            return listItems[position].viewType
        }

        override fun getItemId(position: Int): Long {
            // Position 4 gives id 4 (vibration), matching its LIST_ITEM constant.
            return listItems[position].id.toLong()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as BaseViewHolder, position)
        }
    }

    companion object {
        private const val VIEW_TYPE_GENERAL = 1
        /**
         * Only these two view types are in use; onCreateViewHolder sends any other value to the
         * general layout.
         */
        private const val VIEW_TYPE_SWITCH = 3

        /**
         * These ids also act as adapter positions, since listItems is declared in this order and
         * the notifyItemChanged calls use them as indices.
         */
        private const val LIST_ITEM_TIME = 0
        private const val LIST_ITEM_DAYS = 1
        private const val LIST_ITEM_VOLUME = 2
        private const val LIST_ITEM_SOUND = 3
        private const val LIST_ITEM_VIBRATION = 4
        private const val LIST_ITEM_FADE = 5
        private const val LIST_ITEM_SNOOZE = 6

        /**
         * The row order here sets the adapter positions that the notifyItemChanged calls rely on.
         */
        private val listItems = arrayOf<ListItem>(
                ListItem(LIST_ITEM_TIME, R.string.pref_alarm_time, R.drawable.ic_pref_alarm_time, VIEW_TYPE_GENERAL),
                ListItem(LIST_ITEM_DAYS, R.string.pref_alarm_days, R.drawable.ic_pref_days, VIEW_TYPE_GENERAL),
                ListItem(LIST_ITEM_VOLUME, R.string.pref_alarm_volume, R.drawable.ic_pref_volume, VIEW_TYPE_GENERAL),
                ListItem(LIST_ITEM_SOUND, R.string.pref_alarm_sound, R.drawable.ic_pref_sound, VIEW_TYPE_GENERAL),
                ListItem(LIST_ITEM_VIBRATION, R.string.pref_alarm_vibration, R.drawable.ic_pref_vibration, VIEW_TYPE_SWITCH),
                ListItem(LIST_ITEM_FADE, R.string.pref_alarm_fade_in, R.drawable.ic_pref_fade_in, VIEW_TYPE_SWITCH),
                ListItem(LIST_ITEM_SNOOZE, R.string.pref_alarm_snooze, R.drawable.ic_pref_snooze, VIEW_TYPE_GENERAL))

        /**
         * The values are read by the presenter, which gets them through attachViewToPresenter.
         */
        fun newInstance(alarmId: Long, isOnlyOneAtList: Boolean): EditAlarmFragment {
            val result = EditAlarmFragment()
            val args = Bundle()
            args.putLong("alarmId", alarmId)
            args.putBoolean("isOneAtList", isOnlyOneAtList)
            result.arguments = args
            return result
        }
    }
}
