/*
 * Empty abstract base class for banner configuration, declaring no members.
 */
package com.ads.config.banner;

public abstract class BannerConfigBase {
}
