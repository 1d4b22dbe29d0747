package com.vivo.ad.model;

import java.io.Serializable;

/**
 * One ad type the SDK config lists: its number and its name.
 */
public class AdTypeEntry implements Serializable {
    public int type;
    public String name;
}
