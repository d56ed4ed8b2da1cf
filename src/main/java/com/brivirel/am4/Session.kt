/*
 * Runs an in-app action session: start() stores the SDK config and launches initialization, which
 * starts the tracker, loads the config, begins event batching and moves the published state to
 * READY or ACTIVATED. Events pass through event() to the tracker, and those named in the config's
 * event list, or default spots, become Spots sent to an actor that activates them one at a time.
 * An activation chooses actions, shows the first through an InAppActionProcessor and keeps the
 * rest in a deque that actionDismissed and innerAction draw from. A spot arriving before the
 * session is ready is held as the single pending spot and replayed on the next move to READY.
 */
package com.brivirel.am4

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.bigfoot.BigFootAnalytics
import com.brivirel.am4.configuration.Am4SdkConfig
import com.brivirel.am4.configuration.AnalyticsEventsFilter
import com.brivirel.am4.core.AmSessionTracker
import com.brivirel.am4.core.chooser.ActionChooser
import com.brivirel.am4.core.chooser.ActionGroupChooser
import com.brivirel.am4.core.chooser.ActionVariantChooser
import com.brivirel.am4.core.chooser.CampaignChooser
import com.brivirel.am4.core.chooser.GroupVariantChooser
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.core.remote.ConfigLoader
import com.brivirel.am4.event.AmEvent
import com.brivirel.am4.event.PendingEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotEvent
import com.brivirel.am4.event.SpotType
import com.brivirel.am4.util.Am4Log
import com.brivirel.am4.util.default
import com.brivirel.am4.util.io
import com.brivirel.android.sessiontracker.SessionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext

/**
 * Proxies launches of [Action]s and passes events to the session tracker.
 */
class Session(previousState: PreviousSessionState?) : CoroutineScope {

  /**
   * Set only by start(); configLoader reads it on first use, so start() must run before the
   * session initializes.
   */
  private lateinit var am4SdkConfig: Am4SdkConfig

  private val stateFlow = MutableStateFlow(AmSessionState.EMPTY)
  val sessionState get() = stateFlow.value
  val stateSubscription: StateFlow<AmSessionState>
    get() = stateFlow
  /**
   * Stays null until loading completes and is reset by stop(); activation also needs a non-null
   * config id.
   */
  var config: Config? = null
    private set
  var currentAction: InAppActionProcessor? = null
    private set

  /**
   * A single slot: queuePendingSpot and activatePending overwrite it, and setSessionState(READY)
   * replays and clears it.
   */
  private var pendingSpot: Spot? = null

  /**
   * The getter builds a new SupervisorJob on each access, so each launch gets its own parent job.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.IO + SupervisorJob()

  private val configLoader: ConfigLoader by lazy {
    ConfigLoader(am4SdkConfig)
  }

  /**
   * Receives [Spot]s and activates them one after another.
   */
  @ObsoleteCoroutinesApi
  private val spotChannel = actor<Spot> {
    // The actor takes spots in send order and finishes tryActivate before reading the next one, so
    // two activations never interleave.
    for (spot in channel) {
      tryActivate(spot)
    }
  }

  private val chooser: ActionChooser by lazy {
    ActionChooser().apply {
      attach(ActionVariantChooser()).attach(ActionGroupChooser())
          .attach(CampaignChooser()).attach(GroupVariantChooser())
    }
  }

  /**
   * Holds the actions still to show after the current one; replaced in performActivation and
   * restorePreviousState, pushed to the front by innerAction, and polled by actionDismissed.
   */
  private var actionQueue = LinkedBlockingDeque<Action>()

  /**
   * Checked both before choosing and after preprocess, so switching it off while an action is
   * preprocessed drops that action and the queue.
   */
  var isActivationsEnabled: Boolean = true
    set(value) {
      Am4Log.d("Activations enabling state: $value")
      field = value
    }

  val sessionTracker: AmSessionTracker by lazy {
    AmSessionTracker()
  }

