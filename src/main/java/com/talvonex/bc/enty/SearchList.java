package com.talvonex.bc.enty;

/**
 * A goods row of a search or flash-sale list: the same fields as a today row.
 */
public class SearchList extends HomeToday {
}
