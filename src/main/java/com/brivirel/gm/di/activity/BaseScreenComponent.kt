package com.brivirel.gm.di.activity

/**
 * Marker interface for screen components.
 */
interface BaseScreenComponent