  val localSessionManager: LocalSessionManager
    get() = sessionTracker.local

  init {
    previousState?.let { restorePreviousState(it) }
  }

  private suspend fun performActivation(spot: Spot) {
    Am4Log.d("\n#########################################################################")
    Am4Log.d("Activation started: $spot")

    if (!isActivationsEnabled) {
      Am4Log.d("Activation disabled")
      return
    }

    // Leftover actions from an earlier activation are dropped even when this spot finds nothing.
    actionQueue.clear()

    // Tracked synchronously, before the actions are chosen
    trackEvent(SpotEvent(spot))

    BigFootAnalytics.spot(spot)

    val context = RuleContext(localSessionManager, spot, config)

    val actions = default { chooseActions(context).toMutableList() }
    if (actions.isEmpty()) {
      Am4Log.i("No action found for event ${spot}")
      Am4Log.d("\n#########################################################################")
      return
    }
    // The first action is shown now; the rest wait in the deque
    val action = actions.removeAt(0)
    // Example: chooser returns [A, B, C], so A is shown and the deque becomes [B, C]; with only
    // [A] the cleared deque is kept.
    if (actions.isNotEmpty()) actionQueue = LinkedBlockingDeque(actions)
    context.attachAction(action)

    // Call action
    currentAction = InAppActionProcessor(localSessionManager, action, context)
    currentAction!!.preprocess()

    if (isActivationsEnabled.not()) {
      Am4Log.d("Activation disabled before showing")
      actionQueue.clear()
      currentAction = null
      return
    }

    // ACTIVATED makes isReadyForActivation false, so spots arriving while this action is shown are
    // stored if pending or else ignored.
    setSessionState(AmSessionState.ACTIVATED)
    currentAction!!.show()

    val ruleType = action.type
    val campaignId = action.id
    Am4Log.d("InApp action called: type=$ruleType, id=$campaignId")
    Am4Log.d("#########################################################################\n")
  }

  /**
   * Exceptions are caught here so a failed activation does not end the actor's loop.
   */
  private suspend fun tryActivate(spot: Spot) {
    if (isReadyForActivation().not()) {
      queuePendingSpot(spot)
      return
    }

    try {
      performActivation(spot)
    } catch (e: Exception) {
      Am4Log.e("Error during spot $spot activation", e)
    }
  }

  /**
   * Called from init before start(); the restored deque object is reused as is, and
   * updateActiveAction either rebinds the shown activity or discards the action and queue.
   */
  private fun restorePreviousState(previousSessionState: PreviousSessionState) {
    Am4Log.d("Session restarting")
    previousSessionState.action?.let {
      Am4Log.d("Session starts with previous session active action: action=${it.action.type}")
      currentAction = InAppActionProcessor(localSessionManager, it)
      actionQueue = previousSessionState.actionsToExecute
      updateActiveAction()
    }
    isActivationsEnabled = previousSessionState.isActivationsEnabled
  }

  internal suspend fun chooseActions(context: RuleContext) = let {
    Am4Log.d("Beginning actions choosing")
    // A chooser failure becomes an empty list, which performActivation handles as no action found.
    val actions = try {
      default { chooser.choose(context) }
    } catch (ex: Exception) {
      Am4Log.e("Campaign triggering finished with error", ex)
      emptyList<Action>()
    }
    Am4Log.d("Finishing actions choosing")
    actions
  }

  /**
   * Returns the tracker's verdict, or false if it threw; postProcess runs in both cases.
   */
  private suspend fun trackEvent(event: AmEvent) = let {
    val result = try {
      sessionTracker.event(event)
    } catch (e: Exception) {
      Am4Log.e("Event processing error: $event", e)
      false
    }
    event.postProcess(this@Session)
    result
  }

  private fun isReadyForActivation() = sessionState == AmSessionState.READY && config?.id != null

  private fun isReady() = sessionState == AmSessionState.READY

