/*
 * Works out how many days of VPN access remain, plus the start and end dates to show. Loading
 * first reads the saved VPN auth. It then requests the time limit with the username and the device
 * id, so the two use cases run strictly one after the other. The result goes into timeLimitState
 * as a day count, and the formatted dates go into two text LiveData fields. A failure at either
 * step sets timeLimitState to ERROR and leaves the texts unchanged.
 */
package app.vpn2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.interactor.timelimit.GetTimeLimit
import app.domain.model.TimeLimit
import app.domain.model.VpnAuth
import app.domain.settings.GetConfigMapUseCase
import app.mapper2.VpnAuthMapper
import app.resource.Resource
import app.resource.ResourceStatus.ERROR
import app.resource.ResourceStatus.LOADING
import app.resource.ResourceStatus.SUCCESS
import app.util.DeviceUtils
import app.util.TimeUtils
import io.reactivex.observers.DisposableObserver
import timber.log.Timber

class TimeLimitViewModel(private val deviceUtils: DeviceUtils, private val timeUtils: TimeUtils,  val getTimeLimit : GetTimeLimit, private val getVpnAuth : GetConfigMapUseCase, val mapper: VpnAuthMapper): ViewModel(){

    private val timeLimitState = MutableLiveData<Resource<Long>>()
    private val timeLimitText = MutableLiveData<String>()
    private val timeRemainingText = MutableLiveData<String>()

    init {
        loadTimeLimit()
    }

    fun loadTimeLimit(){
        //Get the vpn data and set the state
        timeLimitState.value = Resource(LOADING)
        getVpnAuth.execute(TimeLimitAuthObserver())
    }

    inner class TimeLimitAuthObserver(): DisposableObserver<Any>() {
        override fun onNext(data: Any) {
            data as VpnAuth
            Timber.d("Gotten VPN auth")
            val authModel = mapper.map(data)

            // The state stays LOADING across both requests, since SUCCESS is only published once
            // TimeLimitObserver runs.
            timeLimitState.value = Resource(LOADING)

            val deviceId = deviceUtils.getDeviceId()

            Timber.d("fetchTimeLimit Device ID: $deviceId")
            Timber.d("fetchTimeLimit AUTH: ${authModel.username}")
            // The lookup uses the saved username and this device's id, and it starts only after
            // the auth has arrived.
            getTimeLimit.execute(TimeLimitObserver(), GetTimeLimit.Params.create(authModel.username, deviceId))

        }

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            Timber.e(e, "Error getting vpn auth")
            timeLimitState.value = Resource(ERROR, error = e.localizedMessage)
        }
    }

    inner class TimeLimitObserver(): DisposableObserver<Any>(){
        override fun onNext(timeLimit: Any) {
            timeLimit as TimeLimit
            // The end time derived from the start time feeds both the day count and the
            // remaining-date text.
            var duration = timeUtils.getEndTime(timeLimit.timeStart)
            val days = timeUtils.getDaysLeft(duration)

            // Zero or negative days left become 0, e.g. a getDaysLeft result of -3 publishes 0, so
            // observers never see a negative count.
            val durationDays = if(days <= 0) 0L else days
            Timber.d("Gotten days: $durationDays")
            timeLimitState.value = Resource(SUCCESS, durationDays)
            // The limit text shows the start date, and the remaining text the end date.
            timeLimitText.value = timeUtils.formatDate(timeLimit.timeStart)
            timeRemainingText.value = timeUtils.formatDate(duration)
        }

        override fun onComplete() {
            Timber.d("Time limit complete")
        }

        override fun onError(e: Throwable) {
            Timber.e(e, "Error getting time limit")
            timeLimitState.value = Resource(ERROR, error = e.localizedMessage)
        }
    }

    override fun onCleared() {
        super.onCleared()
        getTimeLimit.dispose()
        // Both use cases are disposed, since a request from either one may still be running when
        // the ViewModel is cleared.
        getVpnAuth.dispose()

    }

    fun getTimeRemainingText() : LiveData<String>{
        return timeRemainingText
    }

    fun getTimeLimitText() : LiveData<String>{
        return timeLimitText
    }

    fun getTimeLimitState() : LiveData<Resource<Long>>{
        return timeLimitState
    }

}
