/*
 * VersionOperator subclass whose compareVersions is true only when version1 is strictly less than
 * version2.
 */
package com.brivirel.android.houston.targeting.expression.rule.version;

final class VersionLessRule extends VersionOperator {

    public VersionLessRule() {
    }

    @Override
    protected boolean compareVersions(int version1, int version2) {
        return version1 < version2;
    }
}
