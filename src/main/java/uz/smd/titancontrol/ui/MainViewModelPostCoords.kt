package uz.smd.titancontrol.ui

/**
 * Wraps receiver as a suspend lambda that calls it directly without suspending.
 */
internal fun MainViewModel.postCoordsRef(receiver: (String) -> Unit): suspend (String) -> Unit =
    { it -> receiver(it) }
