/*
 * Declares an interface with no members, which OperativeChecking implements.
 */
package uz.smd.titancontrol.ui.dones.model

interface OperativeReportModel
