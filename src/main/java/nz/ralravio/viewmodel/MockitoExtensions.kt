/*
 * Verifies and reads what a mocked LiveData Observer received through onChanged, using Mockito
 * verification and typed argument captors. Each reader builds a fresh captor, verifies at least
 * one call and returns the first, last or all captured values, so it fails when the observer was
 * never called.
 */
package nz.ralravio.viewmodel

import android.arch.lifecycle.Observer
import com.nhaarman.mockito_kotlin.KArgumentCaptor
import com.nhaarman.mockito_kotlin.any
import com.nhaarman.mockito_kotlin.atLeast
import com.nhaarman.mockito_kotlin.never
import com.nhaarman.mockito_kotlin.times
import com.nhaarman.mockito_kotlin.verify
import org.mockito.ArgumentCaptor
import org.mockito.Mockito

private inline fun <reified S : Any> Observer<S>.verifyNever(): Unit = verify(this, never()).onChanged(any())
private inline fun <reified S : Any> Observer<S>.verify(invocations: Int): Unit = verify(this, times(invocations)).onChanged(any())
/**
 * Resets the mock's recorded calls, so later verify counts start from zero.
 */
private fun <S> Observer<S>.clearInvocations(): Unit = Mockito.clearInvocations(this)

/**
 * With a count, verification demands exactly that many onChanged calls; with null it accepts one
 * or more, so capture(2) fails on three calls while capture() passes.
 */
private inline fun <reified T : Any> Observer<T>.capture(invocations: Int? = null): KArgumentCaptor<T> {
    val captor = KArgumentCaptor<T>(ArgumentCaptor.forClass(T::class.java), T::class)
    // The elvis branch runs only when invocations is null, because the let block otherwise yields
    // a non-null Unit.
    invocations?.let { verify(this@capture, times(it)).onChanged(captor.capture()) }
            ?: verify(this@capture, atLeast(1)).onChanged(captor.capture())
    return captor
}

/**
 * The reified T gives the captor its class, so T must be a concrete non-null type.
 */
private inline fun <reified T : Any> Observer<T>.last(): T = with(KArgumentCaptor<T>(ArgumentCaptor.forClass(T::class.java), T::class)) {
    verify(this@last, atLeast(1)).onChanged(capture())
    lastValue
}

private inline val <reified T : Any> Observer<T>.last: T
    get() = with(KArgumentCaptor<T>(ArgumentCaptor.forClass(T::class.java), T::class)) {
        verify(this@last, atLeast(1)).onChanged(capture())
        lastValue
    }

private inline val <reified T : Any> Observer<T>.first: T
    get() = with(KArgumentCaptor<T>(ArgumentCaptor.forClass(T::class.java), T::class)) {
        verify(this@first, atLeast(1)).onChanged(capture())
        firstValue
    }

/**
 * allValues holds every captured argument in call order, so three emissions give three elements.
 */
private inline val <reified T : Any> Observer<T>.values: List<T>
    get() = with(KArgumentCaptor<T>(ArgumentCaptor.forClass(T::class.java), T::class)) {
        verify(this@values, atLeast(1)).onChanged(capture())
        allValues
    }
