/*
 * Mutable passport details in which every field is nullable, including the issue Date.
 */
package io.belledex.telematica.entities

data class Passport(
    var emitent: String? = null,
    var emitentCode: String? = null,
    var number: String? = null,
    var seria: String? = null,
    var issueDate: Date? = null
)
