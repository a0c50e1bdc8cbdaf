package com.weibo.game.network;

/**
 * How HttpCore uses CacheManager for a request. Every policy except Cache_Policy_NeverUseCache
 * stores a reply that parsed.
 */
public enum HttpCachePolicy {
    /** Neither read nor write the cache. */
    Cache_Policy_NeverUseCache,
    /** A cached reply is used without asking the network. */
    Cache_Policy_AlwaysUseCache,
    /** A cached reply is used while it has not expired. */
    Cache_Policy_UseCacheWhenExpired,
    /** The network is asked first; the cached reply is used only when that fails. */
    Cache_Policy_UseCacheWhenFailed
}
