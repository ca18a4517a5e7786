/*
 * Declares an empty public class with no fields or methods.
 */
package io.belledex.telematica;

public class DataBindingTriggerClass {
}
