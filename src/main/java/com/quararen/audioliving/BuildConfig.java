package com.quararen.audioliving;

/**
 * 构建配置（Gradle 生成的 BuildConfig 的替代）：此构建为 debug 构建
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
