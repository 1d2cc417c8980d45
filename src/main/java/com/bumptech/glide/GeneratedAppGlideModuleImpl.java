/*
 * Glide's app module entry: each hook Glide calls on it is passed to one GlideModule built in the
 * constructor, so options, registered components and the manifest-parsing switch all come from
 * that module. No module classes are excluded, and Glide receives a factory that builds
 * ImageRequestManager objects, so every request manager Glide creates through this module is of
 * that type.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.quararen.base.GlideModule;
import com.quararen.base.ImageRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * Glide 注解处理器为 com.quararen.base.GlideModule 生成的入口（其余生成的类 GlideRequests、ImageRequest* 在 com.quararen.base）：
 * Glide 通过反射加载它，用 GlideModule 的配置，并由它创建 ImageRequestManager
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModule appGlideModule;

    /**
     * The Context argument is not used; the wrapped module is built with its no-argument
     * constructor.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return ImageRequestManager::new;
    }
}
