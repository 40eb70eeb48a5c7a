/*
 * Turns navigation requests into one-shot LiveData events. Each open method builds a new fragment
 * and pairs it with a Boolean, which openMessagesScreen names addBackstack. openScreen and
 * showScreen are separate streams, so their observers can present screens differently. Methods
 * that assign value must run on the main thread. Methods that use postValue may run on any thread,
 * and their event is delivered later.
 */
package uz.smd.titancontrol.repo

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import kotlin.Pair

import uz.smd.titancontrol.ui.akt.ActListFragment
import uz.smd.titancontrol.ui.akt.ActTSFragment
import uz.smd.titancontrol.ui.akt.AktScreen
import uz.smd.titancontrol.ui.alert.AlertMessageScreen
import uz.smd.titancontrol.ui.alert.CameraMessageScreen
import uz.smd.titancontrol.ui.communication.CommunicationScreen
import uz.smd.titancontrol.ui.docs.DocsScreen
import uz.smd.titancontrol.ui.dones.DonesScreen
import uz.smd.titancontrol.ui.dones.incident.IncidentDetailFragment
import uz.smd.titancontrol.ui.education.BaseKnowledgeItemScreen
import uz.smd.titancontrol.ui.education.EducationFilesScreen
import uz.smd.titancontrol.ui.education.EducationItemScreen
import uz.smd.titancontrol.ui.education.EducationScreen
import uz.smd.titancontrol.ui.eventHIstoryFiles.AttachedFilesScreen
import uz.smd.titancontrol.ui.eventsHistory.EventsHistoryFragment
import uz.smd.titancontrol.ui.geo.GeoScreen
import uz.smd.titancontrol.ui.help.HelpScreen
import uz.smd.titancontrol.ui.login.LoginScreen
import uz.smd.titancontrol.ui.main.MainScreen
import uz.smd.titancontrol.ui.message.MessagesScreen
import uz.smd.titancontrol.ui.radar.RadarScreen
import uz.smd.titancontrol.ui.report.ReportScreen
import uz.smd.titancontrol.ui.settings.SettingsScreen
import uz.smd.titancontrol.ui.tasks.TaskScreen
import uz.smd.titancontrol.ui.tasks.TasksScreen
import uz.smd.titancontrol.ui.video.fragments.AlertScreen
import uz.smd.titancontrol.ui.video.fragments.CameraScreen
import uz.smd.titancontrol.utils.SingleLiveData

/**
 * Implementers supply the three SingleLiveData fields, and every default method writes into one of
 * them.
 */
interface Navigation {
    /**
     * Only ever set to true here, so the event itself is the whole message.
     */
    val navigateBack: SingleLiveData<Boolean>
    /**
     * The Boolean is false for the login, main, alert-message and camera-message screens and true
     * for most others.
     */
    val openScreen: SingleLiveData<Pair<Fragment, Boolean>>
    val showScreen: SingleLiveData<Pair<Fragment, Boolean>>


    /**
     * Exposes openScreen as read-only LiveData, so subscribers cannot emit navigation events
     * themselves.
     */
    val liveOpenScreen: LiveData<Pair<Fragment, Boolean>>
        get() = openScreen
    val liveShowScreen: LiveData<Pair<Fragment, Boolean>>
        get() = showScreen

    /**
     * postValue lets this be called from a background thread; delivery happens on a later
     * main-loop pass.
     */
    fun navigateBack() {
        navigateBack.postValue(true)
    }

    /**
     * Assigning value throws if called off the main thread.
     */
    fun openLoginScreen() {
        openScreen.value = Pair(LoginScreen(), false)
    }

    /**
     * Posts instead of setting, unlike openLoginScreen, so callers on worker threads can reach the
     * main screen.
     */
    fun openMainScreen() {
        openScreen.postValue(Pair(MainScreen(), false))
    }

    fun openAlertScreen() {
        openScreen.value = Pair(AlertScreen(), true)
    }

    fun openCameraScreen() {
        openScreen.value = Pair(CameraScreen(), true)
    }

    fun openDocsScreen() {
        openScreen.value = Pair(DocsScreen(), true)
    }

    fun openTasksScreen() {
        openScreen.value = Pair(TasksScreen(), true)
    }

    fun openTaskScreen() {
        openScreen.value = Pair(TaskScreen(), true)
    }

    fun openActListScreen() {
        openScreen.value = Pair(ActListFragment(), true)
    }

    fun openAktScreen() {
        openScreen.value = Pair(AktScreen(), true)
    }

    fun openAktTsScreen() {
        openScreen.value = Pair(ActTSFragment(), true)
    }

    fun openSettingsScreen() {
        openScreen.value = Pair(SettingsScreen(), true)
    }

    fun openDonesScreen() {
        openScreen.value = Pair(DonesScreen(), true)
    }

    fun openHelpScreen() {
        openScreen.value = Pair(HelpScreen(), true)
    }

    fun openGeoScreen() {
        openScreen.value = Pair(GeoScreen(), true)
    }

    fun openEducationScreen() {
        openScreen.value = Pair(EducationScreen(), true)
    }

    fun openEducationFilesScreen() {
        openScreen.value = Pair(EducationFilesScreen(), true)
    }

    fun openIncidentScreen() {
        openScreen.value = Pair(IncidentDetailFragment(), true)
    }

    fun openCommunicationScreen() {
        openScreen.value = Pair(CommunicationScreen(), true)
    }

    /**
     * Goes to showScreen rather than openScreen, so only observers of that stream react.
     */
    fun openEducationItemScreen() {
        showScreen.value = Pair(EducationItemScreen(), true)
    }

    /**
     * isNpa is passed through the fragment's newInstance factory rather than set on a constructed
     * instance.
     */
    fun openBaseKnowledgeItemScreen(isNpa: Boolean) {
        showScreen.value = Pair(BaseKnowledgeItemScreen.newInstance(isNpa), true)
    }

    /**
     * isLate chooses between postValue and setValue. With true, the call works from any thread and
     * the screen arrives later. With false, it must be on the main thread and is delivered at
     * once. For example, openMessagesScreen(false, true) posts MessagesScreen with the flag false.
     */
    fun openMessagesScreen(addBackstack: Boolean = true, isLate: Boolean = false) {
        if (isLate)
            openScreen.postValue(Pair(MessagesScreen(), addBackstack))
        else
            openScreen.value = Pair(MessagesScreen(), addBackstack)
    }

    fun openReportScreen() {
        openScreen.value = Pair(ReportScreen(), true)
    }

    /**
     * alarmId is set inside apply before the pair is emitted, so observers receive a fully
     * configured fragment.
     */
    fun openAlertMessageScreen(id: Long) {
        openScreen.value = Pair(AlertMessageScreen().apply { alarmId = id }, false)
    }

    /**
     * A null id becomes -1; openCameraMessageScreen() therefore yields alarmId = -1.
     */
    fun openCameraMessageScreen(id: Long? = null) {
        openScreen.value = Pair(CameraMessageScreen().apply { alarmId = id ?: -1 }, false)
    }

    /**
     * With postValue, if several posts occur before the main thread runs, LiveData keeps only the
     * last pending pair.
     */
    fun openEventsHistoryScreen() {
        showScreen.postValue(Pair(EventsHistoryFragment(), true))
    }

    fun openAttachedFilesScreen() {
        showScreen.postValue(Pair(AttachedFilesScreen(), true))
    }

    /**
     * Uses the showScreen stream with postValue, like the two methods above.
     */
    fun openRadar() {
        showScreen.postValue(Pair(RadarScreen(), true))

    }
}
