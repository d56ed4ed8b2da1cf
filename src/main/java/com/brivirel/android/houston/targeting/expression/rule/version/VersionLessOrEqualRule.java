/*
 * VersionOperator subclass whose compareVersions is true when version1 is less than or equal to
 * version2.
 */
package com.brivirel.android.houston.targeting.expression.rule.version;

final class VersionLessOrEqualRule extends VersionOperator {

    public VersionLessOrEqualRule() {
    }

    @Override
    protected boolean compareVersions(int version1, int version2) {
        return version1 <= version2;
    }
}
