// Stand-in for the store's console, not part of the billing library: the in-app products it lists, in id
// order, with their price in micros (each priced as its id's suffix in dollars).
package com.android.billingclient.api;

import java.util.Map;
import java.util.TreeMap;

final class StoreConsole {
    static final Map<String, Long> PRICES_IN_MICROS = new TreeMap<>(Map.of(
            "pulse_note_0.5", 500_000L,
            "pulse_note_1", 1_000_000L,
            "pulse_note_2", 2_000_000L,
            "pulse_note_5", 5_000_000L,
            "pulse_note_10", 10_000_000L,
            "pulse_note_20", 20_000_000L));
}
