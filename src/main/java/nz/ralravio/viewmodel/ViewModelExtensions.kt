/*
 * Subscribes a Mockito mock Observer to a KeelViewModel's UI-event or state LiveData and returns
 * it, so tests can verify emissions.
 */
package nz.ralravio.viewmodel

import android.arch.lifecycle.Observer
import com.nhaarman.mockito_kotlin.mock
import nz.ralravio.keel.viewmodel.KeelViewModel

/**
 * observeForever needs no lifecycle owner, and the subscription is never removed here.
 */
fun <S : KeelViewModel.State, E : KeelViewModel.Event, U : KeelViewModel.UiEvent> KeelViewModel<S, E, U>.observeUiEvents(): Observer<U> =
        mock<Observer<U>>().also { uiEvents.observeForever(it) }

fun <S : KeelViewModel.State, E : KeelViewModel.Event, U : KeelViewModel.UiEvent> KeelViewModel<S, E, U>.observeState(): Observer<S> =
        mock<Observer<S>>().also { liveState.observeForever(it) }
