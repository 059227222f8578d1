/*
 * Holds the single event code EVENT_UPDATE; instances carry no data.
 */
package com.beldalia.dzp.dzpin.activity.event;

public class GuaranteeEvent {
    public static final int EVENT_UPDATE = 1;
}
