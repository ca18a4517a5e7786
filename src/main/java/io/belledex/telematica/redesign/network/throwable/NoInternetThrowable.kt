/*
 * Throwable type that the factory returns for host-resolution and timeout failures, with an
 * optional message.
 */
package io.belledex.telematica.redesign.network.throwable

class NoInternetThrowable : Throwable {
    constructor() : super()
    constructor(message: String) : super(message)
}
