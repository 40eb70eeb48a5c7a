package uz.smd.titancontrol.ui.dones.model

import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isVisible
import uz.smd.titancontrol.databinding.FragmentIncidentDetailBinding
import uz.smd.titancontrol.databinding.ItemCheckingParametersBinding
import uz.smd.titancontrol.databinding.ItemWithUseRbBinding

/**
 * Incident type whose form relabels the place field as the place of detection.
 */
private const val DETENTION_OF_UNATTENDED_ITEMS = 8

/**
 * Number of "injury on the railway": its description is the accident description.
 */
private const val INJURY_ON_THE_RAILWAY = 11

/**
 * Copies one checking card's inputs into the model. The time and the inspection bodies are set by
 * the caller. Empty fields, switched-off counters and unanswered questions become null.
 */
fun OperativeChecking.fetchDataFromLayout(card: ItemCheckingParametersBinding): OperativeChecking =
    with(card) {
        val remark = answer(rbRemarkYes, rbRemarkNo)
        copy(
            inspectorPosition = etInspectorPosition.value(),
            inspectorFIO = etInspectorName.value(),
            comment = etComment.value(),
            remarks = remark,
            remarkDescription = if (remark == true) etRemark.value() else null,
            testObject = etTestSubject.value(),
            activityType = etTypeActivity.value(),
            found = swtchIdentifier.countOf(btnCountOfIdentified),
            notFound = swtchNotIdentifier.countOf(btnCountOfNotIdentified),
            detectionMean = trainingCardWithUseRb.detectionMean()
        )
    }

/**
 * Copies the incident form into the model for incidentType. The form shows only the fields of
 * its type: hidden inputs stay empty and hidden cards are skipped, so they map to null. The time
 * is kept from the receiver.
 */
