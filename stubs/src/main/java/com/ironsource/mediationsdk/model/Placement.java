// Stand-in for IronSource's placement (com.ironsource.mediationsdk.model): the placement a
// rewarded video was shown from; the adapters read nothing from it.
package com.ironsource.mediationsdk.model;

/**
 * Empty; IronSource's Placement carries a name and reward.
 */
public class Placement {
}
