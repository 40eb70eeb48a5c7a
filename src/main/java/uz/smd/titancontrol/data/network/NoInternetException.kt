package uz.smd.titancontrol.data.network

import java.io.IOException

/**
 * A network is up but the server cannot be reached. An IOException, so OkHttp hands it to the
 * caller of the suspend call instead of crashing the call.
 */
class NoInternetException : IOException("No internet access")
