package com.brivirel.gm.sleeptimer.adapter.source;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.util.PermissionUtil;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UserMusicSource_Factory implements Provider {
    private final Provider permissionUtilProvider;
    private final Provider playlistDaoProvider;
    private final Provider schedulerProvider;

    /**
     * Arguments arrive as playlist DAO, scheduler, then permission util. This order differs from
     * the field order above.
     */
    public UserMusicSource_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.playlistDaoProvider = provider;
        this.schedulerProvider = provider2;
        this.permissionUtilProvider = provider3;
    }

    public static UserMusicSource_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new UserMusicSource_Factory(provider, provider2, provider3);
    }

    @Override // javax.inject.Provider
    public UserMusicSource get() {
        // The one scheduler provider fills both scheduler parameters, with a separate get() call
        // for each.
        return new UserMusicSource((PlaylistDao) this.playlistDaoProvider.get(), (Scheduler) this.schedulerProvider.get(), (Scheduler) this.schedulerProvider.get(), (PermissionUtil) this.permissionUtilProvider.get());
    }
}
