/*
 * Holds the fields of an operative check and converts them into a CheckupModel. Every field is
 * nullable and defaults to null, except happenedTime. happenedTime defaults to getCurrentDate(),
 * which is evaluated each time an instance is built without that argument. The class implements
 * OperativeReportModel, so it can be passed wherever that type is expected.
 */
package uz.smd.titancontrol.ui.dones.model

import uz.smd.titancontrol.data.model.CheckupModel
import uz.smd.titancontrol.utils.getCurrentDate

data class OperativeChecking(
    val latitude: String? = null,
    val longitude: String? = null,
    val UFSB: Boolean? = null,
    val ROSTRANS: Boolean? = null,
    val MVD: Boolean? = null,
    val RCB: Boolean? = null,
    val LVOK: Boolean? = null,
    val SRO: Boolean? = null,
    val customerOrg: Boolean? = null,
    val otherOrganisation: Boolean? = null,
    val happenedTime: String? = getCurrentDate(),
    val inspectorPosition: String? = null,
    val inspectorFIO: String? = null,
    val comment: String? = null,
    val remarks: Boolean? = null,
    val remarkDescription: String? = null,
    val checkupType: String? = null,
    val obj: Long? = null,
    val employee: Long? = null,
    val notFound: Int? = null,
    val found: Int? = null,
    val testObject: String? = null,
    val activityType: String? = null,
    val detectionMean: Int? = null
) : OperativeReportModel {
    /**
     * All 24 fields are passed positionally in declaration order, so they bind to CheckupModel's
     * parameters by position, not by name. Reordering either list would still compile but would
     * silently swap values of the same type, such as the Boolean flags.
     */
    fun toCheckupModel(): CheckupModel =
        CheckupModel(latitude,
            longitude,
            UFSB,
            ROSTRANS,
            MVD,
            RCB,
            LVOK,
            SRO,
            customerOrg,
            otherOrganisation,
            happenedTime,
            inspectorPosition,
            inspectorFIO,
            comment,
            remarks,
            remarkDescription,
            checkupType,
            obj,
            employee,
            notFound,
            found,
            testObject,
            activityType,
            detectionMean)
}
