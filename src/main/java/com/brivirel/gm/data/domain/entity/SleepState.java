/*
 * Lifecycle states of a sleep session, each with a display name that fromName maps back to a
 * constant.
 */
package com.brivirel.gm.data.domain.entity;

public enum SleepState {
    SLEEPING("Sleeping"),
    COMPLETED("Completed"),
    REJECTED("Rejected");

    private String name;

    SleepState(String name) {
        this.name = name;
    }

    /**
     * Any input that matches no name, null included, gives REJECTED. The null check returns before
     * the loop, which would also have found no match.
     */
    public static SleepState fromName(String name) {
        if (name == null) {
            return SleepState.REJECTED;
        }

        for (SleepState state : SleepState.values()) {
            if(state.name.equals(name)) {
                return state;
            }
        }
        return REJECTED;
    }

    public String getName() {
        return name;
    }
}
