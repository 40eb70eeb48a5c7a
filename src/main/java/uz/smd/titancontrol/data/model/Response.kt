/*
 * Generic API reply wrapper: a nullable payload T plus nullable error fields.
 */
package uz.smd.titancontrol.data.model

data class Response<T>(
    val data: T?,
    val error: Any?,
    val detail: String?,
    val errors: Map<String, Error>?,
    val code: String?,
    val messages: List<ResponseMessage>?
)
