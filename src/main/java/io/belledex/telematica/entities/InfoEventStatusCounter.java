/*
 * Wraps the unread InfoEventCounter under the unread key.
 */
package io.belledex.telematica.entities;

public final class InfoEventStatusCounter {
    public InfoEventCounter unread;
}
