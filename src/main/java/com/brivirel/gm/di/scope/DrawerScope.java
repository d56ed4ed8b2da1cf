/*
 * Memberless annotation; with no @Retention it keeps default CLASS retention.
 */
package com.brivirel.gm.di.scope;

public @interface DrawerScope {
}
