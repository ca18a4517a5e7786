/*
 * Wrapper holding an array of reports in the field reports.
 */
package io.belledex.telematica.entities;

public final class ReportsMessage{
	public Report[] reports;
}
