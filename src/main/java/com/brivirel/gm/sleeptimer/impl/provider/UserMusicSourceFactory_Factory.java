package com.brivirel.gm.sleeptimer.impl.provider;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.util.PermissionUtil;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UserMusicSourceFactory_Factory implements Provider {
    private final Provider permissionUtilProvider;
    private final Provider playlistDaoProvider;
    private final Provider schedulerProvider;

    /**
     * The expected order is playlist DAO, scheduler, then permission util. This differs from the
     * field order above.
     */
    public UserMusicSourceFactory_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.playlistDaoProvider = provider;
        this.schedulerProvider = provider2;
        this.permissionUtilProvider = provider3;
    }

    public static UserMusicSourceFactory_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new UserMusicSourceFactory_Factory(provider, provider2, provider3);
    }

    @Override // javax.inject.Provider
    public UserMusicSourceFactory get() {
        // Both scheduler parameters come from the one scheduler provider, each through its own
        // get() call.
        return new UserMusicSourceFactory((PlaylistDao) this.playlistDaoProvider.get(), (Scheduler) this.schedulerProvider.get(), (Scheduler) this.schedulerProvider.get(), (PermissionUtil) this.permissionUtilProvider.get());
    }
}
