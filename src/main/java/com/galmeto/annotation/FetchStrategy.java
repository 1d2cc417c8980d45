package com.galmeto.annotation;

/** Where a cached call reads from: see com.fenrinor.datasource.StrategyFlowSource. */
public enum FetchStrategy {
    OnlyCache,
    OnlyRemote,
    CacheFirst,
    Both
}
