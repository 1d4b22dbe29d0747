package com.vivo.ad.model;

import java.io.Serializable;

/**
 * Extra information an ad carries for one kind of ad; RewardExtInfo is the reward-video kind.
 */
public class AdExtInfo implements Serializable {
}
