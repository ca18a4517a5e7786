// Stand-in for androidx.lifecycle:lifecycle-reactivestreams(-ktx) 2.6 (not served here): a Publisher seen as LiveData.
@file:JvmName("LiveDataReactiveStreams")

package androidx.lifecycle

import androidx.arch.core.executor.ArchTaskExecutor
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

/**
 * Subscribes while the LiveData has active observers and cancels when it has none; an error from
 * the publisher is rethrown on the main thread, as LiveData has no error state.
 */
@JvmName("fromPublisher")
fun <T> Publisher<T>.toLiveData(): LiveData<T> = PublisherLiveData(this)

private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {
    private val subscriber = AtomicReference<LiveDataSubscriber?>()

    override fun onActive() {
        val s = LiveDataSubscriber()
        subscriber.set(s)
        publisher.subscribe(s)
    }

    override fun onInactive() {
        subscriber.getAndSet(null)?.cancelSubscription()
    }

    inner class LiveDataSubscriber : AtomicReference<Subscription?>(), Subscriber<T> {
        override fun onSubscribe(s: Subscription) {
            if (compareAndSet(null, s)) {
                s.request(Long.MAX_VALUE)
            } else {
                s.cancel()
            }
        }

        override fun onNext(item: T) {
            postValue(item)
        }

        override fun onError(ex: Throwable) {
            subscriber.compareAndSet(this, null)
            ArchTaskExecutor.getInstance().executeOnMainThread {
                throw RuntimeException(
                    "LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state",
                    ex
                )
            }
        }

        override fun onComplete() {
            subscriber.compareAndSet(this, null)
        }

        fun cancelSubscription() {
            get()?.cancel()
        }
    }
}
