/*
 * Wraps a list of Insurance entries under the data key.
 */
package io.belledex.telematica.entities;

import java.util.List;

public class InsuranceResponse {
    public List<Insurance> data;
}
