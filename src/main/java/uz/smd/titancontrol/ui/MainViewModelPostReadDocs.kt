package uz.smd.titancontrol.ui

import java.util.Date
import uz.smd.titancontrol.data.model.Doc
import uz.smd.titancontrol.utils.getStringTimeStampWithDate

internal suspend fun MainViewModel.postReadDocs(msg: Doc) {
        msg.is_informed = true
        msg.readtime = Date().getStringTimeStampWithDate("yyyy-MM-dd'T'HH:mm:ssZ")

        // A null id is sent as -1; if the request throws, navigateBack is skipped.
        api.postReadDocs(msg.id ?: -1)
        navigateBack()
}
