/*
 * Builds a predicate that matches FileMessage items whose fileName equals a given name.
 */
package uz.smd.titancontrol.ui

import uz.smd.titancontrol.ui.dones.model.FileMessage

/**
 * Matching uses String equality, so it is exact and case-sensitive.
 */
internal fun hasFileName(mediaName: String): (FileMessage) -> Boolean = { it.fileName == mediaName }
