/*
 * Lists three content kinds: raw octet stream, URL-encoded form and multipart form data.
 */
package uz.smd.titancontrol.utils.components.uploading

enum class ContentTypes {
    OCTET_STREAM,
    WWW_FORM,
    FORM_DATA,
}
