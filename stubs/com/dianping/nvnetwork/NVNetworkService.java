// Stand-in for the maker's NV network SDK (com.dianping.nvnetwork): the network service that the
// Ok3Nv call factories take. The stand-in carries no long link; requests go over OkHttp 3.
package com.dianping.nvnetwork;

public interface NVNetworkService {
}
