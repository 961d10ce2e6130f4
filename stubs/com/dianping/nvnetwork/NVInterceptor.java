// Stand-in for the maker's NV network SDK (com.dianping.nvnetwork): an interceptor of requests that
// go over the NV link. The stand-in has no NV link, so none are called.
package com.dianping.nvnetwork;

public interface NVInterceptor {
}
