/*
 * Carries dialog results from a dialog fragment to whatever observes the same instance, over two
 * LiveData channels: one with bare DialogEvent values and one wrapping each in Event. Posting uses
 * postValue, so it may be called from any thread; if several posts land before the main thread
 * runs, only the last is delivered.
 */
package com.a041.alphafile4.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.a041.alphafile4.entities.DialogEvent
import com.a041.alphafile4.entities.Event

class DialogFragmentViewModel: ViewModel() {
    var eventMutableLiveData : MutableLiveData<DialogEvent> = MutableLiveData()

    fun postEvent(event : DialogEvent) {
        eventMutableLiveData.postValue(event)
    }
    /**
     * Returns the mutable holder itself, so observers share it with posters.
     */
    fun getEvent(): MutableLiveData<DialogEvent> {
        return eventMutableLiveData
    }

    // ///////////////////////////////////////
    // Special Event post facility
    var eventMutableLiveDatav2 : MutableLiveData<Event<DialogEvent>> = MutableLiveData()

    fun postEventv2(event : DialogEvent) {
        eventMutableLiveDatav2.postValue(Event(event))
    }

    fun getEventv2(): MutableLiveData<Event<DialogEvent>> {
        return eventMutableLiveDatav2
    }
}
