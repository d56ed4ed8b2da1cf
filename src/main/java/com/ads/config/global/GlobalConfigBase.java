/*
 * Empty abstract base class for global configuration, declaring no members.
 */
package com.ads.config.global;

public abstract class GlobalConfigBase {
}
