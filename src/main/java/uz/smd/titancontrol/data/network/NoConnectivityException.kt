package uz.smd.titancontrol.data.network

import java.io.IOException

/**
 * The device has no active network at all.
 */
class NoConnectivityException : IOException("No network connection")
