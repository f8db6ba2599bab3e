package ie.bravaza.kotlinextensions

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Returns Unit, so "disposables + d" adds to the set in place rather than making a new one.
 */
operator fun CompositeDisposable.plus(disposable: Disposable) {
    add(disposable)
}

/**
 * The same addition under the name that `disposables += d` resolves to.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
