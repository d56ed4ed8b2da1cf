/*
 * Empty Dagger module that gives the empty stats subcomponent no extra bindings.
 */
package com.brivirel.gm.di.statistic

import dagger.Module

@Module
class EmptyStatsModule
