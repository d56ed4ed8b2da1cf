/*
 * Sleep-phase kinds, each paired with a display name that fromName maps back to a constant.
 */
package com.brivirel.gm.data.domain.entity;

public enum PhaseType {

    UNKNOWN("Unknown"),
    DEEP("Deep"),
    LITE("Lite"),
    AWAKE("Awake"),
    REM("Rem");

    private String name;

    PhaseType(String name) {
        this.name = name;
    }

    /**
     * Matching is exact and case-sensitive, so "deep" gives UNKNOWN and only "Deep" gives DEEP;
     * null or unmatched input also gives UNKNOWN.
     */
    public static PhaseType fromName(String name) {
        for (PhaseType type : PhaseType.values()) {
            if(type.name.equals(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public String getName() {
        return name;
    }
}
