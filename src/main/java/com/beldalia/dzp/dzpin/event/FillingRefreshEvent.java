package com.beldalia.dzp.dzpin.event;

/**
 * Has no fields, so a receiver can act only on its type.
 */
public class FillingRefreshEvent {
}
