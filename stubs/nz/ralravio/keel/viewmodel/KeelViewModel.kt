// Stand-in for keel's KeelViewModel (keel is not fetched): only the members this library calls.
package nz.ralravio.keel.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

abstract class KeelViewModel<S : KeelViewModel.State, E : KeelViewModel.Event, U : KeelViewModel.UiEvent> : ViewModel() {
    interface State
    interface Event
    interface UiEvent

    val liveState = MutableLiveData<S>()
    val uiEvents = MutableLiveData<U>()
}
