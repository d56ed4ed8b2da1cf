/*
 * Builds a UserMusicSource from four providers: a playlist DAO, two RxJava schedulers and a
 * permission helper. The providers are held and asked for values only when get runs, so each call
 * yields a new source.
 */
package com.brivirel.gm.sleeptimer.adapter.source;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.util.PermissionUtil;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UserMusicSource_Factory implements Provider {
    private final Provider permissionUtilProvider;
    private final Provider playlistDaoProvider;
    private final Provider mainSchedulerProvider;
    private final Provider playlistSchedulerProvider;

    /**
     * Arguments arrive as playlist DAO, main scheduler, playlist scheduler, then permission util.
     * This order differs from the field order above.
     */
    public UserMusicSource_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.playlistDaoProvider = provider;
        this.mainSchedulerProvider = provider2;
        this.playlistSchedulerProvider = provider3;
        this.permissionUtilProvider = provider4;
    }

    /**
     * Passes the four providers straight through, so callers must keep the same order the
     * constructor expects.
     */
    public static UserMusicSource_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new UserMusicSource_Factory(provider, provider2, provider3, provider4);
    }

    @Override // javax.inject.Provider
    public UserMusicSource get() {
        // Both Scheduler arguments share one type, so swapping the main and playlist scheduler
        // providers would still compile but give each role the wrong scheduler.
        return new UserMusicSource((PlaylistDao) this.playlistDaoProvider.get(), (Scheduler) this.mainSchedulerProvider.get(), (Scheduler) this.playlistSchedulerProvider.get(), (PermissionUtil) this.permissionUtilProvider.get());
    }
}
