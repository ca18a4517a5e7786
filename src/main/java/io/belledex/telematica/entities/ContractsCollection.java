/*
 * Wraps an array of Contract records under the contracts key.
 */
package io.belledex.telematica.entities;

public final class ContractsCollection {
    public Contract[] contracts;
}
