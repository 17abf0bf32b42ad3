/*
 * Checks that observeState and observeUiEvents return a Mockito observer that gets every value set
 * on liveState or uiEvents, in the order set.
 */
package nz.ralravio.viewmodel

import android.arch.core.executor.testing.InstantTaskExecutorRule
import com.nhaarman.mockito_kotlin.inOrder
import nz.ralravio.keel.viewmodel.KeelViewModel
import org.junit.Rule
import org.junit.Test

class ViewModelExtensionsTest {
    /**
     * Runs LiveData work on the test thread, so each assignment reaches the observer before the
     * next line runs.
     */
    @get:Rule val instantTasks = InstantTaskExecutorRule()

    data class State(val count: Int) : KeelViewModel.State
    data class UiEvent(val message: String) : KeelViewModel.UiEvent
    /**
     * Empty concrete subclass, because KeelViewModel is abstract.
     */
    class CounterViewModel : KeelViewModel<State, KeelViewModel.Event, UiEvent>()

    private val viewModel = CounterViewModel()

    @Test fun observeStateSeesEveryState() {
        val observer = viewModel.observeState()
        viewModel.liveState.value = State(1)
        viewModel.liveState.value = State(2)
        /**
         * Data class equality lets a new State(1) match the delivered value, and inOrder fails if
         * the two arrived swapped.
         */
        inOrder(observer) { verify(observer).onChanged(State(1)); verify(observer).onChanged(State(2)) }
    }

    @Test fun observeUiEventsSeesEveryEvent() {
        val observer = viewModel.observeUiEvents()
        viewModel.uiEvents.value = UiEvent("saved")
        viewModel.uiEvents.value = UiEvent("closed")
        inOrder(observer) { verify(observer).onChanged(UiEvent("saved")); verify(observer).onChanged(UiEvent("closed")) }
    }
}
