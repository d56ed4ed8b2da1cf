package com.brivirel.am4

/**
 * State of an AM session
 */
enum class AmSessionState {
    /**
     * Session is empty
     */
    EMPTY,

    /**
     * Session has started and is initializing
     */
    INITIALIZATION,

    /**
     * Session is ready for work
     */
    READY,

    /**
     * Session is active
     */
    ACTIVATED,

    /**
     * Session is completely finished.
     */
    FINISHED
}
