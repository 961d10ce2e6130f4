/*
 * Process-wide event bus: post pushes events through one serialized PublishSubject, and
 * subscribers filter them by event class with ofType. Sticky events are also stored, one per exact
 * runtime class. This lets toObservableSticky hand the stored event to each new subscriber
 * alongside the live events.
 */
package com.sankuai.ng.rxbus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Simple RxJava-based message bus implementation
 *
 */
public final class RxBus {

    private static volatile RxBus instance;

    private final Subject<Object> subject;

    private final Map<Class<? extends RxEvent>, Object> stickyEvents;

    /**
     * 私有构造函数，只能有一个实例
     */
    private RxBus() {
        // A PublishSubject delivers only the events posted after subscription. toSerialized makes
        // onNext safe to call from several threads.
        subject = PublishSubject.create().toSerialized();
        stickyEvents = new ConcurrentHashMap<>();
    }

    /*
     * 只能通过当前类创建实例和获取当前实例
     */
    public static RxBus getInstance() {
        // Double-checked locking: volatile on instance ensures other threads see a fully
        // constructed bus.
        if (null == instance) {
            synchronized (RxBus.class) {
                if (null == instance) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(RxEvent event) {
        subject.onNext(event);
    }

    public <T extends RxEvent> Observable<T> ofType(final Class<T> eventType) {
        return subject.ofType(eventType);
    }


    public void postSticky(RxEvent event) {
        synchronized (stickyEvents) {
            // Keyed by exact runtime class, so a sticky subclass event is found only when queried
            // with that subclass. Live delivery through ofType still reaches subscribers of a
            // supertype.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public <T extends RxEvent> Observable<T> toObservableSticky(final Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> observable = subject.ofType(eventType);
            // The stored event is read when this method is called, not at subscription. Each
            // subscription therefore replays the event stored at call time, even if it was later
            // replaced or removed.
            final Object event = stickyEvents.get(eventType);

            if (event != null) {
                return observable.mergeWith(Observable.<T>create(new ObservableOnSubscribe<T>() {
                    @Override
                    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                        emitter.onNext(eventType.cast(event));
                    }
                }));
            } else {
                return observable;
            }
        }
    }

    public boolean hasSubscribers() {
        return subject.hasObservers();
    }

    public <T extends RxEvent> T removeSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            // Returns the removed event, or null when none was stored for that exact class.
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }
}
