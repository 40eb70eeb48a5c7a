/*
 * Holds one incident report and turns it into a multipart form for upload. The fields carry Gson
 * @SerializedName keys, and toMultiPartBody sends each non-null field as a text part under that
 * same key. The method runs on the IO dispatcher. It maps the ContentTypes choice to a MIME string
 * that only file parts use, then adds obj and employee, then each attached file, then the scalar
 * fields. Null values are skipped rather than sent as empty parts, so the server receives only the
 * fields that were filled in. The caller gets back the unbuilt builder, so it can add more parts
 * before calling build().
 */
package uz.smd.titancontrol.data.model

import android.net.Uri
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import uz.smd.titancontrol.ui.dones.model.FileMessage
import uz.smd.titancontrol.utils.components.uploading.ContentTypes
import uz.smd.titancontrol.utils.components.uploading.FileHelper
import uz.smd.titancontrol.utils.getCurrentDate

/**
 * Every property is nullable and defaults to null except happenedTime. Its default calls
 * getCurrentDate() each time an instance is constructed without it, so a report made later carries
 * a later time. An annotation key and the matching part name in toMultiPartBody are separate
 * string literals. If a key is renamed, both must change together, for example "happend_time" and
 * "sent_to", or JSON and form uploads will disagree.
 */
data class IncidentModel(
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("happend_time")
    val happenedTime: String? = getCurrentDate(),
    @SerializedName("inspector_FIO")
    val inspectorFIO: String? = null,
    @SerializedName("inspector_TSO_FIO")
    val tsoInspectorName: String? = null,
    @SerializedName("inspector_GBR_FIO")
    val gbrInspectorName: String? = null,
    @SerializedName("inspector_PTB_FIO")
    val ptbInspectorName: String? = null,
    @SerializedName("FIO_position_participants")
    val participantsNamePosition: String? = null,
    @SerializedName("participants_FIO")
    val participantsName: String? = null,
    @SerializedName("passenger_FIO")
    val passengerName: String? = null,
    @SerializedName("citizen_FIO")
    val citizenName: String? = null,
    @SerializedName("founder_FIO")
    val founderName: String? = null,
    @SerializedName("cusp")
    val cusp: Boolean? = null,
    @SerializedName("cusp_number")
    val cuspNumber: String? = null,
    @SerializedName("cusp_registration")
    val cuspRegistration: String? = null,
    @SerializedName("detection_mean")
    val detentionMean: Int? = null,
    @SerializedName("detention_place")
    val detentionPlace: String? = null,
    @SerializedName("detention_reason")
    val detentionReason: String? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("remarks")
    val remarks: Boolean? = null,
    @SerializedName("remarks_description")
    val remarkDescription: String? = null,
    @SerializedName("checkup_type")
    val checkupType: String? = null,
    @SerializedName("obj")
    val obj: Long? = null,
    @SerializedName("employee")
    val employee: Long? = null,
    @SerializedName("not_found")
    val notFound: Int? = null,
    @SerializedName("found")
    val found: Int? = null,
    @SerializedName("test_object")
    val testObject: String? = null,
    @SerializedName("incident_type")
    val incidentType: Int? = null,
    @SerializedName("sent_to")
    val sendTo: String? = null,
    @SerializedName("knife")
    val knifeCount: Int? = null,
    @SerializedName("knuckle")
    val knuckleCount: Int? = null,
    @SerializedName("baton")
    val batonCount: Int? = null,
    @SerializedName("other_weapon")
    val otherCount: Int? = null,
    @SerializedName("weapon_type")
    val weaponType: Int? = null,
    @SerializedName("substance")
    val substance: String? = null,
    @SerializedName("permitting_document")
    val permittingDocument: Boolean? = null,
    @SerializedName("happend_place")
    val happenedPlace: String? = null,
    @SerializedName("protocol_number")
    val protocolNumber: String? = null,
    @SerializedName("safety_violation")
    val safetyViolation: Boolean? = null,
    @SerializedName("across_railway_violation")
    val acrossRailwayViolation: Boolean? = null,
    @SerializedName("bully_violation")
    val bullyViolation: Boolean? = null,
    @SerializedName("drunk_violation")
    val drunkViolation: Boolean? = null,
    @SerializedName("alcohol_violation")
    val alcoholViolation: Boolean? = null,
    @SerializedName("other_violation")
    val otherViolation: Boolean? = null,
    @SerializedName("hooking_violation")
    val hookingViolation: Boolean? = null,
    @SerializedName("train_number")
    val trainNumber: String? = null,
    @SerializedName("train_message")
    val trainMessage: String? = null,
    @SerializedName("railcar")
    val railcar: Int? = null,
    @SerializedName("railcar_place")
    val railcarPlace: Int? = null,
    @SerializedName("smoking_violation")
    val smokingViolation: Boolean? = null,
    @SerializedName("passenger_transmitted_station")
    val passengerTransmittedStation: String? = null,
    @SerializedName("detection_place")
    val detectionPlace: String? = null,
    @SerializedName("info_received_by")
    val infoReceivedBy: String? = null,
    @SerializedName("evacuation")
    val evacuation: Boolean? = null,
    @SerializedName("found_VV_VU")
    val foundVvVu: Boolean? = null,
    @SerializedName("accident_description")
    val accidentDescription: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("grenade_f1")
    val grenadeF1: Int? = null,
    @SerializedName("grenade_rgd")
    val grenadeRgd: Int? = null,
    @SerializedName("grenade_other")
    val grenadeOther: Int? = null,
    @SerializedName("combat_rifle")
    val combatRifle: Int? = null,
    @SerializedName("rifle_with_no_ammo")
    val rifleWithNoAmmo: Int? = null,
    @SerializedName("handgun_injury")
    val handgunInjury: Int? = null,
    @SerializedName("handgun_pneumatic")
    val handgunPneumatic: Int? = null,
    @SerializedName("combat_handgun")
    val combatHandgun: Int? = null,
    @SerializedName("hunt_ammo")
    val huntAmmo: Int? = null,
    @SerializedName("combat_ammo")
    val combatAmmo: Int? = null,
    @SerializedName("blank_ammo")
    val blankAmmo: Int? = null,
    @SerializedName("hunt_rifle_smoothbore")
    val huntRifleSmoothbore: Int? = null,
    @SerializedName("hunt_rifle_rifled")
    val huntRifleRifled: Int? = null,
    @SerializedName("ammo_cartridge")
    val ammoCartridge: Int? = null,
    @SerializedName("smoke_bomb")
    val smokeBomb: Int? = null,
) {
    // A null or empty files list adds no file parts; only the text parts are sent. contentType
    // affects only the per-file media type. The overall body is always multipart/form-data because
    // of setType(FORM) below. The result is a builder, so the caller must still call build()
    // before sending.
    suspend fun toMultiPartBody(
        files: List<FileMessage>? = null,
        contentType: ContentTypes,
        fileHelper: FileHelper
    ): MultipartBody.Builder {

        // The when is an expression assigned to a val, so it must cover every ContentTypes case.
        // Adding a case there will not compile until a branch is added here. For example,
        // FORM_DATA labels each file part "multipart/form-data", not the file's real type.
        val contentTypeValue = when (contentType) {
            ContentTypes.OCTET_STREAM -> "application/octet-stream"
            ContentTypes.WWW_FORM -> "application/x-www-form-urlencoded"
            ContentTypes.FORM_DATA -> "multipart/form-data"
        }

        // Reading files through fileHelper can block. Building the whole form inside
        // withContext(Dispatchers.IO) keeps that work off the caller's thread, and the builder is
        // handed back once every part has been added.
        return withContext(Dispatchers.IO) {
            // Parts appear in the body in the order they are added here: obj, employee, files,
            // then the scalar fields.
            MultipartBody.Builder().setType(MultipartBody.FORM).apply {

                // obj and employee come first; like the fields below, a null one is left out.
                obj?.let { addFormDataPart("obj", it.toString()) }
                // A Long becomes its decimal text, so 42L is sent as "42".
                employee?.let { addFormDataPart("employee", it.toString()) }

                /** files */
                files?.forEach {
                    // Uri.parse does not check the string, so a bad uri only shows up when
                    // fileHelper tries to read it.
                    val uri = Uri.parse(it.uri)
                    // The whole file is read into one byte array in memory before it is attached,
                    // so large attachments cost that much heap while the form is built.
                    val byteArray = fileHelper.convertUriToByteArray(uri)
                    // A null read result drops that file silently and the loop goes on with the
                    // rest. Every file is added under the same name "files", so the server
                    // receives a repeated field. Offset 0 and byteArray.size wrap the entire
                    // array.
                    byteArray?.let { byteArray ->
                        addFormDataPart(
                            "files",
                            it.fileName,
                            byteArray.toRequestBody(
                                contentTypeValue.toMediaTypeOrNull(),
                                0,
                                byteArray.size
                            )
                        )
                    }
                }

                // Latitude and longitude are sent exactly as stored, since they are already
                // strings; no number formatting happens here.
                latitude?.let { addFormDataPart("latitude", it) }
                longitude?.let { addFormDataPart("longitude", it) }
                // Because of the constructor default, this part is present unless the caller
                // explicitly passed null for happenedTime.
                happenedTime?.let { addFormDataPart("happend_time", it) }
                inspectorFIO?.let { addFormDataPart("inspector_FIO", it) }
                tsoInspectorName?.let { addFormDataPart("inspector_TSO_FIO", it) }
                gbrInspectorName?.let { addFormDataPart("inspector_GBR_FIO", it) }
                ptbInspectorName?.let { addFormDataPart("inspector_PTB_FIO", it) }
                // The multi-line let is only wrapping; it adds one part just like the single-line
                // entries.
                participantsNamePosition?.let {
                    addFormDataPart(
                        "FIO_position_participants",
                        it
                    )
                }
                participantsName?.let { addFormDataPart("participants_FIO", it) }
                passengerName?.let { addFormDataPart("passenger_FIO", it) }
                citizenName?.let { addFormDataPart("citizen_FIO", it) }
                founderName?.let { addFormDataPart("founder_FIO", it) }
                // Booleans become "true" or "false". A false value is still sent, and only null is
                // left out, so the server can tell an explicit "no" from an unanswered field.
                cusp?.let { addFormDataPart("cusp", it.toString()) }
                cuspNumber?.let { addFormDataPart("cusp_number", it) }
                cuspRegistration?.let { addFormDataPart("cusp_registration", it) }
                // The property detentionMean is sent under "detection_mean", the same key its
                // annotation uses.
                detentionMean?.let { addFormDataPart("detection_mean", it.toString()) }
                detentionPlace?.let { addFormDataPart("detention_place", it) }
                detentionReason?.let { addFormDataPart("detention_reason", it) }
                comment?.let { addFormDataPart("comment", it) }
                remarks?.let { addFormDataPart("remarks", it.toString()) }
                remarkDescription?.let { addFormDataPart("remarks_description", it) }
                checkupType?.let { addFormDataPart("checkup_type", it) }
                // Counts are sent whenever non-null, so zero goes out as "0". Only an unset count
                // is omitted.
                notFound?.let { addFormDataPart("not_found", it.toString()) }
                found?.let { addFormDataPart("found", it.toString()) }
                testObject?.let { addFormDataPart("test_object", it) }
                incidentType?.let { addFormDataPart("incident_type", it.toString()) }
                // The property sendTo goes out under "sent_to", matching its annotation.
                sendTo?.let { addFormDataPart("sent_to", it) }
                knifeCount?.let { addFormDataPart("knife", it.toString()) }
                knuckleCount?.let { addFormDataPart("knuckle", it.toString()) }
                batonCount?.let { addFormDataPart("baton", it.toString()) }
                otherCount?.let { addFormDataPart("other_weapon", it.toString()) }
                weaponType?.let { addFormDataPart("weapon_type", it.toString()) }
                substance?.let { addFormDataPart("substance", it) }
                // A false permittingDocument is sent as "false"; it does not mean the field is
                // absent.
                permittingDocument?.let { addFormDataPart("permitting_document", it.toString()) }
                happenedPlace?.let { addFormDataPart("happend_place", it) }
                protocolNumber?.let { addFormDataPart("protocol_number", it) }
                // The violation flags follow the boolean rule: each one set to true or false
                // becomes a part, and each null one is skipped independently.
                safetyViolation?.let { addFormDataPart("safety_violation", it.toString()) }
                acrossRailwayViolation?.let {
                    addFormDataPart(
                        "across_railway_violation",
                        it.toString()
                    )
                }
                bullyViolation?.let { addFormDataPart("bully_violation", it.toString()) }
                drunkViolation?.let { addFormDataPart("drunk_violation", it.toString()) }
                alcoholViolation?.let { addFormDataPart("alcohol_violation", it.toString()) }
                otherViolation?.let { addFormDataPart("other_violation", it.toString()) }
                hookingViolation?.let { addFormDataPart("hooking_violation", it.toString()) }
                // trainNumber is a String and is sent unchanged, while railcar and railcarPlace
                // below are Ints converted with toString().
                trainNumber?.let { addFormDataPart("train_number", it) }
                trainMessage?.let { addFormDataPart("train_message", it) }
                railcar?.let { addFormDataPart("railcar", it.toString()) }
                railcarPlace?.let { addFormDataPart("railcar_place", it.toString()) }
                smokingViolation?.let { addFormDataPart("smoking_violation", it.toString()) }
                // passengerTransmittedStation is sent as free text under its snake-case key, with
                // no conversion.
                passengerTransmittedStation?.let {
                    addFormDataPart(
                        "passenger_transmitted_station",
                        it
                    )
                }
                detectionPlace?.let { addFormDataPart("detection_place", it) }
                infoReceivedBy?.let { addFormDataPart("info_received_by", it) }
                evacuation?.let { addFormDataPart("evacuation", it.toString()) }
                // foundVvVu uses the mixed-case key "found_VV_VU", copied exactly from its
                // annotation.
                foundVvVu?.let { addFormDataPart("found_VV_VU", it.toString()) }
                accidentDescription?.let { addFormDataPart("accident_description", it) }
                description?.let { addFormDataPart("description", it) }
                // The grenade, firearm and ammunition counts from here down follow the count rule:
                // each non-null Int becomes its decimal string, for example 3 becomes "3".
                grenadeF1?.let { addFormDataPart("grenade_f1", it.toString()) }
                grenadeRgd?.let { addFormDataPart("grenade_rgd", it.toString()) }
                grenadeOther?.let { addFormDataPart("grenade_other", it.toString()) }
                combatRifle?.let { addFormDataPart("combat_rifle", it.toString()) }
                rifleWithNoAmmo?.let { addFormDataPart("rifle_with_no_ammo", it.toString()) }
                handgunInjury?.let { addFormDataPart("handgun_injury", it.toString()) }
                handgunPneumatic?.let { addFormDataPart("handgun_pneumatic", it.toString()) }
                combatHandgun?.let { addFormDataPart("combat_handgun", it.toString()) }
                huntAmmo?.let { addFormDataPart("hunt_ammo", it.toString()) }
                combatAmmo?.let { addFormDataPart("combat_ammo", it.toString()) }
                blankAmmo?.let { addFormDataPart("blank_ammo", it.toString()) }
                // huntRifleSmoothbore and huntRifleRifled are separate parts, so a form can report
                // both kinds of rifle at once.
                huntRifleSmoothbore?.let {
                    addFormDataPart(
                        "hunt_rifle_smoothbore",
                        it.toString()
                    )
                }
                huntRifleRifled?.let { addFormDataPart("hunt_rifle_rifled", it.toString()) }
                ammoCartridge?.let { addFormDataPart("ammo_cartridge", it.toString()) }
                // This is the last part added. The apply block returns the configured builder,
                // which withContext then returns to the caller.
                smokeBomb?.let { addFormDataPart("smoke_bomb", it.toString()) }
            }
        }
    }
}
