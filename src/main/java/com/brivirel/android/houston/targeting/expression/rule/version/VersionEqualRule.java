/*
 * VersionOperator subclass whose compareVersions is true only when version1 equals version2.
 */
package com.brivirel.android.houston.targeting.expression.rule.version;

final class VersionEqualRule extends VersionOperator {

    public VersionEqualRule() {
    }

    @Override
    protected boolean compareVersions(int version1, int version2) {
        return version1 == version2;
    }
}
