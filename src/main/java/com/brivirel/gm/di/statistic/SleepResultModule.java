/*
 * Empty class that declares no fields, methods or bindings of its own.
 */
package com.brivirel.gm.di.statistic;

public class SleepResultModule {
}
