/*
 * Callbacks a data-step view model sends to its screen.
 */
package io.belledex.telematica.auth.personaldata;

interface AuthDataEventsListener {
    void goNext();

    void showError(Throwable error);

    void showError(int errorId);
}
