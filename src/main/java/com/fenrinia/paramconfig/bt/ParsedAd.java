/*
 * Holder for the fields of one parsed LE advertisement; uuids starts as an empty list, so callers
 * can add to it without a null check.
 */
package com.fenrinia.paramconfig.bt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Parsed LE Advertisement.
 */
public class ParsedAd {
    public List<UUID> uuids;
    public byte flags;
    public String localName;
    public short manufacturer;
    public String diyInfo;

    public ParsedAd() {
        uuids = new ArrayList<>();
    }
}