  /**
   * Order matters: state INITIALIZATION, tracker start (failure only logged), config load on the
   * IO helper, batching with the config's blacklist, then the final state. A null config still
   * leads to READY, but spots then stay pending because the config id is missing.
   */
  private fun startSession() {
    launch {
      Am4Log.d("Starting session")

      setSessionState(AmSessionState.INITIALIZATION)

      try {
        sessionTracker.startSession()
      } catch (e: Exception) {
        Am4Log.e("Session initializing error", e)
      }

      config = io { configLoader.load() }

      sessionTracker.startEventsBatching(AnalyticsEventsFilter(config?.blackList))

      // A restored action keeps the session ACTIVATED, so no pending spot is replayed until it is
      // dismissed.
      val sessionState = if (currentAction == null) AmSessionState.READY
      else AmSessionState.ACTIVATED
      setSessionState(sessionState)

      if (config != null) Am4Log.d("Config initialized") else Am4Log.e("Config initialization failed")
    }
  }

  /**
   * Make [Spot] be activated when the SDK will be ready for it. Pending [Spot] may come before
   * the session is ready for an activation. In this case the [Spot] will be kept for an
   * activation. Only one [Spot] may be kept, so a later pending [Spot] replaces the earlier one.
   */
  private fun queuePendingSpot(spot: Spot) {
    Am4Log.d("Session in not ready to activation - event ignored: $spot")
    if (spot.pending) {
      Am4Log.d("Spot is pending - added into queue")
      pendingSpot = spot
    }
  }

  private suspend fun setSessionState(state: AmSessionState) {
    stateFlow.value = state
    // Replay goes through activate, which only sends to the actor; the slot is cleared at once,
    // and the actor stores the spot again if it is pending and the session is still not ready.
    if (state == AmSessionState.READY) {
      pendingSpot?.let {
        activate(it)
        pendingSpot = null
      }
    }
  }

  private fun updateActiveAction() {
    // Restored actions can only continue when an InAppActionActivity is in the foreground.
    val activeActivity = SessionTracker.getInstance().getForegroundActivity()

    if (activeActivity is InAppActionActivity) {
      Am4Log.d("Updating active action")
      activeActivity.update(this)
    } else {
      currentAction = null
      actionQueue.clear()
    }
  }

  fun actionDismissed() {
    launch {
      if (actionQueue.isNotEmpty()) {
        // Pulls the next queued action whose rule passes for the current context, if exists
        val context = currentAction?.context
        // Example: deque [B, C, D] where B's rule fails and C's passes; C goes to innerAction and
        // the deque becomes [D]. With no context the first polled action is taken without a rule
        // check.
        var next = actionQueue.poll()
        while (next != null && context != null && !next.rule.isCorrect(context)) next = actionQueue.poll()
        next?.let {
          innerAction(listOf(it), currentAction)
          return@launch
        }
      }
      currentAction?.action?.let { Am4Log.d("${it.id} action dismissed") }
      currentAction = null
      // Returning to READY also replays any pending spot.
      setSessionState(AmSessionState.READY)
    }
  }

  fun activate(spot: Spot) {
    launch {
      // The actor is created with default capacity, so send waits in this coroutine until the
      // actor takes the spot; activate itself returns at once.
      spotChannel.send(spot)
    }
  }

  fun activatePending(spot: String) {
    // Only stores the spot; it is activated on the next move to READY.
    pendingSpot = Spot(spot, SpotType.DIRECT)
  }

  fun event(event: AmEvent) {
    launch {
      Am4Log.d("Event processing started: $event")
      val result = trackEvent(event)
      if (!result) {
        Am4Log.d("Event ${event} is not allowed")
        return@launch
      }
      // The spot is pending only when the event is a PendingEvent, which decides whether it is
      // kept if the session is not ready.
      val containsEvent = config?.events?.contains(event.name) == true
      if (containsEvent || event.isDefaultSpot()) {
        activate(Spot(event.name, SpotType.FROM_EVENT, event is PendingEvent, event.extractData()))
      }
      Am4Log.d("Event processing succeed: $event")
    }
  }

