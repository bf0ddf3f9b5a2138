package cn.yc.onepro.dragger.component;

import cn.yc.onepro.database.manager.CacheManager;
import cn.yc.onepro.dragger.module.AppModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide objects offered to the screen components that depend on it.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    CacheManager getCacheManager();
}
