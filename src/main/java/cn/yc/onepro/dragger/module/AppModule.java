/*
 * Dagger module built around the App instance, which it keeps only to construct the CacheManager
 * binding.
 */
package cn.yc.onepro.dragger.module;

import cn.yc.onepro.App;
import cn.yc.onepro.database.manager.CacheManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide objects; the cache manager works on the application context.
 */
@Module
public class AppModule {

    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Singleton
    @Provides
    CacheManager provideCacheManager() {
        return new CacheManager(application);
    }
}