  /**
   * Reuses the given processor's rule context, so inner actions are judged against the context of
   * the action that triggered them.
   */
  @Suppress("TooGenericExceptionCaught")
  fun innerAction(
    requiredActions: List<Action>,
    processor: InAppActionProcessor?
  ) {
    launch {
      try {
        if (processor == null) {
          Am4Log.d("No current action found to handle inner action")
          return@launch
        }
        val context = processor.context
        if (context == null) {
          Am4Log.d("No current action found to handle inner action")
          return@launch
        }
        val filteredActions = requiredActions.filter { it.rule.isCorrect(context) }.toMutableList()
        if (filteredActions.isEmpty()) {
          return@launch
        }
        // The first action is shown now; the rest go to the head of the deque, keeping their order
        val action: Action = filteredActions.removeAt(0)
        if (filteredActions.isNotEmpty()) {
          // Example: passing [X, Y, Z] with deque [Q]: X is shown, [Y, Z] is reversed to [Z, Y],
          // and addFirst yields [Y, Z, Q].
          filteredActions.reverse()
          filteredActions.forEach { actionQueue.addFirst(it) }
        }
        context.attachAction(action)

        Am4Log.d("\n#########################################################################")
        val ruleType = action.type
        val campaignId = action.id
        Am4Log.d("Action processing: type=$ruleType, id=$campaignId")

        this@Session.currentAction = InAppActionProcessor(
            localSessionManager,
            action,
            context
        )
        this@Session.currentAction!!.preprocess()

        if (isActivationsEnabled.not()) {
          Am4Log.d("Activation disabled before showing")
          actionQueue.clear()
          this@Session.currentAction = null
          // Unlike performActivation, this path sets READY, which may replay a pending spot.
          setSessionState(AmSessionState.READY)
          return@launch
        }

        this@Session.currentAction!!.show()
        Am4Log.d("InApp action called: type=$ruleType, id=$campaignId")
        Am4Log.d("#########################################################################\n")
      } catch (e: Exception) {
        Am4Log.e("Error during inner action triggering", e)
      }
    }
  }

  fun mayStop() {
    launch {
      Am4Log.d("Handling session may stopping state")
      try {
        sessionTracker.mayStop()
      } catch (e: Exception) {
        Am4Log.e("Session may stop error", e)
      }
      Am4Log.d("Finished handling session may stopping state")
    }
  }

  /**
   * Starts new session.
   */
  fun start(am4SdkConfig: Am4SdkConfig) {
    // The config is assigned before startSession launches, so the lazy loader sees it.
    this.am4SdkConfig = am4SdkConfig
    startSession()
  }

  /**
   * The deque is copied, so later changes to actionQueue do not alter the snapshot; the actions
   * and processor themselves are shared.
   */
  internal fun state(): PreviousSessionState {
    return PreviousSessionState(
        currentAction,
        isActivationsEnabled,
        LinkedBlockingDeque(actionQueue)
    )
  }

  /**
   * Stops current session.
   */
  fun stop() {
    launch {
      Am4Log.d("Stopping session")
      try {
        sessionTracker.stopSession()
      } catch (e: Exception) {
        Am4Log.e("Error occurred during session stopping attempt", e)
      }
      actionQueue.clear()
      config = null
      currentAction = null
      // FINISHED is not READY, so a pending spot is not replayed after stopping.
      setSessionState(AmSessionState.FINISHED)
      Am4Log.d("Session stopped")
    }
  }

  fun update() {
    launch {
      Am4Log.d("Updating session")
      try {
        // The tracker is updated only while READY; during initialization or while an action is
        // shown only the log line runs.
        if (isReady()) {
          sessionTracker.updateSession()
        }
        Am4Log.d("Session updated")
      } catch (e: Exception) {
        Am4Log.e("Error occurred during session updating attempt", e)
      }
    }
  }
}
