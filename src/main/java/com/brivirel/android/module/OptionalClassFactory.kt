/*
 * Picks an object at run time. If every Module given through dependsOnModule(s) is present,
 * create() instantiates the named implementation class by reflection. Otherwise it logs and
 * returns whatever the StubCreator builds. The setters return this so calls chain, and their
 * values are read only inside create().
 */
package com.brivirel.android.module

import timber.log.Timber

class OptionalClassFactory {

    interface StubCreator {
        fun createStub(): Any
    }

    private var implementationClassName: String? = null
    private var stubCreatorRef: StubCreator? = null
    private var requiredModules: List<Module> = emptyList()

    /**
     * Calls the first declared constructor with no arguments, opening it if private. Any
     * Throwable, including a null class name, yields null.
     */
    private fun instantiateClass(className: String?): Any? = try {
        Class.forName(className!!).run {
            val constructor = declaredConstructors[0]
            if (!constructor.isAccessible) constructor.isAccessible = true
            constructor.newInstance()
        }
    } catch (e: Throwable) {
        null
    }

    private fun areDependenciesPresent(): Boolean {
        for (requiredModule in requiredModules) {
            // Stops at the first missing module. An empty list passes.
            if (!ModuleChecker.isModuleExists(requiredModule)) return false
        }
        return true
    }

    fun create(): Any? {
        return if (areDependenciesPresent()) {
            instantiateClass(implementationClassName)
        } else {
            Timber.d("Using stub instead of %s", implementationClassName)
            // Throws NullPointerException if stubCreator was never set.
            stubCreatorRef!!.createStub()
        }
    }

    fun dependsOnModule(module: Module): OptionalClassFactory {
        return dependsOnModules(listOf(module))
    }

    fun dependsOnModules(dependsOnModule: List<Module>): OptionalClassFactory {
        // Replaces any earlier list rather than adding to it.
        requiredModules = dependsOnModule
        return this
    }

    fun implementationClass(implementationClass: String): OptionalClassFactory {
        this.implementationClassName = implementationClass
        return this
    }

    fun stubCreator(stubCreator: StubCreator): OptionalClassFactory {
        stubCreatorRef = stubCreator
        return this
    }
}
