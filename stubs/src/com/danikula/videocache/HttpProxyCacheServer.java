// Stand-in for HttpProxyCacheServer of the AndroidVideoCache library (com.danikula.videocache): the
// real library is not served. A pass-through: no local proxy, no cache, the url comes back unchanged.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    /**
     * The context is ignored; the library starts a local proxy server here.
     */
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
