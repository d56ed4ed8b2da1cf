/*
 * Finds which permission groups the app declares, tracks whether each is granted, and reports
 * changes to listeners and to BigFoot. init reads the requested permissions from the package
 * manager, maps them to distinct known groups and builds a Permission for each. Listeners then get
 * onReady once, so a listener added later misses it. After that, activity events from
 * SessionTracker trigger checks: each check compares every group's live grant state with the state
 * saved in settings and handles only the groups that differ.
 */
package com.brivirel.bigfoot.permission

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.util.SparseArray
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.model.events.withSource
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArraySet
import java.util.LinkedList
import java.util.Locale
import timber.log.Timber

@SuppressLint("CheckResult")
object PermissionTracker {
    private val app = AppContext.app
    /**
     * Attached as the source of every PermissionEvent this object logs.
     */
    private val sourceTag = "com.brivirel.bigfoot:2.68.4"

    /**
     * Maps an activity's hash code to the result codes seen for it, in order. Stays null until
     * observeActivities runs, which is why later uses need the non-null assertion.
     */
    private var pendingActivityPermissions: SparseArray<MutableList<Int>>? = null
    /**
     * Copy-on-write, so listeners can be added or removed from any thread while a notification
     * loop is running. Adding the same listener twice has no effect.
     */
    private val listeners: MutableSet<PermissionListener> = CopyOnWriteArraySet()
    /**
     * Lazy, so settings are first created when a check reads them.
     */
    private val settings by lazy { PermissionSettings(app) }

    private fun emitRequestedPermissions(emitter: ObservableEmitter<Array<String>>) {
        try {
            val requestedPermissions = app.packageManager
                .getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions
            // The package info gives null when the app declares no permissions; an empty array
            // lets the chain finish with an empty list instead.
            emitter.onNext(requestedPermissions ?: emptyArray())
            emitter.onComplete()
        } catch (e: PackageManager.NameNotFoundException) {
            // Any error here is only logged by the subscriber in loadPermissions, so onLoaded
            // never runs and tracking never starts.
            emitter.onError(e)
        }
    }

    private fun loadPermissions(onLoaded: (List<Permission>) -> Unit) {
        // One permission name can map to several group ids. distinct makes each group appear once,
        // and "Unknown" ids are dropped before a Permission is built for each group.
        Observable
            .create<Array<String>> { emitter -> emitRequestedPermissions(emitter) }
            .subscribeOn(Schedulers.computation())
            .flatMap { permissions -> Observable.fromIterable(permissions.toList()) }
            .map { permissionName -> PermissionGroup.getPermissionGroup(permissionName) }
            .flatMapIterable { it }
            .distinct()
            .filter { groupId -> "Unknown" != groupId }
            .map { groupId -> PermissionFactory.getPermission(groupId) }
            .toList()
            .subscribe({ permissions -> onLoaded(permissions) }, { error -> Timber.e(error) })
    }

    private fun observeActivities(permissions: List<Permission>) {
        // Keeps the event history of every activity, keyed by its hash code
        pendingActivityPermissions = SparseArray()
        SessionTracker.getInstance().asActivityObservable()
            .subscribeOn(Schedulers.computation())
            .doOnNext {
                val resultCode = it.first
                val activity: Activity = it.second

                // Creates the list for an activity on its first event.
                val activityPermissions: MutableList<Int> =
                    pendingActivityPermissions!!.get(activity.hashCode())
                        ?: LinkedList<Int>().also { list ->
                            pendingActivityPermissions!!.put(activity.hashCode(), list)
                        }
                activityPermissions.add(resultCode)
            }
            .map {
                val activity: Activity = it.second

                val activityPermissions: List<Int> =
                    pendingActivityPermissions!!.get(activity.hashCode())
                // A 202 event stops the activity's history from being kept after this event. The
                // list is still passed on, but its last code is 202, so the filter below drops it.
                if (it.first == 202) {
                    pendingActivityPermissions!!.remove(activity.hashCode())
                }
                activityPermissions
            }
            .filter {
                val lastResultCode = it.last()
                lastResultCode == 102
            }
            .map {
                // getOrNull handles a history with a single code. For [200, 102] the check gets 1,
                // while [102] or [5, 102] gives 0.
                val lastButOneResultCode = it.getOrNull(it.size - 2)
                if (lastButOneResultCode == 200) 1 else 0
            }
            .startWith(0)
            .subscribe({ checkPermissions(it, permissions) }, { Timber.e(it) })
    }

    private fun notifyReady(permissions: List<Permission>) {
        // One runCatching wraps the whole loop, so a listener that throws stops the remaining
        // listeners from getting onReady.
        runCatching { listeners.forEach { it.onReady(permissions) } }.onFailure { Timber.e(it) }
    }

    private fun checkPermissions(
        resultState: Int,
        permissions: List<Permission>
    ) {
        // Checks run on the single scheduler, so they run one after another and saved states are
        // not updated concurrently.
        Observable
            .fromIterable(permissions)
            .subscribeOn(Schedulers.single())
            .filter { permission ->
                val oldState = settings.getPermissionGroupState(
                    permission.name,
                    permission.getDefaultState()
                )
                val newState = permission.isGranted(app)
                oldState != newState
            }
            .doOnNext { permission ->
                val groupCount = settings.incPermissionGroupCount(permission.name)
                val state = permission.isGranted(app)
                settings.setPermissionGroupState(permission.name, state)
                logPermissionState(permission)
                notifyChanged(permission, groupCount, resultState)
            }
            .subscribe({}, { Timber.e(it) })
    }

    internal fun logPermissionState(permission: Permission) {
        val state: Boolean =
            permission.isGranted(app)
        BigFoot.logEvent(
            PermissionEvent(permission.name, state).withSource(
                sourceTag
            )
        )

        val stateStr = if (state) "granted" else "denied"
        // Locale.US keeps the key the same on every device locale. For example, "Body Sensors"
        // becomes permission_body_sensors.
        val keyPostfix = permission.name.lowercase(Locale.US).replace(" ", "_")
        val propertyKey = "permission_$keyPostfix"
        BigFoot.setProperty(propertyKey, stateStr)
    }

    private fun notifyChanged(
        permission: Permission, groupCount: Int,
        resultState: Int
    ) {
        for (listener in listeners) listener.onChanged(permission, groupCount, resultState)
    }

    fun init() {
        loadPermissions { permissions ->
            notifyReady(permissions)
            observeActivities(permissions)
        }
    }

    /**
     * Builds a new Permission through the factory and reads its live state. Saved settings are not
     * used.
     */
    fun getGroupState(group: String): Pair<String, Boolean> {
        return getPermissionState(PermissionFactory.getPermission(group))
    }

    fun getPermissionState(permission: Permission): Pair<String, Boolean> {
        val s = permission.isGranted(app)
        return Pair(permission.name, s)
    }

    fun addListener(listener: PermissionListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PermissionListener) {
        listeners.remove(listener)
    }
}