fun OperativeIncident.fetchDataFromLayout(
    binding: FragmentIncidentDetailBinding,
    incidentType: Int
): OperativeIncident = with(binding) {
    val objects = cardObject
    val grenade = objects.itemGrenade
    val machineGun = objects.itemMachineGun
    val pistol = objects.itemPistol
    val cartridges = objects.itemCartridges
    val riffle = objects.itemRiffle
    val other = objects.itemOther

    val grenades = grenade.swtchGrenade.isChecked
    val guns = machineGun.swtchMachineGun.countOf(machineGun.btnCountOfGuns)
    val pistols = pistol.swtchPistol.countOf(pistol.btnCountOfPistols)
    val ammo = cartridges.swtchCartridges.countOf(cartridges.btnCountOfCartriges)
    val rifles = riffle.swtchRiffle.countOf(riffle.btnCountOfRiffles)
    val otherName = if (other.swtchOther.isChecked) other.etOther.value() else null

    val place = etIncidentPlace.value()
    val isUnattendedItems = incidentType == DETENTION_OF_UNATTENDED_ITEMS
    val incidentDescription = etIncidentDescription.value()
    val isInjury = incidentType == INJURY_ON_THE_RAILWAY

    val kusp = if (cardKUSP.root.isVisible) answer(cardKUSP.rbYes, cardKUSP.rbNo) else null
    val articles = cardAdministrativeArticles
    val hasArticles = articles.root.isVisible
    val violation = cardViolation
    val hasViolation = violation.root.isVisible

    copy(
        incidentType = incidentType,
        inspectorFIO = etInspectorNameViewed.value(),
        tsoInspectorName = etNameOfInspectorTso.value(),
        gbrInspectorName = etNameOfInspectorGbr.value(),
        ptbInspectorName = etNameOfInspectorPtb.value(),
        participantsName = etNamesOfInvitedPersons.value(),
        passengerName = etNameOfPassenger.value(),
        citizenName = etNameOfCitizen.value(),
        founderName = etViewedPerson.value(),
        cusp = kusp,
        cuspNumber = if (kusp == true) cardKUSP.etNumber.value() else null,
        cuspRegistration = if (kusp == true) cardKUSP.etDepartment.value() else null,
        detentionMean = if (cardWithUseRb.root.isVisible) cardWithUseRb.detectionMean() else null,
        detentionPlace = etDetentionPlace.value(),
        detentionReason = etReasonOfDetention.value(),
        comment = etComment.value(),
        sendTo = etInformationSentTo.value(),
        knifeCount = objects.itemKnife.swtchKnife.countOf(objects.itemKnife.btnCountOfKnifes),
        knuckleCount = objects.itemKnuckle.swtchKnuckle.countOf(objects.itemKnuckle.btnCountOfKnuckles),
        batonCount = objects.itemBaton.swtchBaton.countOf(objects.itemBaton.btnCountOfBatons),
        otherCount = other.swtchOther.countOf(other.btnCountOfOthers),
        weaponType = if (!grenades) null else when {
            grenade.rbCombat.isChecked -> 1
            grenade.rbTraining.isChecked -> 2
            grenade.rbDummy.isChecked -> 3
            else -> null
        },
        grenadeF1 = if (grenades && grenade.cbF1.isChecked) grenade.btnCountOfGrenadesF1.number() else null,
        grenadeRgd = if (grenades && grenade.cbRgd5.isChecked) grenade.btnCountOfGrenadesRgd5.number() else null,
        otherGrenades = if (grenades && grenade.cbOther.isChecked) grenade.btnCountOfGrenadesOthers.number() else null,
        combatRifle = machineGun.rbCombat.pick(guns),
        rifleWithNoAmmo = machineGun.rbChilled.pick(guns),
        combatHandgun = pistol.rbCombat.pick(pistols),
        handgunInjury = pistol.rbTraumatic.pick(pistols),
        handgunPneumatic = pistol.rbAirGun.pick(pistols),
        combatAmmo = cartridges.rbCombats.pick(ammo),
        huntAmmo = cartridges.rbHunting.pick(ammo),
        blankAmmo = cartridges.rbChills.pick(ammo),
        huntRifleSmoothbore = riffle.rbSmoothbore.pick(rifles),
        huntRifleRifled = riffle.rbRifled.pick(rifles),
        ammoCartridge = objects.itemMagazine.swtchMagazine.countOf(objects.itemMagazine.btnCountOfMagazines),
        smokeBomb = objects.itemSmokeGrenade.swtchSmokeGrenade.countOf(objects.itemSmokeGrenade.btnCountOfSmokes),
        substance = etSubstance.value(),
        permittingDocument = if (cardPermits.root.isVisible) answer(cardPermits.rbHave, cardPermits.rbNo) else null,
        happenedPlace = if (isUnattendedItems) null else place,
        detectionPlace = if (isUnattendedItems) place else null,
        protocolNumber = when {
            hasArticles -> articles.etProtocolNumber.value()
            hasViolation -> violation.etProtocolNumber.value()
            else -> null
        },
        // Type 4 picks one administrative article, type 5 ticks any number of violations.
        safetyViolation = if (hasArticles) articles.rbViolationTb.isChecked else null,
        acrossRailwayViolation = if (hasArticles) articles.rbWalkingOnRailways.isChecked else null,
        bullyViolation = flag(hasArticles, articles.rbHooliganism, hasViolation, violation.cbHooliganism),
        drunkViolation = flag(hasArticles, articles.rbStateOfIntoxication, hasViolation, violation.cbStateOfIntoxication),
        alcoholViolation = flag(hasArticles, articles.rbDrinkingAlcohol, hasViolation, violation.cbDrinkingAlcohol),
        otherViolation = flag(hasArticles, articles.rbOther, hasViolation, violation.cbOther),
        hookingViolation = flag(hasArticles, articles.rbHooking, hasViolation, violation.cbHooking),
        smokingViolation = if (hasViolation) violation.cbSmoking.isChecked else null,
        trainNumber = etTrainNumber.value(),
        trainMessage = etTrainMessage.value(),
        railcar = etRailwayCarriage.number(),
        railcarPlace = etSeat.number(),
        passengerTransmittedStation = etPassengerKickedOnStation.value(),
        infoReceivedBy = etInfoComesBy.value(),
        evacuation = if (cardEvacuation.root.isVisible) answer(cardEvacuation.rbYes, cardEvacuation.rbNo) else null,
        foundVvVu = if (cardDetectedVvVu.root.isVisible) answer(cardDetectedVvVu.rbYes, cardDetectedVvVu.rbNo) else null,
        accidentDescription = if (isInjury) incidentDescription else null,
        // The other types have no description field, so the name of an "other" object goes here.
        description = if (isInjury) otherName else incidentDescription ?: otherName
    )
}

/**
 * Trimmed text, or null when empty.
 */
private fun TextView.value(): String? = text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

/**
 * A count picked with the number dialog; blank or non-numeric text is null.
 */
private fun TextView.number(): Int? = text?.toString()?.trim()?.toIntOrNull()

/**
 * The count next to a switch, only while the switch is on.
 */
private fun CompoundButton.countOf(count: TextView): Int? = if (isChecked) count.number() else null

/**
 * The item's count goes to the field of the checked kind only.
 */
private fun CompoundButton.pick(count: Int?): Int? = if (isChecked) count else null

/**
 * true for yes, false for no, null when neither is chosen.
 */
private fun answer(yes: CompoundButton, no: CompoundButton): Boolean? = when {
    yes.isChecked -> true
    no.isChecked -> false
    else -> null
}

private fun flag(
    hasArticles: Boolean,
    article: CompoundButton,
    hasViolation: Boolean,
    violation: CompoundButton
): Boolean? = when {
    hasArticles -> article.isChecked
    hasViolation -> violation.isChecked
    else -> null
}

/**
 * Means of detection in the order of the radio buttons: СМД 1, РТУ 2, РМД 3, other 4.
 */
private fun ItemWithUseRbBinding.detectionMean(): Int? = when {
    rbSmd.isChecked -> 1
    rbRtu.isChecked -> 2
    rbRmd.isChecked -> 3
    rbOther.isChecked -> 4
    else -> null
}
