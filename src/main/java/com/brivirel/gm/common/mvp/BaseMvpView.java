package com.brivirel.gm.common.mvp;

/**
 * basic MVP structure
 */
public interface BaseMvpView {
}
