/*
 * Declares a module class with no provider methods, so it supplies no bindings.
 */
package com.brivirel.gm.di.sleepanalysistype

class SleepAnalysisTypeModule {

}
