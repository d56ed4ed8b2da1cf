/*
 * Selects the InitFlow implementation from the modules present in the build.
 */
package com.brivirel.android.init

import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleChecker

class InitFlowFactory {
    fun getInitFlow(): InitFlow {
        val flow = when {
            // Am4 wins whenever present, regardless of other modules.
            ModuleChecker.isModuleExists(Module.Am4) -> {
                DefaultInitFlow()
            }

            // The non-short-circuit `and` requires both Houston and TransactionManager.
            ModuleChecker.isModuleExists(Module.Houston) and ModuleChecker.isModuleExists(Module.TransactionManager) -> {
                SimpleABInitFlow()
            }

            ModuleChecker.isModuleExists(Module.TransactionManager) -> {
                SimpleInitFlow()
            }

            else -> throw RuntimeException("No modules to init, please add platforms modules to your project build.gradle")
        }

        return flow
    }
}
