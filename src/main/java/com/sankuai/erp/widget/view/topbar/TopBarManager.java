/*
 * Process-wide singleton holding the delegate table TopBarAdapter reads, the optional item factory
 * CommonTopBar falls back to, and the set of currently attached bars, which each bar joins on
 * attach and leaves on detach.
 */
package com.sankuai.erp.widget.view.topbar;

import com.sankuai.erp.widget.base.AdapterDelegateManager;

import java.util.HashSet;
import java.util.Set;

/**
 * topBar 业务委托管理表
 *
 */
public class TopBarManager extends AdapterDelegateManager<TopBarItemTO> {

    private TopBarItemFactory factory;

    private Set<CommonTopBar> bars = new HashSet<>();

    private TopBarManager() {
    }

    /**
     * The holder class defers creation to the first getInstance call, and JVM class initialization
     * makes it happen once.
     */
    private static class SingletonHolder {
        private static TopBarManager INSTANCE = new TopBarManager();
    }

    public static TopBarManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public TopBarItemFactory getFactory() {
        return factory;
    }

    public void setFactory(TopBarItemFactory factory) {
        this.factory = factory;
    }

    public void register(CommonTopBar bar) {
        if (bars == null) {
            return;
        }

        bars.add(bar);
    }

    public void unregister(CommonTopBar bar) {
        if (bars == null) {
            return;
        }

        bars.remove(bar);
    }

    public Set<CommonTopBar> getBars() {
        return bars;
    }
}
