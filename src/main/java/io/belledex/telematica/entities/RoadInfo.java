package io.belledex.telematica.entities;

import java.io.Serializable;

/**
 * Serializable road data; speed limit, region id and flags stay null unless set.
 */
public final class RoadInfo implements Serializable {
	public Integer speedLimit = null, regionID = null;
	public Long flags = null;

}
